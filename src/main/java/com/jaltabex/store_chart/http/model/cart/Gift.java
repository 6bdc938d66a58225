/*
 * Serializable description of a gift attached to a cart item, with count, default image id, spec
 * text and title. Goods holds a list of these, so this class must stay serializable for a Goods
 * instance to serialize. The accessors pass values straight through.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class Gift implements Serializable {
    private int gift_num;
    private String image_default_id;
    private String spec_info;
    private String title;

    public int getGift_num() {
        return gift_num;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public String getTitle() {
        return title;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
