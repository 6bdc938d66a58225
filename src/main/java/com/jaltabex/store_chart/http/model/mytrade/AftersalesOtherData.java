/*
 * Extends the after-sales base record, adding only a payment amount as text and an item count to
 * the inherited request, order and type fields.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class AftersalesOtherData extends BaseAftersalesData {
    private String payment;
    private int totalItem;

    public String getPayment() {
        return payment;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
}
