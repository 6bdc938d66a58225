/*
 * Describes one goods entry carrying a coupon_id: its ids, a use window, two prices, realStore,
 * sold_quantity, status, title and a list of Strings. Each field is stored and returned unchanged
 * through its getter and setter.
 */
package com.jaltabex.store_chart.http.model.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponGoodsInfo implements Serializable {


    /**
     * These two longs repeat the window also kept in CouponDetailInfo and MyCouponData. Nothing
     * keeps the copies in step.
     */
    private long canuse_end_time;


    private long canuse_start_time;


    private int coupon_id;


    /**
     * Holds the caller's own list reference. It is null until set, so check for null before
     * iterating.
     */
    private List<String> coupon_list;


    private String image_default_id;


    private int item_id;


    private int leaf_cat_id;


    /**
     * Both prices are Strings, so any comparison, such as mkt_price against price, needs them
     * parsed first.
     */
    private String mkt_price;


    private String price;


    private String promotion_tag;


    /**
     * realStore is an int while sold_quantity is a String, so the two cannot be compared without
     * first converting sold_quantity.
     */
    private int realStore;


    private int shop_id;


    private String sold_quantity;


    /**
     * An int that reads 0 until set. This class gives no meaning to its values.
     */
    private int status;


    private String title;

    public long getCanuse_end_time() {
        return canuse_end_time;
    }

    public long getCanuse_start_time() {
        return canuse_start_time;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public List<String> getCoupon_list() {
        return coupon_list;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getLeaf_cat_id() {
        return leaf_cat_id;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotion_tag() {
        return promotion_tag;
    }

    public int getRealStore() {
        return realStore;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCanuse_end_time(long canuse_end_time) {
        this.canuse_end_time = canuse_end_time;
    }

    public void setCanuse_start_time(long canuse_start_time) {
        this.canuse_start_time = canuse_start_time;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_list(List<String> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setLeaf_cat_id(int leaf_cat_id) {
        this.leaf_cat_id = leaf_cat_id;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotion_tag(String promotion_tag) {
        this.promotion_tag = promotion_tag;
    }

    public void setRealStore(int realStore) {
        this.realStore = realStore;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
