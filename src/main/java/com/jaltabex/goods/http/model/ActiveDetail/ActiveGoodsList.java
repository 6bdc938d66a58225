/*
 * Describes one goods row of an activity as a mutable bean with a getter and setter per field;
 * ActiveDetails keeps a list of these.
 */
package com.jaltabex.goods.http.model.ActiveDetail;

public class ActiveGoodsList {

    private String item_default_image;
    private int activity_id;
    /**
     * Both prices are kept as String, so sorting or computing with them needs parsing first; a
     * null or non-numeric value would fail there, not here.
     */
    private String price;
    private String activity_price;
    /**
     * Unset int fields read as 0, so an id of 0 cannot be told apart from a missing one.
     */
    private int item_id;
    private String title;
    private int sales_count;
    private int store;

    public String getItem_default_image() {
        return item_default_image;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getPrice() {
        return price;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public int getSales_count() {
        return sales_count;
    }

    public int getStore() {
        return store;
    }

    public void setItem_default_image(String item_default_image) {
        this.item_default_image = item_default_image;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public void setStore(int store) {
        this.store = store;
    }
}
