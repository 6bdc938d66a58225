/*
 * Holds the details of a return shipment: carrier code and name, tracking number, a contact mobile
 * number and the receiver address, all strings stored and returned as given.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class SendbackData {
    private String corp_code;
    private String logi_name;
    /**
     * 物流单号
     */
    private String logi_no;
    /**
     * As text, leading zeros and a plus sign are kept; no format is checked.
     */
    private String mobile;
    private String receiver_address;

    public String getCorp_code() {
        return corp_code;
    }

    public String getLogi_name() {
        return logi_name;
    }

    public String getLogi_no() {
        return logi_no;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setCorp_code(String corp_code) {
        this.corp_code = corp_code;
    }

    public void setLogi_name(String logi_name) {
        this.logi_name = logi_name;
    }

    public void setLogi_no(String logi_no) {
        this.logi_no = logi_no;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }
}
