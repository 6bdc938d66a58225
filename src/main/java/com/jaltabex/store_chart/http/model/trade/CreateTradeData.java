/*
 * Bundles a PayInfo pay_params object with payment_id, payment_type, tid and a count, each read
 * and written directly with no checks.
 */
package com.jaltabex.store_chart.http.model.trade;

import com.jaltabex.framework.pay.http.response.doPay.PayInfo;

import java.io.Serializable;

public class CreateTradeData implements Serializable {
    /**
     * An int that defaults to 0, so an unset count cannot be told from a real zero.
     */
    private int count;
    private PayInfo pay_params;
    /**
     * Kept as a String, so values with leading zeros or letters pass through unchanged.
     */
    private String payment_id;
    private String payment_type;
    private String tid;

    public int getCount() {
        return this.count;
    }

    public PayInfo getPay_params() {
        return this.pay_params;
    }

    public String getPayment_id() {
        return this.payment_id;
    }

    public String getPayment_type() {
        return this.payment_type;
    }

    public String getTid() {
        return this.tid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPay_params(PayInfo pay_params) {
        this.pay_params = pay_params;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
