/*
 * Wraps a list of per-shop ResultCartData; the setter keeps the caller's list itself, so later
 * changes to that list show through the getter.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;
import java.util.List;

public class CartInfo implements Serializable {
    private List<ResultCartData> resultCartData;

    public List<ResultCartData> getResultCartData() {
        return this.resultCartData;
    }

    public void setResultCartData(List<ResultCartData> resultCartData) {
        this.resultCartData = resultCartData;
    }
}
