/*
 * Serializable record of one cart line: cart, item, shop and user ids, SKU, quantity, title,
 * default image, object type and identifier, checked state, and creation and modification times.
 * Fields are private behind pass-through accessors that perform no validation.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class AddCartData implements Serializable {
    private int cart_id;
    /**
     * created_time and modified_time are longs whose unit this class does not set; both default to
     * 0.
     */
    private long created_time;
    private String image_default_id;
    /**
     * is_checked is a String here, whereas Goods keeps its is_checked as an int, so values cannot
     * be compared between the two without conversion.
     */
    private String is_checked;
    private int item_id;
    private long modified_time;
    private String obj_ident;
    private String obj_type;
    /**
     * quantity is an int with no lower bound enforced; setQuantity accepts 0 or negative values
     * unchanged.
     */
    private int quantity;
    private int shop_id;
    /**
     * sku_id is a String here but an int in Goods.
     */
    private String sku_id;
    private String title;
    /**
     * user_id is an int and user_ident is a String; the class keeps both without relating them.
     */
    private int user_id;
    private String user_ident;

    public int getCart_id() {
        return cart_id;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public int getItem_id() {
        return item_id;
    }

    public long getModified_time() {
        return modified_time;
    }

    public String getObj_ident() {
        return obj_ident;
    }

    public String getObj_type() {
        return obj_type;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_ident() {
        return user_ident;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public void setObj_ident(String obj_ident) {
        this.obj_ident = obj_ident;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_ident(String user_ident) {
        this.user_ident = user_ident;
    }
}
