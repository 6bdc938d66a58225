/*
 * Pairs shipping_name with shipping_type as two Strings with direct accessors. Nothing keeps the
 * two consistent, and both stay null until set.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class ShippingData implements Serializable {
    private String shipping_name;
    private String shipping_type;

    public String getShipping_name() {
        return this.shipping_name;
    }

    public String getShipping_type() {
        return this.shipping_type;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }
}
