/*
 * Carries an int decimals value and a sign string; unlike the GoodsDetail class of the same name,
 * it is not Serializable.
 */
package com.jaltabex.goods.http.model.Goods;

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
