package com.jaltabex.store_chart.http.model.coupon;

/**
 * Answer of promotion.coupon.code.get: the coupon taken and the code issued for it.
 */
public class ShopCouponCodeData {
    private int coupon_id;
    private String coupon_code;

    public String getCoupon_code() {
        return coupon_code;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }
}
