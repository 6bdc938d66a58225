/*
 * Serializable model of one item line within a cart. It holds ids for the cart, category, delivery
 * template, item and SKU, along with quantity, stock, weight and status, checked and valid state,
 * price data, promotion choice and tags, gifts, and an ActivityDetail reference. GoodsData holds a
 * list of these. All fields are private and reached through accessors that pass values and
 * references through unchanged, so the lists returned by getGifts or getPromotiontags are the
 * stored lists themselves, and changes to them alter this object.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a Goods also writes its ActivityDetail, PriceData, gift list and promotion tag list,
 * so it succeeds only if every object reachable from them is serializable at run time.
 */
public class Goods implements Serializable {
    private ActivityDetail activityDetail;
    private String bn;
    private int cart_id;
    private int cat_id;
    private int dlytmpl_id;
    private List<Gift> gifts;
    private String image_default_id;
    /**
     * is_checked is an int here, not a boolean and not the String used in AddCartData.
     */
    private int is_checked;
    private int item_id;
    private String obj_type;
    /**
     * price is a PriceData object, not a number.
     */
    private PriceData price;
    private int promotion_id;
    private String promotion_type;
    private List<Promotiontag> promotiontags;
    private int quantity;
    /**
     * selected_promotion is a String while promotion_id is an int; the class keeps them
     * independently and does not check that they agree.
     */
    private String selected_promotion;
    private int sku_id;
    private String spec_info;
    private String status;
    /**
     * store is an int while sub_stock is a String; neither is checked against quantity.
     */
    private int store;
    private String sub_stock;
    private String title;
    private int user_id;
    /**
     * valid is a primitive boolean, so an instance whose value was never set reads false.
     */
    private boolean valid;
    /**
     * weight is a String, so totals over several goods need each value parsed.
     */
    private String weight;

    public ActivityDetail getActivityDetail() {
        return activityDetail;
    }

    public String getBn() {
        return bn;
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public int getDlytmpl_id() {
        return dlytmpl_id;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public PriceData getPrice() {
        return price;
    }

    public int getPromotion_id() {
        return promotion_id;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public List<Promotiontag> getPromotiontags() {
        return promotiontags;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSelected_promotion() {
        return selected_promotion;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public String getStatus() {
        return status;
    }

    public int getStore() {
        return store;
    }

    public String getSub_stock() {
        return sub_stock;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean getValid() {
        return valid;
    }

    public String getWeight() {
        return weight;
    }

    public void setActivityDetail(ActivityDetail activityDetail) {
        this.activityDetail = activityDetail;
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

    public void setDlytmpl_id(int dlytmpl_id) {
        this.dlytmpl_id = dlytmpl_id;
    }

    /**
     * Keeps the given list itself, so the caller and this object share it afterward.
     */
    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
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

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setPromotiontags(List<Promotiontag> promotiontags) {
        this.promotiontags = promotiontags;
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
