/*
 * Describes one spec dimension: an int id, a name, and the list of its values as Spec_values
 * beans.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;
import java.util.List;

public class Specs implements Serializable {


    private int spec_id;
    private String spec_name;
    /**
     * The list reference is stored and returned as is, so edits made through getSpec_values change
     * this object. The field is null until set.
     */
    private List<Spec_values> spec_values;

    public int getSpec_id() {
        return spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public List<Spec_values> getSpec_values() {
        return spec_values;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_values(List<Spec_values> spec_values) {
        this.spec_values = spec_values;
    }
}
