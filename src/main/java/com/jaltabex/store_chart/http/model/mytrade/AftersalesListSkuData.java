/*
 * Carries the item-level details of one after-sales entry in the list: product ids, title,
 * picture, spec text, quantity and the amounts paid, priced and deducted in points. Extending
 * BaseAftersalesData adds the request number, order ids, reject flag and type field. Ids and
 * amounts are strings here, while the similar AftersalesSkuData holds consume_point_fee, item_id
 * and sku_id as int, so values do not copy between the two without conversion.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class AftersalesListSkuData extends BaseAftersalesData {

    /**
     * Status kept as text beside the inherited type and reject fields; nothing here keeps them
     * consistent.
     */
    private String aftersales_status;
    private String bn;
    /**
     * 0--未投诉
     1--已投诉
     */
    private String complaints_status;
    private String consume_point_fee;
    private String item_id;
    /**
     * The only numeric field of this class; reads as 0 when never set.
     */
    private int num;
    /**
     * 商品实付款
     */
    private String payment;
    private String pic_path;
    /**
     * 抵扣d积分
     */
    private String points_fee;
    /**
     * Price and payment are strings, so arithmetic needs parsing first, and an empty or
     * non-numeric value would fail at that parsing step rather than here.
     */
    private String price;
    private String sku_id;
    private String spec_nature_info;
    private String title;

    public String getAftersales_status() {
        return aftersales_status;
    }

    public String getBn() {
        return bn;
    }

    public String getComplaints_status() {
        return complaints_status;
    }

    public String getConsume_point_fee() {
        return consume_point_fee;
    }

    public String getItem_id() {
        return item_id;
    }

    public int getNum() {
        return num;
    }

    public String getPayment() {
        return payment;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPoints_fee() {
        return points_fee;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSpec_nature_info() {
        return spec_nature_info;
    }

    public String getTitle() {
        return title;
    }

    public void setAftersales_status(String aftersales_status) {
        this.aftersales_status = aftersales_status;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setComplaints_status(String complaints_status) {
        this.complaints_status = complaints_status;
    }

    public void setConsume_point_fee(String consume_point_fee) {
        this.consume_point_fee = consume_point_fee;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setPoints_fee(String points_fee) {
        this.points_fee = points_fee;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec_nature_info(String spec_nature_info) {
        this.spec_nature_info = spec_nature_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
