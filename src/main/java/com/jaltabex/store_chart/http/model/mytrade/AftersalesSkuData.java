/*
 * Describes one item in an after-sales record, including its refund amount. Unlike
 * AftersalesListSkuData it neither extends BaseAftersalesData nor implements Serializable, and it
 * holds oid as a long and consume_point_fee, item_id and sku_id as int, so the two classes cannot
 * be swapped without converting those fields.
 */
package com.jaltabex.store_chart.http.model.mytrade;

/**
 * 货品信息
 */
public class AftersalesSkuData {

    private String aftersales_status;
    private String bn;
    private String complaints_status;
    /**
     * An int, so a fractional points value cannot be held; the same field is a string in
     * AftersalesListSkuData.
     */
    private int consume_point_fee;
    private int item_id;
    /**
     * Sub-order id as a long, while BaseAftersalesData keeps oid as a string.
     */
    private long oid;
    /**
     * 商品实付款
     */
    private String payment;
    private String pic_path;
    /**
     * 抵扣d积分
     */
    private String points_fee;
    private String price;
    /**
     * 退款金额
     */
    private String refund_fee;
    /**
     * An unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int sku_id;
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

    /**
     * Returns 0 when never set, never null, since the field is a primitive.
     */
    public int getConsume_point_fee() {
        return consume_point_fee;
    }

    public int getItem_id() {
        return item_id;
    }

    public long getOid() {
        return oid;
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

    public String getRefund_fee() {
        return refund_fee;
    }

    public int getSku_id() {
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

    public void setConsume_point_fee(int consume_point_fee) {
        this.consume_point_fee = consume_point_fee;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setOid(long oid) {
        this.oid = oid;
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

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec_nature_info(String spec_nature_info) {
        this.spec_nature_info = spec_nature_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
