/*
 * Groups a product's spec dimensions (specs) with its per-combination SKU rows (specSku). Both
 * lists are stored and returned as given and stay null until set.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;
import java.util.List;

public class Spec implements Serializable {

    private List<SpecSku> specSku;
    private List<Specs> specs;

    public List<SpecSku> getSpecSku() {
        return specSku;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public void setSpecSku(List<SpecSku> specSku) {
        this.specSku = specSku;
    }

    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }
}
