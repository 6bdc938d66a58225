/*
 * Groups one shop's cart entry: its id, name and type, a few int flags, a ShopGoodsCount of totals
 * and a list of GoodsData items. Fields are set and read through paired accessors, with no checks
 * or derived values.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsData implements Serializable {


    /**
     * Null until setCartCount is called. The totals inside are not checked against the item list.
     */
    private ShopGoodsCount cartCount;

    private int hasCoupon;

    private int nocheckedall;


    private int shop_id;

    private String shop_name;

    private String shop_type;

    /**
     * The setter keeps the given list reference, so later changes the caller makes to that list
     * show through the getter. It is null when unset.
     */
    private List<GoodsData> promotion_cartitems;

    public ShopGoodsCount getCartCount() {
        return cartCount;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public int getNocheckedall() {
        return nocheckedall;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public List<GoodsData> getPromotion_cartitems() {
        return promotion_cartitems;
    }

    public void setCartCount(ShopGoodsCount cartCount) {
        this.cartCount = cartCount;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setNocheckedall(int nocheckedall) {
        this.nocheckedall = nocheckedall;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setPromotion_cartitems(List<GoodsData> promotion_cartitems) {
        this.promotion_cartitems = promotion_cartitems;
    }
}
