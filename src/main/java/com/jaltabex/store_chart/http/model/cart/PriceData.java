package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

/**
 * A goods line's unit price, as the server's money string (e.g. "12.00").
 */
public class PriceData implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
