/*
 * Wraps a single SkuItem reference as a Serializable bean; the getter returns the object that was
 * set, or null before any set.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class Sku implements Serializable {

    private SkuItem skuitem;

    public SkuItem getSkuitem() {
        return skuitem;
    }

    public void setSkuitem(SkuItem skuitem) {
        this.skuitem = skuitem;
    }

}
