/*
 * Pairs a sign string with an int count of decimals. decimals defaults to 0 and is not
 * range-checked, so a negative value is stored as given.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class CurSymbolData implements Serializable {
    private int decimals;
    private String sign;

    public int getDecimals() {
        return this.decimals;
    }

    public String getSign() {
        return this.sign;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
