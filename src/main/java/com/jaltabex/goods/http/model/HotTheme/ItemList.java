/*
 * Describes one goods item inside a theme module's item list, as fields read and written through
 * accessors that have no logic of their own. Instances sit in Params.itemList and, being
 * Serializable, can be written with standard Java serialization along with the rest of the module
 * tree.
 */
package com.jaltabex.goods.http.model.HotTheme;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {

    private String image_default_id;
    private int item_id;
    private String mkt_price;
    private String price;
    /**
     * The type is Object, so any shape may be stored here; Java serialization of an ItemList
     * succeeds only if the object put here is itself serializable.
     */
    private Object promotion;
    private String sold_quantity;
    private int sort;
    private String title;
    /**
     * Like store, this can only be read through this class because there is no setter, so it stays
     * null unless it is filled some other way.
     */
    private List<String> coupon_list;
    private int store;

    public String getImage_default_id() {
        return image_default_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public String getPrice() {
        return price;
    }

    public Object getPromotion() {
        return promotion;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotion(Object promotion) {
        this.promotion = promotion;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getCoupon_list() {
        return coupon_list;
    }

    public int getStore() {
        return store;
    }
}
