/*
 * Holds just a cancel id, as an int, unlike the string cancel_id in BaseCancelData.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class CancelInfo {
    private int cancel_id;

    public int getCancel_id() {
        return cancel_id;
    }

    public void setCancel_id(int cancel_id) {
        this.cancel_id = cancel_id;
    }
}
