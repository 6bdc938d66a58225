/*
 * Holds one shop coupon's details as plain fields with getters and setters and no logic. The
 * fields cover counts, a name and description, a status string, a usable time window, a has-coupon
 * flag, an id and the deduct amount. Nothing here checks that the values agree with each other.
 */
package com.jaltabex.framework.account.http.response;

public class ShopCouponInfoResponse {
    private int remain;
    private String coupon_name;
    private int get_total;
    private String get_status;
    /**
     * The start and end of the usable window are raw longs with no unit or order enforced, so end
     * may be stored before start.
     */
    private long canuse_start_time;
    private long canuse_end_time;
    private String coupon_desc;
    private boolean has_coupon;
    private int coupon_id;
    /**
     * Kept as a String, so any arithmetic on the amount needs parsing by the caller, and the value
     * is null when never set.
     */
    private String deduct_money;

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

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDeduct_money() {
        return deduct_money;
    }

    public String getGet_status() {
        return get_status;
    }

    public int getGet_total() {
        return get_total;
    }

    public int getRemain() {
        return remain;
    }

    /**
     * Boolean accessor with no get or is prefix; the field is false when never set.
     */
    public boolean has_coupon() {
        return has_coupon;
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

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setDeduct_money(String deduct_money) {
        this.deduct_money = deduct_money;
    }

    public void setGet_status(String get_status) {
        this.get_status = get_status;
    }

    public void setGet_total(int get_total) {
        this.get_total = get_total;
    }

    public void setHas_coupon(boolean has_coupon) {
        this.has_coupon = has_coupon;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
