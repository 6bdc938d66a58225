/*
 * Pairs a sign String with an int decimals count. Nothing here formats or rounds any amount with
 * them.
 */
package com.jaltabex.store_chart.http.model.coupon;

public class CurSymbol {


    private int decimals;

    private String sign;


    public int getDecimals() {
        return decimals;
    }

    public String getSign() {
        return sign;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
