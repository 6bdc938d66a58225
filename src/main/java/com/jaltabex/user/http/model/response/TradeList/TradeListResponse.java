package com.jaltabex.user.http.model.response.TradeList;

import java.util.List;

/**
 * Top-level response for the trade list: currency symbol, trades, paging and per-status counts.
 */
public class TradeListResponse {

    private Cur_symbol cur_symbol;
    private List<Trade> list;
    /**
     * Pagers is a separate class in this package, distinct from the CommonPagers that MineRateList
     * uses.
     */
    private Pagers pagers;
    private Type type;

    public Cur_symbol getCur_symbol() {
        return cur_symbol;
    }

    public List<Trade> getList() {
        return list;
    }

    public Pagers getPagers() {
        return pagers;
    }

    public Type getType() {
        return type;
    }

    public void setCur_symbol(Cur_symbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setList(List<Trade> list) {
        this.list = list;
    }

    public void setPagers(Pagers pagers) {
        this.pagers = pagers;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * The fields are public and upper-case so each one matches a status key in the response;
     * renaming a field breaks that match.
     */
    public static class Type {

        public int WAIT_BUYER_CONFIRM_GOODS;
        public int WAIT_BUYER_PAY;
        public int WAIT_RATE;
        public int WAIT_SELLER_SEND_GOODS;

    }

}
