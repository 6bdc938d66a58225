/*
 * Connects PayResultActivity's annotated view fields and its click handler to the inflated layout.
 * The constructor looks up each view by id and stores it in the activity's fields. It installs
 * debouncing click listeners on the left, right and back views, and each listener forwards to
 * onViewClick. Those three views are kept here so unbind can detach their listeners and clear both
 * the activity fields and these references.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View payResultLeftView;

  private View payResultRightView;

  private View backImgView;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mPayResultImg = Utils.findRequiredViewAsType(source, R.id.payResultImg, "field 'mPayResultImg'", ImageView.class);
    target.mPayResultTv = Utils.findRequiredViewAsType(source, R.id.payResultTv, "field 'mPayResultTv'", TextView.class);
    // The left and right views each carry both a field and a click handler, so each is fetched
    // once as a plain View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.payResultLeft, "field 'mPayResultLeft' and method 'onViewClick'");
    target.mPayResultLeft = Utils.castView(view, R.id.payResultLeft, "field 'mPayResultLeft'", TextView.class);
    payResultLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payResultRight, "field 'mPayResultRight' and method 'onViewClick'");
    target.mPayResultRight = Utils.castView(view, R.id.payResultRight, "field 'mPayResultRight'", TextView.class);
    payResultRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The back image has no field in the activity. It is looked up only to attach the click
    // handler.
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
    PayResultActivity target = this.target;
    // target also marks whether the bindings are live. The first unbind clears it, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPayResultImg = null;
    target.mPayResultTv = null;
    target.mPayResultLeft = null;
    target.mPayResultRight = null;

    payResultLeftView.setOnClickListener(null);
    payResultLeftView = null;
    payResultRightView.setOnClickListener(null);
    payResultRightView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
