/*
 * Holds an activity's id, tag and two price strings for goods detail data; it is Serializable so
 * it can be serialized as part of GoodsDetails.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class ActivityTag implements Serializable {
    private int activity_id;
    private String activity_tag;
    /**
     * Prices stay as strings as given; nothing here parses them, and unlike GoodActive there is no
     * item_id.
     */
    private String price;
    private String activity_price;

    public int getActivity_id() {
        return activity_id;
    }

    public String getActivity_tag() {
        return activity_tag;
    }

    public String getPrice() {
        return price;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_tag(String activity_tag) {
        this.activity_tag = activity_tag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }
}
