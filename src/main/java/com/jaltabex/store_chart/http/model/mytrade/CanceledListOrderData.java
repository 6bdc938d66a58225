/*
 * Describes one sub-order row inside a cancelled order: item and sku ids, quantity, price,
 * picture, spec text, gift data and the sub-order and parent order numbers. Extending
 * BaseCancelData gives it the string cancel id and the type code as well.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class CanceledListOrderData extends BaseCancelData {
    /**
     * Gift data is a single string; its contents are not parsed here.
     */
    private String gift_data;
    private int item_id;
    /**
     * Quantity of this sub-order; reads as 0 when never set.
     */
    private int num;
    /**
     * 子订单号
     */
    private long oid;
    private String pic_path;
    /**
     * 子订单商品价格
     */
    private String price;
    private int sku_id;
    private String spec_nature_info;
    /**
     * 父订单号
     */
    private long tid;
    private String title;

    public String getGift_data() {
        return gift_data;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getNum() {
        return num;
    }

    public long getOid() {
        return oid;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPrice() {
        return price;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getSpec_nature_info() {
        return spec_nature_info;
    }

    /**
     * A long here, while the parent row in CanceledListDataInfo holds tid as a string, so
     * comparing them needs a conversion.
     */
    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setGift_data(String gift_data) {
        this.gift_data = gift_data;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec_nature_info(String spec_nature_info) {
        this.spec_nature_info = spec_nature_info;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
