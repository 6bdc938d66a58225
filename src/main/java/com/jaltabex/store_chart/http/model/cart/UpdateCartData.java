/*
 * Holds the values of one cart line change as plain fields with getters and setters, and applies
 * no checks of its own.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class UpdateCartData implements Serializable {

    private int selected_promotion;


    private int totalQuantity;


    private int cart_id;

    /**
     * Kept as a String, unlike the int fields beside it, so an unset value reads as null rather
     * than 0.
     */
    private String is_checked;

    public int getSelected_promotion() {
        return selected_promotion;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getCart_id() {
        return cart_id;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public void setSelected_promotion(int selected_promotion) {
        this.selected_promotion = selected_promotion;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }
}
