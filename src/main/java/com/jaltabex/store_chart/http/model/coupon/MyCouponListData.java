/*
 * Bundles a CurSymbol, a list of MyCouponData entries and a CommonPagers object into one result.
 * Each part is reached through its own getter and setter.
 */
package com.jaltabex.store_chart.http.model.coupon;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.io.Serializable;
import java.util.List;

public class MyCouponListData implements Serializable {



    private CurSymbol cur_symbol;


    /**
     * Null until setList is called. The getter returns the stored reference, not a copy.
     */
    private List<MyCouponData> list;


    private CommonPagers pagers;


    public CurSymbol getCur_symbol() {
        return cur_symbol;
    }

    public List<MyCouponData> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setCur_symbol(CurSymbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setList(List<MyCouponData> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

}
