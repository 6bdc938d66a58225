package com.jaltabex.user.http.model.response.TradeList;

/**
 * How many of the user's trades wait in each state (trade.list.count, and "type" in the trade
 * list). The fields are public and upper-case so each one matches a status key in the response;
 * renaming a field breaks that match.
 */
public class TradeCount {

    public int WAIT_BUYER_CONFIRM_GOODS;
    public int WAIT_BUYER_PAY;
    public int WAIT_RATE;
    public int WAIT_SELLER_SEND_GOODS;

    public int getWAIT_BUYER_PAY() {
        return WAIT_BUYER_PAY;
    }

    public int getWAIT_SELLER_SEND_GOODS() {
        return WAIT_SELLER_SEND_GOODS;
    }

    public int getWAIT_BUYER_CONFIRM_GOODS() {
        return WAIT_BUYER_CONFIRM_GOODS;
    }

    public int getWAIT_RATE() {
        return WAIT_RATE;
    }
}
