/*
 * Groups one shop's part of a cart: its goods lines, the CartCountData totals, the coupon lists,
 * the shipping choice, shop fields and two flags. Every accessor reads or writes directly, so the
 * items list and nested objects are shared with whoever set them.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;
import java.util.List;

public class ResultCartData implements Serializable {
    private CartCountData cartCount;
    private CouponListInfo couponlist;
    /**
     * May be null until set, so check it before iterating.
     */
    private List<OrderGoods> items;
    private ShippingData shipping;
    private int shop_id;
    private String shop_name;
    private String shop_type;
    /**
     * Set on its own and never derived from items.size(), so setItems leaves it unchanged and the
     * two can differ.
     */
    private int totalItem;
    /**
     * This flag's getter is isUse_coupon, while ziti's getter is getZiti, so the two booleans use
     * different prefixes.
     */
    private boolean use_coupon;
    private boolean ziti;

    public CartCountData getCartCount() {
        return this.cartCount;
    }

    public CouponListInfo getCouponlist() {
        return this.couponlist;
    }

    public List<OrderGoods> getItems() {
        return this.items;
    }

    public ShippingData getShipping() {
        return this.shipping;
    }

    public int getShop_id() {
        return this.shop_id;
    }

    public String getShop_name() {
        return this.shop_name;
    }

    public String getShop_type() {
        return this.shop_type;
    }

    public int getTotalItem() {
        return this.totalItem;
    }

    public boolean getZiti() {
        return this.ziti;
    }

    public boolean isUse_coupon() {
        return this.use_coupon;
    }

    public void setCartCount(CartCountData cartCount) {
        this.cartCount = cartCount;
    }

    public void setCouponlist(CouponListInfo couponlist) {
        this.couponlist = couponlist;
    }

    public void setItems(List<OrderGoods> items) {
        this.items = items;
    }

    public void setShipping(ShippingData shipping) {
        this.shipping = shipping;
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

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setUse_coupon(boolean use_coupon) {
        this.use_coupon = use_coupon;
    }

    public void setZiti(boolean ziti) {
        this.ziti = ziti;
    }
}
