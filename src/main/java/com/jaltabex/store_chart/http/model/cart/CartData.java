/*
 * Serializable cart snapshot that pairs the list of per-shop entries with one CartTotalCount. Both
 * are null until set, and the setters store the given objects without copying.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;
import java.util.List;

public class CartData implements Serializable{
    private List<ShopGoodsData> cartlist;
    private CartTotalCount totalCart;

    public List<ShopGoodsData> getCartlist() {
        return cartlist;
    }

    public CartTotalCount getTotalCart() {
        return totalCart;
    }

    public void setCartlist(List<ShopGoodsData> cartlist) {
        this.cartlist = cartlist;
    }

    public void setTotalCart(CartTotalCount totalCart) {
        this.totalCart = totalCart;
    }
}
