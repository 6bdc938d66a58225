/*
 * Holds logistics details for a shipment: carrier code and name, tracking number, a delivery id,
 * the receiver name and a start time, all kept as strings.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class Logi {
    /**
     * 物流编码
     */
    private String corp_code;
    /**
     * Delivery id kept as text; no format is checked.
     */
    private String delivery_id;
    /**
     * 物流公司
     */
    private String logi_name;
    /**
     * 物流单号
     */
    private String logi_no;

    /**
     * Receiver name as given; null when not set.
     */
    private String receiver_name;

    /**
     * These accessors sit above the t_begin declaration; Java lets a field be declared anywhere in
     * the class body, so the order has no effect.
     */
    public String getT_begin() {
        return t_begin;
    }

    public void setT_begin(String t_begin) {
        this.t_begin = t_begin;
    }

    /**
     * 开始时间
     */
    private String t_begin;

    public String getCorp_code() {
        return corp_code;
    }

    public void setCorp_code(String corp_code) {
        this.corp_code = corp_code;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getLogi_name() {
        return logi_name;
    }

    public void setLogi_name(String logi_name) {
        this.logi_name = logi_name;
    }

    public String getLogi_no() {
        return logi_no;
    }

    public void setLogi_no(String logi_no) {
        this.logi_no = logi_no;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }
}
