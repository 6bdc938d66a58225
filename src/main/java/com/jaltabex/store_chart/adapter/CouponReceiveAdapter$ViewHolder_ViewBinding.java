/*
 * Connects the five TextView fields of CouponReceiveAdapter.ViewHolder to views in an inflated
 * coupon row, and clears them again. The constructor looks up each view in source by resource id
 * and assigns it to the target holder. If an id is not found, the lookup fails with a message that
 * names the field. unbind nulls those fields and drops the target, so a binding can be released
 * only once.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class CouponReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponReceiveAdapter.ViewHolder target;

  @UiThread
  public CouponReceiveAdapter$ViewHolder_ViewBinding(CouponReceiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
    target.mCouponUseShop = Utils.findRequiredViewAsType(source, R.id.coupon_use_shop, "field 'mCouponUseShop'", TextView.class);
    target.mCouponUseTime = Utils.findRequiredViewAsType(source, R.id.coupon_use_time, "field 'mCouponUseTime'", TextView.class);
    target.mCouponStatus = Utils.findRequiredViewAsType(source, R.id.coupon_status, "field 'mCouponStatus'", TextView.class);
    target.mCouponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'mCouponCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponReceiveAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null from the first call and throws, rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponPrice = null;
    target.mCouponUseShop = null;
    target.mCouponUseTime = null;
    target.mCouponStatus = null;
    target.mCouponCount = null;
  }
}
