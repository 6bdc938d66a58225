/*
 * Carries a group of cart totals as plain fields with matching getters and setters. No total is
 * recomputed here, so the values stay exactly as they were set.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class ShopGoodsCount implements Serializable {


    private int itemnum;

    /**
     * The totals mix types: this one is text, total_discount is an int, and fee and weight are
     * doubles. Callers must convert them before combining them.
     */
    private String total_coupon_discount;


    private int total_discount;

    private double total_fee;

    private double total_weight;

    public int getItemnum() {
        return itemnum;
    }

    public String getTotal_coupon_discount() {
        return total_coupon_discount;
    }

    public int getTotal_discount() {
        return total_discount;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public double getTotal_weight() {
        return total_weight;
    }

    public void setItemnum(int itemnum) {
        this.itemnum = itemnum;
    }

    public void setTotal_coupon_discount(String total_coupon_discount) {
        this.total_coupon_discount = total_coupon_discount;
    }

    public void setTotal_discount(int total_discount) {
        this.total_discount = total_discount;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public void setTotal_weight(double total_weight) {
        this.total_weight = total_weight;
    }
}
