/*
 * Holds one selectable value of a spec: its id, display text and image reference, all as strings
 * with plain accessors.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class Spec_values implements Serializable {

    /**
     * The id is a String here, while Specs.spec_id is an int, so matching the two needs a
     * conversion.
     */
    private String spec_value_id;
    private String spec_image;
    private String spec_value;

    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }

    public String getSpec_image() {
        return spec_image;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }
}
