/*
 * Holds the after-sales data for one order as a mutable bean: an order summary, a list of reason
 * strings, a list of logistics entries and a currency symbol object, each set and read through
 * plain accessors with no checks.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;
import java.util.List;

public class TradeAftersalesData implements Serializable {

    private TradeAftersalesOrderInfo orderInfo;
    private List<String> reason;
    private List<Logistics> logistics;
    private CurSymbol cur_symbol;

    public CurSymbol getCur_symbol() {
        return cur_symbol;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<Logistics> getLogistics() {
        return logistics;
    }

    public TradeAftersalesOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<String> getReason() {
        return reason;
    }

    public void setCur_symbol(CurSymbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setLogistics(List<Logistics> logistics) {
        this.logistics = logistics;
    }

    public void setOrderInfo(TradeAftersalesOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }
}
