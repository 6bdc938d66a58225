/*
 * Bundles a single CouponDetailInfo, a list of CouponGoodsInfo entries and a CommonPagers object
 * into one result. Each part is reached through its own getter and setter.
 */
package com.jaltabex.store_chart.http.model.coupon;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.io.Serializable;
import java.util.List;

public class CouponDetailData implements Serializable {

    /* 优惠券详情 */

    private CouponDetailInfo info;

    /**
     * Null until setList is called. The stored reference is the caller's own list.
     */
    private List<CouponGoodsInfo> list;

    private CommonPagers pagers;

    public CouponDetailInfo getInfo() {
        return info;
    }

    public List<CouponGoodsInfo> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setInfo(CouponDetailInfo info) {
        this.info = info;
    }

    public void setList(List<CouponGoodsInfo> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

}
