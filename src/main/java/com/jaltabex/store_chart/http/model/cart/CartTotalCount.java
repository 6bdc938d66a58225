/*
 * Serializable totals for a cart (item count, price, weight, discount and after-discount amount),
 * held in mixed types. totalPrice and totalWeight are doubles, totalDiscount is an int and
 * totalAfterDiscount is a String. Arithmetic across them therefore needs the String parsed first,
 * and the double fields carry binary rounding on decimal prices.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class CartTotalCount implements Serializable {
    private int number;
    private String totalAfterDiscount;
    private int totalDiscount;
    private double totalPrice;
    private double totalWeight;

    public int getNumber() {
        return number;
    }

    public String getTotalAfterDiscount() {
        return totalAfterDiscount;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTotalAfterDiscount(String totalAfterDiscount) {
        this.totalAfterDiscount = totalAfterDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
