/*
 * Connects AfterSalesDetailActivity's fields to the views in its layout and routes taps on three
 * views to its onViewClick. The constructor looks up each view by id in source with a required
 * lookup, which fails when an id is missing or the view has another type, and keeps the clickable
 * views in its own fields. unbind undoes this by nulling the activity's fields and removing the
 * click listeners. It may run only once, since a second call finds target null and throws.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.HorizontalStepView;

public class AfterSalesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private AfterSalesDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View shippingInfoView;
  private View fillShippingView;
  private View backView;

  @UiThread
  public AfterSalesDetailActivity_ViewBinding(final AfterSalesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", HorizontalStepView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'mApplyTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mCompleteTime = Utils.findRequiredViewAsType(source, R.id.completeTime, "field 'mCompleteTime'", TextView.class);
    target.mTradeId = Utils.findRequiredViewAsType(source, R.id.tradeId, "field 'mTradeId'", TextView.class);
    target.mAftersalesBnTv = Utils.findRequiredViewAsType(source, R.id.aftersalesBn, "field 'mAftersalesBnTv'", TextView.class);
    target.mAftersalesType = Utils.findRequiredViewAsType(source, R.id.aftersalesType, "field 'mAftersalesType'", TextView.class);
    target.mAftersalesPayment = Utils.findRequiredViewAsType(source, R.id.aftersalesPayment, "field 'mAftersalesPayment'", TextView.class);
    target.mAftersalesReason = Utils.findRequiredViewAsType(source, R.id.aftersalesReason, "field 'mAftersalesReason'", TextView.class);
    target.mAftersalesDesc = Utils.findRequiredViewAsType(source, R.id.aftersalesDesc, "field 'mAftersalesDesc'", TextView.class);
    // The container is both a field and a click source, so it is found once as a plain View, then
    // cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.shippingInfoContainer, "field 'mShippingInfoContainer' and method 'onViewClick'");
    target.mShippingInfoContainer = Utils.castView(view, R.id.shippingInfoContainer, "field 'mShippingInfoContainer'", RelativeLayout.class);
    shippingInfoView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAftersalesInstr = Utils.findRequiredViewAsType(source, R.id.aftersalesInstr, "field 'mAftersalesInstr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fillShipping, "field 'mFillShipping' and method 'onViewClick'");
    // The fill-shipping view is handled the same way: one lookup serves as both the TextView field
    // and the click source.
    target.mFillShipping = Utils.castView(view, R.id.fillShipping, "field 'mFillShipping'", TextView.class);
    fillShippingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // backImg has no field in the activity and only needs a click handler, so its view is kept
    // just here.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled, so code that runs after unbind sees null in
    // place of these views.
    target.mStepView = null;
    target.mApplyTime = null;
    target.mStatus = null;
    target.mCompleteTime = null;
    target.mTradeId = null;
    target.mAftersalesBnTv = null;
    target.mAftersalesType = null;
    target.mAftersalesPayment = null;
    target.mAftersalesReason = null;
    target.mAftersalesDesc = null;
    target.mShippingInfoContainer = null;
    target.mAftersalesInstr = null;
    target.mFillShipping = null;

    // Removing the listeners drops their captured target, so later taps no longer reach
    // onViewClick.
    shippingInfoView.setOnClickListener(null);
    shippingInfoView = null;
    fillShippingView.setOnClickListener(null);
    fillShippingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
