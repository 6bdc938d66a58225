/*
 * Holds a promotion id and its tag string; it is Serializable, so any field added later must be
 * serializable too.
 */
package com.jaltabex.goods.http.model.Goods;

import java.io.Serializable;

/**
 * 商品营销信息
 */
public class Promotion implements Serializable {
    private int promotion_id;
    private String tag;

    public int getPromotion_id() {
        return promotion_id;
    }

    public String getTag() {
        return tag;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
