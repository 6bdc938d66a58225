/*
 * Holds an int decimals count and a String sign, 0 and null until set; nothing here applies them
 * to any amount.
 */
package com.jaltabex.user.http.model.response.TradeList;

public class Cur_symbol {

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
