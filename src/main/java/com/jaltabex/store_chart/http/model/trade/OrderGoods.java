/*
 * Describes one goods line of an order as mutable fields with pass-through accessors. It extends
 * BaseOrderData, the same base as OrderOtherData, so a list typed by that base can mix goods lines
 * with OrderOtherData entries. Its price is a PriceData object from the cart model package. Each
 * line carries its own list of Promotion objects, with selected_promotion kept separately as text.
 * Flags and counts are plain ints or booleans that read as 0 or false until set.
 */
package com.jaltabex.store_chart.http.model.trade;

import com.jaltabex.store_chart.http.model.cart.PriceData;

import java.util.List;

public class OrderGoods extends BaseOrderData {
    private String bn;
    private int cart_id;
    private int cat_id;
    private String cat_lv1_id;
    private int dlytmpl_id;
    private String gift;
    private String image_default_id;
    /**
     * An int rather than a boolean, unlike valid; the class gives its values no meaning.
     */
    private int is_checked;
    private int item_id;
    private String obj_type;
    /**
     * Kept by reference, so editing the PriceData returned by getPrice also changes this line.
     */
    private PriceData price;
    /**
     * A line may carry several promotions, while selected_promotion is a single String; this class
     * does not check that the selection names one of them.
     */
    private List<Promotion> promotions;
    /**
     * quantity and store are separate ints with no relation enforced, so quantity 5 with store 2
     * is accepted as is.
     */
    private int quantity;
    private String selected_promotion;
    private int sku_id;
    private String spec_info;
    private String status;
    private int store;
    /**
     * A String while store is an int, so reading the two together means parsing this one first.
     */
    private String sub_stock;
    private String title;
    private int user_id;
    /**
     * Its getter is named getValid rather than isValid, the usual name for a boolean.
     */
    private boolean valid;
    /**
     * Text here, while CartCountData keeps its total weight as a double. Summing line weights
     * therefore means parsing each one first and deciding what a null or malformed weight counts
     * as.
     */
    private String weight;

    public String getBn() {
        return this.bn;
    }

    public int getCart_id() {
        return this.cart_id;
    }

    public int getCat_id() {
        return this.cat_id;
    }

    public String getCat_lv1_id() {
        return this.cat_lv1_id;
    }

    public int getDlytmpl_id() {
        return this.dlytmpl_id;
    }

    public String getGift() {
        return this.gift;
    }

    public String getImage_default_id() {
        return this.image_default_id;
    }

    public int getIs_checked() {
        return this.is_checked;
    }

    public int getItem_id() {
        return this.item_id;
    }

    public String getObj_type() {
        return this.obj_type;
    }

    public PriceData getPrice() {
        return this.price;
    }

    public List<Promotion> getPromotions() {
        return this.promotions;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getSelected_promotion() {
        return this.selected_promotion;
    }

    public int getSku_id() {
        return this.sku_id;
    }

    public String getSpec_info() {
        return this.spec_info;
    }

    public String getStatus() {
        return this.status;
    }

    public int getStore() {
        return this.store;
    }

    public String getSub_stock() {
        return this.sub_stock;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public boolean getValid() {
        return this.valid;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_lv1_id(String cat_lv1_id) {
        this.cat_lv1_id = cat_lv1_id;
    }

    public void setDlytmpl_id(int dlytmpl_id) {
        this.dlytmpl_id = dlytmpl_id;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setPrice(PriceData price) {
        this.price = price;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelected_promotion(String selected_promotion) {
        this.selected_promotion = selected_promotion;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setSub_stock(String sub_stock) {
        this.sub_stock = sub_stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
