/*
 * Holds one promotion record as five plain fields with a getter and setter each. Nothing is
 * validated, derived or computed, and every setter simply overwrites its field.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class Promotion implements Serializable {


    private int promotion_id;

    private String promotion_name;

    private String promotion_tag;

    private String promotion_type;

    /**
     * Stored as an int like promotion_id, so an unset value reads as 0 rather than null. Nothing
     * here ties it to any other record.
     */
    private int rel_promotion_id;


    public int getPromotion_id() {
        return promotion_id;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public String getPromotion_tag() {
        return promotion_tag;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public int getRel_promotion_id() {
        return rel_promotion_id;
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

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setRel_promotion_id(int rel_promotion_id) {
        this.rel_promotion_id = rel_promotion_id;
    }
}
