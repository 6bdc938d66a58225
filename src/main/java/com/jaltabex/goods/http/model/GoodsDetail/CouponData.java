/*
 * Holds one coupon record for goods detail data: ids for the coupon, user and shop, a code, name
 * and description, money amounts as strings, and six long time fields. It is Serializable so
 * shopCouponList in GoodsDetails can be serialized with it, and every field is a primitive or a
 * String.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class CouponData implements Serializable {
    /**
     * tid is a String while user_id, shop_id and coupon_id are ints; unset ints read as 0, so 0
     * cannot be told apart from a missing value.
     */
    private String tid;
    private int user_id;
    private int shop_id;
    private String coupon_code;
    private String coupon_name;
    private int coupon_id;
    private String coupon_desc;
    private String price;
    /**
     * A plain string; nothing here restricts its values.
     */
    private String used_platform;
    /**
     * Time fields are raw longs; nothing here converts units or checks that start_time comes
     * before end_time.
     */
    private long start_time;
    private long end_time;
    private long obtain_time;
    /**
     * A String, not a boolean, so callers compare its text rather than test it.
     */
    private String is_valid;
    private String obtain_desc;
    /**
     * A second start and end pair kept apart from start_time and end_time; neither pair is checked
     * against the other.
     */
    private long canuse_start_time;
    private long canuse_end_time;
    /**
     * limit_money, deduct_money and price are kept as strings as given; no arithmetic on amounts
     * happens here.
     */
    private String limit_money;
    private String deduct_money;

    public String getTid() {
        return tid;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public String getPrice() {
        return price;
    }

    public String getUsed_platform() {
        return used_platform;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getObtain_time() {
        return obtain_time;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public String getObtain_desc() {
        return obtain_desc;
    }

    public long getCanuse_start_time() {
        return canuse_start_time;
    }

    public long getCanuse_end_time() {
        return canuse_end_time;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getDeduct_money() {
        return deduct_money;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUsed_platform(String used_platform) {
        this.used_platform = used_platform;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setObtain_time(long obtain_time) {
        this.obtain_time = obtain_time;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public void setObtain_desc(String obtain_desc) {
        this.obtain_desc = obtain_desc;
    }

    public void setCanuse_start_time(long canuse_start_time) {
        this.canuse_start_time = canuse_start_time;
    }

    public void setCanuse_end_time(long canuse_end_time) {
        this.canuse_end_time = canuse_end_time;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public void setDeduct_money(String deduct_money) {
        this.deduct_money = deduct_money;
    }
}
