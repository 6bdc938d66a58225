/*
 * Serializable holder of five String values (brand, cat, flag, self and store), each set and read
 * through plain accessors with no checks. ActivityInfo keeps one as its shoptype field, so this
 * class must stay serializable for that class to serialize.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class ActivityShoptype implements Serializable {
    private String brand;
    private String cat;
    private String flag;
    private String self;
    private String store;

    public String getBrand() {
        return brand;
    }

    public String getCat() {
        return cat;
    }

    public String getFlag() {
        return flag;
    }

    public String getSelf() {
        return self;
    }

    public String getStore() {
        return store;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
