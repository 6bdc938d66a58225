/*
 * Holds currency display settings, a sign and a count of decimal places, used by the paged
 * wrappers for after-sales, cancelled and trade lists.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;

public class CurSymbol implements Serializable {
    /**
     * 小数位数
     */
    private int decimals;
    /**
     * 符号
     */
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
