/*
 * Holds one property of an item: an int id and a name for the property, and a String value with
 * its own int id. Access is through plain accessors with no checks. Item keeps a list of these, so
 * serializing an Item serializes each one.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class NatureProps implements Serializable{

    private int prop_id;
    private String prop_name;
    private String prop_value;
    private int prop_value_id;

    public int getProp_id() {
        return prop_id;
    }

    public void setProp_id(int prop_id) {
        this.prop_id = prop_id;
    }

    public String getProp_name() {
        return prop_name;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    public String getProp_value() {
        return prop_value;
    }

    public void setProp_value(String prop_value) {
        this.prop_value = prop_value;
    }

    public int getProp_value_id() {
        return prop_value_id;
    }

    public void setProp_value_id(int prop_value_id) {
        this.prop_value_id = prop_value_id;
    }
}
