/*
 * Connects TradeCanceledDetailActivity's seven display fields and its back-button handler to the
 * layout. The constructor resolves each field by id and type, then attaches a debouncing listener
 * to the back image that forwards to onViewClick. unbind nulls all seven fields, removes the
 * listener and clears its own references.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.HorizontalStepView;

public class TradeCanceledDetailActivity_ViewBinding implements Unbinder {
  private TradeCanceledDetailActivity target;

  private View backImgView;

  @UiThread
  public TradeCanceledDetailActivity_ViewBinding(final TradeCanceledDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has a different type, so the layout must
    // provide all seven ids with these classes.
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", HorizontalStepView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'mApplyTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mCompleteTime = Utils.findRequiredViewAsType(source, R.id.completeTime, "field 'mCompleteTime'", TextView.class);
    target.mTradeId = Utils.findRequiredViewAsType(source, R.id.tradeId, "field 'mTradeId'", TextView.class);
    target.mTradePayment = Utils.findRequiredViewAsType(source, R.id.tradePayment, "field 'mTradePayment'", TextView.class);
    target.mCancelReason = Utils.findRequiredViewAsType(source, R.id.cancelReason, "field 'mCancelReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeCanceledDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepView = null;
    target.mApplyTime = null;
    target.mStatus = null;
    target.mCompleteTime = null;
    target.mTradeId = null;
    target.mTradePayment = null;
    target.mCancelReason = null;

    // The back image is the only view with a listener, so it is the only view kept here for
    // cleanup.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
