package com.jaltabex.store_chart.http.model;

/**
 * Answer of payment.pay.create: the payment made for an unpaid trade.
 */
public class PayCreateResponse {
    private String payment_id;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }
}
