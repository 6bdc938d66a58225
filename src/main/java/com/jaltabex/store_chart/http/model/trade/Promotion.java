/*
 * Describes one promotion as plain fields with direct accessors and no validation. Ids and valid
 * are ints, the status, type and tag fields are Strings, and the three time fields are raw longs
 * whose unit is not fixed here. An OrderGoods line holds a list of these.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class Promotion implements Serializable {
    /**
     * Free text; the class does not relate it to the int valid.
     */
    private String check_status;
    private long created_time;
    /**
     * start_time and end_time are stored independently, so a window whose end precedes its start
     * is kept as given. A fresh instance has both at 0.
     */
    private long end_time;
    private String promotion_desc;
    private int promotion_id;
    private String promotion_name;
    /**
     * promotion_tag and tag are two separate Strings; setting one leaves the other unchanged.
     */
    private String promotion_tag;
    private String promotion_type;
    /**
     * A second promotion id, kept as a plain int that is 0 when unset, with no link to
     * promotion_id enforced.
     */
    private int rel_promotion_id;
    private int shop_id;
    private long start_time;
    private String tag;
    private String used_platform;
    /**
     * An int here, while OrderGoods keeps valid as a boolean, so code that moves the flag between
     * them must map the values itself.
     */
    private int valid;

    public String getCheck_status() {
        return this.check_status;
    }

    public long getCreated_time() {
        return this.created_time;
    }

    public long getEnd_time() {
        return this.end_time;
    }

    public String getPromotion_desc() {
        return this.promotion_desc;
    }

    public int getPromotion_id() {
        return this.promotion_id;
    }

    public String getPromotion_name() {
        return this.promotion_name;
    }

    public String getPromotion_tag() {
        return this.promotion_tag;
    }

    public String getPromotion_type() {
        return this.promotion_type;
    }

    public int getRel_promotion_id() {
        return this.rel_promotion_id;
    }

    public int getShop_id() {
        return this.shop_id;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUsed_platform() {
        return this.used_platform;
    }

    public int getValid() {
        return this.valid;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setPromotion_desc(String promotion_desc) {
        this.promotion_desc = promotion_desc;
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

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUsed_platform(String used_platform) {
        this.used_platform = used_platform;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
