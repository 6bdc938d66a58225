/*
 * Describes one coupon in full as flat fields: four time bounds, identifiers and text, money
 * amounts, limits and several quantities. Every field has a getter and a setter that only read or
 * overwrite it. No rule between fields, such as start before end, is enforced here.
 */
package com.jaltabex.store_chart.http.model.coupon;

import java.io.Serializable;

public class CouponDetailInfo implements Serializable {
    /**
     * The four window bounds are longs passed through unchanged. This class applies no unit, time
     * zone or ordering, so any check that a time falls inside a window is left to the caller.
     */
    private long cansend_end_time;


    private long cansend_start_time;


    private long canuse_end_time;


    private long canuse_start_time;


    /**
     * coupon_desc, coupon_name and coupon_prefix are independent Strings. Nothing here combines
     * the prefix with a name or a key.
     */
    private String coupon_desc;


    /**
     * The int id defaults to 0 when never set, while coupon_key beside it is a String that
     * defaults to null.
     */
    private int coupon_id;


    private String coupon_key;


    private String coupon_name;


    private String coupon_prefix;


    private String coupon_status;


    private long created_time;


    /**
     * Money amounts here are Strings, not numbers, so comparing deduct_money with limit_money
     * needs both parsed first. A null means the value was never set.
     */
    private String deduct_money;


    /**
     * limit, limit_desc and limit_shop are separate Strings. Nothing here keeps them consistent
     * with one another or with shop_id.
     */
    private String limit;


    private String limit_desc;


    private String limit_money;


    private String limit_shop;

    /**
     * The quantity fields are independent ints that read 0 until set. No relation among them is
     * computed or checked here.
     */
    private int max_gen_quantity;


    private String promotion_tag;


    /**
     * A free-text String with no link to coupon_status in this class; both are stored as given.
     */
    private String reason;


    private int send_couponcode_quantity;


    private int shop_id;


    private String use_bound;


    private int use_couponcode_quantity;


    /**
     * used_platform and valid_grade are plain Strings, with no set of allowed values enforced
     * here.
     */
    private String used_platform;


    private int userlimit_quantity;


    private String valid_grade;

    public long getCansend_end_time() {
        return cansend_end_time;
    }

    public long getCansend_start_time() {
        return cansend_start_time;
    }

    public long getCanuse_end_time() {
        return canuse_end_time;
    }

    public long getCanuse_start_time() {
        return canuse_start_time;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_key() {
        return coupon_key;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_prefix() {
        return coupon_prefix;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getDeduct_money() {
        return deduct_money;
    }

    public String getLimit() {
        return limit;
    }

    public String getLimit_desc() {
        return limit_desc;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getLimit_shop() {
        return limit_shop;
    }

    public int getMax_gen_quantity() {
        return max_gen_quantity;
    }

    public String getPromotion_tag() {
        return promotion_tag;
    }

    public String getReason() {
        return reason;
    }

    public int getSend_couponcode_quantity() {
        return send_couponcode_quantity;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getUse_bound() {
        return use_bound;
    }

    public int getUse_couponcode_quantity() {
        return use_couponcode_quantity;
    }

    public String getUsed_platform() {
        return used_platform;
    }

    public int getUserlimit_quantity() {
        return userlimit_quantity;
    }

    public String getValid_grade() {
        return valid_grade;
    }

    /**
     * Setters overwrite their field with no check, so an end time earlier than its start time is
     * accepted as is.
     */
    public void setCansend_end_time(long cansend_end_time) {
        this.cansend_end_time = cansend_end_time;
    }

    public void setCansend_start_time(long cansend_start_time) {
        this.cansend_start_time = cansend_start_time;
    }

    public void setCanuse_end_time(long canuse_end_time) {
        this.canuse_end_time = canuse_end_time;
    }

    public void setCanuse_start_time(long canuse_start_time) {
        this.canuse_start_time = canuse_start_time;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_key(String coupon_key) {
        this.coupon_key = coupon_key;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_prefix(String coupon_prefix) {
        this.coupon_prefix = coupon_prefix;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setDeduct_money(String deduct_money) {
        this.deduct_money = deduct_money;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLimit_desc(String limit_desc) {
        this.limit_desc = limit_desc;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public void setLimit_shop(String limit_shop) {
        this.limit_shop = limit_shop;
    }

    public void setMax_gen_quantity(int max_gen_quantity) {
        this.max_gen_quantity = max_gen_quantity;
    }

    public void setPromotion_tag(String promotion_tag) {
        this.promotion_tag = promotion_tag;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSend_couponcode_quantity(int send_couponcode_quantity) {
        this.send_couponcode_quantity = send_couponcode_quantity;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setUse_bound(String use_bound) {
        this.use_bound = use_bound;
    }

    public void setUse_couponcode_quantity(int use_couponcode_quantity) {
        this.use_couponcode_quantity = use_couponcode_quantity;
    }

    public void setUsed_platform(String used_platform) {
        this.used_platform = used_platform;
    }

    public void setUserlimit_quantity(int userlimit_quantity) {
        this.userlimit_quantity = userlimit_quantity;
    }

    public void setValid_grade(String valid_grade) {
        this.valid_grade = valid_grade;
    }
}
