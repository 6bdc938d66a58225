/*
 * Holds the shipping details attached to a trade record: a carrier code, carrier name and tracking
 * number, all plain strings set and read without checks.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class Delivery {
    private String corp_code;
    private String logi_name;
    private String logi_no;

    public String getCorp_code() {
        return corp_code;
    }

    public String getLogi_name() {
        return logi_name;
    }

    public String getLogi_no() {
        return logi_no;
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
}
