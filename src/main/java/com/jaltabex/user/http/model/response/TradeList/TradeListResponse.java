/*
 * Groups a page of Trade records with a Cur_symbol, a CommonPagers value and a TradeCount, each
 * stored by reference and null until set.
 */
package com.jaltabex.user.http.model.response.TradeList;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

public class TradeListResponse {

    private Cur_symbol cur_symbol;
    private List<Trade> list;
    private CommonPagers pagers;
    /**
     * The getter and setter use the name Type, so the bean property is type even though the value
     * is a TradeCount.
     */
    private TradeCount type;

    public Cur_symbol getCur_symbol() {
        return cur_symbol;
    }

    public List<Trade> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public TradeCount getType() {
        return type;
    }

    public void setCur_symbol(Cur_symbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setList(List<Trade> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

    public void setType(TradeCount type) {
        this.type = type;
    }

}
