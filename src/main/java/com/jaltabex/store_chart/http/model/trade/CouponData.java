/*
 * Describes one coupon as plain fields with direct accessors and no validation. Money amounts such
 * as price, deduct_money and limit_money are Strings and need parsing before comparison. The time
 * fields are raw longs with no unit set here. Usability is carried twice, as the boolean canUse
 * and the String is_valid, and this class never relates the two.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class CouponData implements Serializable {
    /**
     * Its getter is isCanUse, while every other getter uses the get prefix. It defaults to false,
     * so a coupon that is never set otherwise reads as unusable.
     */
    private boolean canUse;
    /**
     * canuse_start_time to canuse_end_time is a range separate from start_time to end_time.
     * Neither pair is checked for order, so an end before its start is stored as is.
     */
    private long canuse_end_time;
    private long canuse_start_time;
    private String coupon_code;
    private String coupon_desc;
    private int coupon_id;
    private String coupon_name;
    private String deduct_money;
    private long end_time;
    /**
     * Text rather than a boolean, so code that tests it must compare strings. It can be null,
     * while canUse never can.
     */
    private String is_valid;
    /**
     * A String like price. Compared as text, "100" sorts before "20", so parse both values before
     * comparing amounts.
     */
    private String limit_money;
    private String obtain_desc;
    private long obtain_time;
    private String price;
    private int shop_id;
    private long start_time;
    private String tid;
    private String used_platform;
    /**
     * user_id and shop_id are ints that default to 0, the same value an unset instance reports.
     */
    private int user_id;

    public long getCanuse_end_time() {
        return this.canuse_end_time;
    }

    public long getCanuse_start_time() {
        return this.canuse_start_time;
    }

    public String getCoupon_code() {
        return this.coupon_code;
    }

    public String getCoupon_desc() {
        return this.coupon_desc;
    }

    public int getCoupon_id() {
        return this.coupon_id;
    }

    public String getCoupon_name() {
        return this.coupon_name;
    }

    public String getDeduct_money() {
        return this.deduct_money;
    }

    public long getEnd_time() {
        return this.end_time;
    }

    public String getIs_valid() {
        return this.is_valid;
    }

    public String getLimit_money() {
        return this.limit_money;
    }

    public String getObtain_desc() {
        return this.obtain_desc;
    }

    public long getObtain_time() {
        return this.obtain_time;
    }

    public String getPrice() {
        return this.price;
    }

    public int getShop_id() {
        return this.shop_id;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public String getTid() {
        return this.tid;
    }

    public String getUsed_platform() {
        return this.used_platform;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public boolean isCanUse() {
        return this.canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setCanuse_end_time(long canuse_end_time) {
        this.canuse_end_time = canuse_end_time;
    }

    public void setCanuse_start_time(long canuse_start_time) {
        this.canuse_start_time = canuse_start_time;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setDeduct_money(String deduct_money) {
        this.deduct_money = deduct_money;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public void setObtain_desc(String obtain_desc) {
        this.obtain_desc = obtain_desc;
    }

    public void setObtain_time(long obtain_time) {
        this.obtain_time = obtain_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUsed_platform(String used_platform) {
        this.used_platform = used_platform;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
