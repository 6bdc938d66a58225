/*
 * Holds an order number as a string.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class Tid {
    private String tid;

    /**
     * Package-private, so only code in this package can call new Tid().
     */
    Tid() {}

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
