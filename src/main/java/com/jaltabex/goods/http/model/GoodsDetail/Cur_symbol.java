/*
 * Has the same two fields as the Cur_symbol in the Goods package, but this one is Serializable so
 * GoodsDetails can be serialized with it.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class Cur_symbol implements Serializable {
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
