/*
 * Holds one promotion entry for goods detail data: its id, a related promotion id, name, tag, a
 * join limit and SKU id strings, all Serializable.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class Fullminus implements Serializable {
    /**
     * An int that defaults to 0 when unset; nothing here enforces it.
     */
    private int join_limit;
    private int promotion_id;
    private String promotion_name;
    private String promotion_tag;
    /**
     * A separate int from promotion_id; nothing here links the two.
     */
    private int rel_promotion_id;
    /**
     * sku_id and tag_sku_ids are single strings; nothing here splits or parses them.
     */
    private String sku_id;
    private String tag_sku_ids;

    public int getJoin_limit() {
        return join_limit;
    }

    public int getPromotion_id() {
        return promotion_id;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public String getPromotion_tag() {
        return promotion_tag;
    }

    public int getRel_promotion_id() {
        return rel_promotion_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getTag_sku_ids() {
        return tag_sku_ids;
    }

    public void setJoin_limit(int join_limit) {
        this.join_limit = join_limit;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public void setPromotion_tag(String promotion_tag) {
        this.promotion_tag = promotion_tag;
    }

    public void setRel_promotion_id(int rel_promotion_id) {
        this.rel_promotion_id = rel_promotion_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setTag_sku_ids(String tag_sku_ids) {
        this.tag_sku_ids = tag_sku_ids;
    }
}
