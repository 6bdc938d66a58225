/*
 * Fills the order-summary views of AftersalesListAdapter.OtherViewHolder from its inflated layout:
 * two text views, two containers and a divider. Each id is resolved once in the constructor and
 * fails at once if missing or of the wrong class. unbind may run once; it clears the target and
 * all five fields.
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

public class AftersalesListAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private AftersalesListAdapter.OtherViewHolder target;

  @UiThread
  public AftersalesListAdapter$OtherViewHolder_ViewBinding(AftersalesListAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'mOrderAmount'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    // The field name differs from its id: mStatusContainer is looked up under
    // tradeStatusContainer.
    target.mStatusContainer = Utils.findRequiredViewAsType(source, R.id.tradeStatusContainer, "field 'mStatusContainer'", LinearLayout.class);
    target.mOtherContainer = Utils.findRequiredViewAsType(source, R.id.otherContainer, "field 'mOtherContainer'", LinearLayout.class);
    // The id is spelled OtherDivider, and the view is fetched without a type check.
    target.mOtherDivider = Utils.findRequiredView(source, R.id.OtherDivider, "field 'mOtherDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AftersalesListAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderAmount = null;
    target.mTotalPrice = null;
    target.mStatusContainer = null;
    target.mOtherContainer = null;
    target.mOtherDivider = null;
  }
}
