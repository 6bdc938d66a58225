/*
 * Base for cancelled-order records, holding a cancel id as a string and an int type code that
 * CanceledListOrderData and CancelOtherData inherit.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;

/**
 * 已取消订单
 */
public class BaseCancelData implements Serializable {
    private String cancel_id;
    private int type;

    public String getCancel_id() {
        return cancel_id;
    }

    public int getType() {
        return type;
    }

    public void setCancel_id(String cancel_id) {
        this.cancel_id = cancel_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
