/*
 * Splits coupons into an enabled list and a disabled list. Each setter keeps the caller's list by
 * reference, either list may be null, and nothing stops one CouponData from appearing in both.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;
import java.util.List;

public class CouponListInfo implements Serializable {
    private List<CouponData> disabled;
    private List<CouponData> enabled;

    public List<CouponData> getDisabled() {
        return this.disabled;
    }

    public List<CouponData> getEnabled() {
        return this.enabled;
    }

    public void setDisabled(List<CouponData> disabled) {
        this.disabled = disabled;
    }

    public void setEnabled(List<CouponData> enabled) {
        this.enabled = enabled;
    }
}
