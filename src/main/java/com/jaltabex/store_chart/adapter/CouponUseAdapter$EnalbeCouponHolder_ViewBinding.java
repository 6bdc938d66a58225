/*
 * Attaches the views of CouponUseAdapter.EnalbeCouponHolder to an inflated row by resource id, and
 * clears them on unbind. Six fields are looked up as typed views, while the divider is looked up
 * as a plain View, since only its visibility is changed. unbind drops the target and nulls each
 * field, and a second call throws.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class CouponUseAdapter$EnalbeCouponHolder_ViewBinding implements Unbinder {
  private CouponUseAdapter.EnalbeCouponHolder target;

  @UiThread
  public CouponUseAdapter$EnalbeCouponHolder_ViewBinding(
      CouponUseAdapter.EnalbeCouponHolder target, View source) {
    this.target = target;

    target.mCouponDeduct = Utils.findRequiredViewAsType(source, R.id.coupon_deduct, "field 'mCouponDeduct'", TextView.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
    target.mCouponSpecialName = Utils.findRequiredViewAsType(source, R.id.coupon_special_name, "field 'mCouponSpecialName'", TextView.class);
    target.mCouponSpecialDivider = Utils.findRequiredView(source, R.id.coupon_special_divider, "field 'mCouponSpecialDivider'");
    target.mCouponUseTime = Utils.findRequiredViewAsType(source, R.id.coupon_use_time, "field 'mCouponUseTime'", TextView.class);
    target.mCouponCheckbox = Utils.findRequiredViewAsType(source, R.id.coupon_checkbox, "field 'mCouponCheckbox'", CheckBox.class);
    // This sets the holder's own itemView field, which hides RecyclerView.ViewHolder.itemView, to
    // the coupon_container layout inside the row. The adapter attaches its row click listener to
    // this container.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseAdapter.EnalbeCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponDeduct = null;
    target.mCouponName = null;
    target.mCouponSpecialName = null;
    target.mCouponSpecialDivider = null;
    target.mCouponUseTime = null;
    target.mCouponCheckbox = null;
    target.itemView = null;
  }
}
