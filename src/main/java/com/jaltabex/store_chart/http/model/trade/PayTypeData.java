/*
 * Pairs a name with a pay_type string; both are stored and returned as given, and either may be
 * null until set.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class PayTypeData implements Serializable {
    private String name;
    private String pay_type;

    public String getName() {
        return this.name;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
