/*
 * Attaches the four TextView fields of CouponUseAdapter.DisableCouponHolder to views found by id
 * in an inflated row, and clears them on unbind. If an id is missing from source, the constructor
 * fails with a message naming the field. unbind nulls the fields and the target, so the holder no
 * longer references the row's views.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class CouponUseAdapter$DisableCouponHolder_ViewBinding implements Unbinder {
  private CouponUseAdapter.DisableCouponHolder target;

  @UiThread
  public CouponUseAdapter$DisableCouponHolder_ViewBinding(
      CouponUseAdapter.DisableCouponHolder target, View source) {
    this.target = target;

    target.mCouponDeduct = Utils.findRequiredViewAsType(source, R.id.coupon_deduct, "field 'mCouponDeduct'", TextView.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
    target.mCouponReason = Utils.findRequiredViewAsType(source, R.id.coupon_reason, "field 'mCouponReason'", TextView.class);
    target.mCouponUseTime = Utils.findRequiredViewAsType(source, R.id.coupon_use_time, "field 'mCouponUseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseAdapter.DisableCouponHolder target = this.target;
    // unbind works once only: a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponDeduct = null;
    target.mCouponName = null;
    target.mCouponReason = null;
    target.mCouponUseTime = null;
  }
}
