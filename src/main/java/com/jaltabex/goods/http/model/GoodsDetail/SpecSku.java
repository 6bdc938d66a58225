/*
 * Describes one sellable spec combination as a serializable bean with plain getters and setters
 * and no checks.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class SpecSku implements Serializable {

    /**
     * All three prices (price, activity_price and mkt_price) are strings, so none of them is
     * parsed, compared or formatted here.
     */
    private String price;
    private String activity_price;
    private int sku_id;
    /**
     * valid is a String rather than a boolean, so the caller decides which text counts as valid.
     * It is null when unset.
     */
    private String valid;
    private int item_id;
    private int store;
    private String mkt_price;
    /**
     * key is an opaque string here. No code in this class links it to Specs or Spec_values
     * entries.
     */
    private String key;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
