/*
 * Carries one shop's cart totals as plain fields with direct accessors. Some money amounts are
 * doubles and others are Strings, so the String ones must be parsed before any arithmetic that
 * combines them with the doubles.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class CartCountData implements Serializable {
    private double discount_fee;
    private double obtain_point_fee;
    private String payment;
    /**
     * Unlike discount_fee, this field and total_fee are text, so a value such as "12.50" has to be
     * parsed first, and a missing one is null rather than 0.
     */
    private String post_fee;
    private int shop_id;
    /**
     * The field name is camel case, but its accessors are getTotal_weight and setTotal_weight, so
     * renaming one side does not rename the other.
     */
    private double totalWeight;
    private String total_fee;

    public double getDiscount_fee() {
        return this.discount_fee;
    }

    public double getObtain_point_fee() {
        return this.obtain_point_fee;
    }

    public String getPayment() {
        return this.payment;
    }

    public String getPost_fee() {
        return this.post_fee;
    }

    public int getShop_id() {
        return this.shop_id;
    }

    public String getTotal_fee() {
        return this.total_fee;
    }

    public double getTotal_weight() {
        return this.totalWeight;
    }

    public void setDiscount_fee(double discount_fee) {
        this.discount_fee = discount_fee;
    }

    public void setObtain_point_fee(double obtain_point_fee) {
        this.obtain_point_fee = obtain_point_fee;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPost_fee(String post_fee) {
        this.post_fee = post_fee;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTotal_weight(double total_weight) {
        this.totalWeight = total_weight;
    }
}
