/*
 * Serializable data holder for an item's entry in an activity: ids, prices, tag, timing, sales
 * count and status, plus the nested ActivityInfo that describes the activity itself. Every field
 * is private and is read or written only through getters and setters that pass the value or
 * reference straight through, with no checks or conversion. Prices are kept as Strings, so any
 * arithmetic needs parsing first.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the nested ActivityInfo, which is itself
 * Serializable. No serialVersionUID is declared, so the JVM computes one from the class shape;
 * adding or removing a field stops older serialized copies from loading.
 */
public class ActivityDetail implements Serializable {
    private int activity_id;
    private ActivityInfo activity_info;
    /**
     * activity_price and price are Strings, not numbers; an unset one is null rather than 0.
     */
    private String activity_price;
    private String activity_tag;
    private int cat_id;
    /**
     * end_time and start_time are longs whose unit is not fixed here; if never set, they read as
     * 0.
     */
    private long end_time;
    private int id;
    private String item_default_image;
    private int item_id;
    private String price;
    private int sales_count;
    private int shop_id;
    private long start_time;
    /**
     * status is an int while verify_status is a String; both keep whatever value was set.
     */
    private int status;
    private String title;
    private String verify_status;

    public int getActivity_id() {
        return activity_id;
    }

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getActivity_tag() {
        return activity_tag;
    }

    public int getCat_id() {
        return cat_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getItem_default_image() {
        return item_default_image;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getPrice() {
        return price;
    }

    public int getSales_count() {
        return sales_count;
    }

    public int getShop_id() {
        return shop_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Stores the reference as given, so later changes to that ActivityInfo show through this
     * object.
     */
    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public void setActivity_tag(String activity_tag) {
        this.activity_tag = activity_tag;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem_default_image(String item_default_image) {
        this.item_default_image = item_default_image;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }
}
