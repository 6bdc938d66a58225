/*
 * Holds the summary of one order line for the after-sales flow as a mutable bean. Most accessors
 * pass values straight through. price is the exception: it is stored as the String it was set with
 * and read back as a double, and getPrice parses it again on every call.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class TradeAftersalesOrderInfo {

    private String aftersales_status;
    private int cat_id;
    private boolean changing_enabled;
    private String complaints_status;
    private long end_time;
    private int item_id;
    private int num;
    private String oid;
    private String pic_path;
    /**
     * Kept as text. setPrice stores the string unchanged, and only getPrice turns it into a
     * number.
     */
    private String price;
    private boolean refund_enabled;
    private int sku_id;
    private String spec_nature_info;
    private String status;
    private String tid;
    private String title;

   

	public String getAftersales_status() {
        return aftersales_status;
    }

    public int getCat_id() {
        return cat_id;
    }

    public boolean getChanging_enabled() {
        return changing_enabled;
    }

    public String getComplaints_status() {
        return complaints_status;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getNum() {
        return num;
    }

    public String getOid() {
        return oid;
    }

    public String getPic_path() {
        return pic_path;
    }

    /**
     * Parses the stored text on each call and falls back to 0 on any failure. For example, "12.50"
     * gives 12.5, "1e3" gives 1000.0, and " 7 " gives 7.0 because surrounding whitespace is
     * ignored. "abc" or a null price throws inside parseDouble and yields 0.0, so a returned 0
     * cannot be told apart from a stored "0".
     */
    public double getPrice() {
    	try {
    		return Double.parseDouble(price);
    	}catch (Exception e){}
        return 0;
    }

    public boolean getRefund_enabled() {
        return refund_enabled;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getSpec_nature_info() {
        return spec_nature_info;
    }

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setAftersales_status(String aftersales_status) {
        this.aftersales_status = aftersales_status;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setChanging_enabled(boolean changing_enabled) {
        this.changing_enabled = changing_enabled;
    }

    public void setComplaints_status(String complaints_status) {
        this.complaints_status = complaints_status;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefund_enabled(boolean refund_enabled) {
        this.refund_enabled = refund_enabled;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec_nature_info(String spec_nature_info) {
        this.spec_nature_info = spec_nature_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
