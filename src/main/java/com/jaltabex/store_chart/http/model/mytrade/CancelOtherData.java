/*
 * Extends the cancel base record with a payment amount as text and an item count, alongside the
 * inherited cancel id and type.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class CancelOtherData extends BaseCancelData {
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
