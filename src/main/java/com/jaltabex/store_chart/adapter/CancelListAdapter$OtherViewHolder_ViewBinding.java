/*
 * Connects a CancelListAdapter.OtherViewHolder to the views of its summary row. The constructor
 * looks up five views by id in source and writes them into the holder, and unbind nulls them
 * again. A second unbind call throws, since the first clears the held target.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class CancelListAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private CancelListAdapter.OtherViewHolder target;

  @UiThread
  public CancelListAdapter$OtherViewHolder_ViewBinding(
      CancelListAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'mOrderAmount'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    target.mStatusContainer = Utils.findRequiredViewAsType(source, R.id.tradeStatusContainer, "field 'mStatusContainer'", LinearLayout.class);
    target.mOtherContainer = Utils.findRequiredViewAsType(source, R.id.otherContainer, "field 'mOtherContainer'", LinearLayout.class);
    // The adapter only changes this divider's visibility, so it is looked up as a plain View with
    // no class check.
    target.mOtherDivider = Utils.findRequiredView(source, R.id.OtherDivider, "field 'mOtherDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelListAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call hits the check above instead of
    // touching the holder twice.
    this.target = null;

    target.mOrderAmount = null;
    target.mTotalPrice = null;
    target.mStatusContainer = null;
    target.mOtherContainer = null;
    target.mOtherDivider = null;
  }
}
