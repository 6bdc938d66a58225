/*
 * Holds one SKU record as a mutable, serializable bean: each private field is read and written
 * through a getter and setter pair with no checks, conversion or derived values. Money values stay
 * as strings, ids and stock counts as ints, and the two timestamps differ in type (created_time a
 * String, modified_time a long), so callers must convert them themselves.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields that are never set keep Java defaults: 0 for the int and long fields and null for the
 * String and Date ones. An unset sku_id therefore cannot be told apart from a real id of 0.
 */
public class SkuItem implements Serializable {

    /**
     * Kept as text, so no rounding or parsing happens here. Comparing or summing prices needs a
     * conversion by the caller, and a null price passes through unchanged.
     */
    private String price;
    /**
     * realStore and store are separate counts. Nothing in this class keeps them consistent with
     * each other or non-negative.
     */
    private int realStore;
    private int sku_id;
    private String spec_info;
    private int freez;
    private int shop_id;
    private String title;
    private int store;
    private String weight;
    private String created_time;
    private int item_id;
    /**
     * The setter stores the caller's Date object itself, so later changes to that object show
     * through getSpec_desc.
     */
    private Date spec_desc;
    /**
     * Held as a long, unlike created_time, which is a String. Code that orders or compares the two
     * must convert one of them.
     */
    private long modified_time;
    private String status;
    private String outer_id;
    private String mkt_price;
    private String bn;
    private String barcode;
    private int cat_id;
    private String spec_key;
    private int brand_id;
    private String image_default_id;
    private String cost_price;
    private String shop_cat_id;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRealStore() {
        return realStore;
    }

    public void setRealStore(int realStore) {
        this.realStore = realStore;
    }

    /**
     * The accessors keep the underscored field names. JavaBeans introspection therefore derives
     * the property name sku_id, not skuId, for this pair and the other underscored ones.
     */
    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public int getFreez() {
        return freez;
    }

    public void setFreez(int freez) {
        this.freez = freez;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public Date getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(Date spec_desc) {
        this.spec_desc = spec_desc;
    }

    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOuter_id() {
        return outer_id;
    }

    public void setOuter_id(String outer_id) {
        this.outer_id = outer_id;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getShop_cat_id() {
        return shop_cat_id;
    }

    public void setShop_cat_id(String shop_cat_id) {
        this.shop_cat_id = shop_cat_id;
    }

}
