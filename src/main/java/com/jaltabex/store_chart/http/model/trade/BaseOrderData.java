package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

/**
 * A row of the checkout list: type 0 shop, 1 goods, 2 the shop's footer.
 */
public class BaseOrderData implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
