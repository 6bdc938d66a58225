/*
 * Wraps one list of Fullminus entries; the getter returns the stored list itself, which is null
 * until set.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;
import java.util.List;

public class PromotionTag implements Serializable {

    private List<Fullminus> fullminus;

    public List<Fullminus> getFullminus() {
        return fullminus;
    }

    public void setFullminus(List<Fullminus> fullminus) {
        this.fullminus = fullminus;
    }
}
