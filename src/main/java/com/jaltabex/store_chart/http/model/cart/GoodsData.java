/*
 * Serializable group of cart item lines with one int discount amount and one Promotion. The class
 * does no summing, so discount_price holds only what was set, not a total computed from
 * cartitemlist.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;
import java.util.List;

public class GoodsData implements Serializable {
    private List<Goods> cartitemlist;
    private int discount_price;
    private Promotion promotion;

    public List<Goods> getCartitemlist() {
        return cartitemlist;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setCartitemlist(List<Goods> cartitemlist) {
        this.cartitemlist = cartitemlist;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }
}
