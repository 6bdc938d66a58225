package com.jaltabex.store_chart.http.model.coupon;

import com.jaltabex.framework.account.http.response.ShopCouponInfoResponse;

import java.util.List;

/**
 * Answer of promotion.coupon.list.get: the coupons a shop (or one of its goods) hands out.
 */
public class ShopCouponData {
    private List<ShopCouponInfoResponse> list;

    public List<ShopCouponInfoResponse> getList() {
        return list;
    }

    public void setList(List<ShopCouponInfoResponse> list) {
        this.list = list;
    }
}
