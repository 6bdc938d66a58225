/*
 * Wraps a Tid object holding an order number, with one getter and setter pair.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;

public class SumitCancelReasonData implements Serializable {
    private Tid tid;

    public Tid getTid() {
        return tid;
    }

    public void setTid(Tid tid) {
        this.tid = tid;
    }
}
