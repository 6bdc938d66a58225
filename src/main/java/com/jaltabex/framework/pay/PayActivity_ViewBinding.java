/*
 * Connects PayActivity's bound fields to the views of its inflated layout and later releases them.
 * The constructor looks up all seven views by id with their declared types, and unbind sets the
 * same fields to null, once only.
 */
package com.jaltabex.framework.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.R;

/**
 * Looks up each view of PayActivity by its R id. A field added to PayActivity
 * needs a line both here and in unbind.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null marks the bindings as already cleared.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from the layout or
    // the view is not of the requested class, naming the field in its message.
    target.payTextView = Utils.findRequiredViewAsType(source, R.id.payTextView, "field 'payTextView'", AppCompatTextView.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayoutCompat.class);
    target.payCancelImg = Utils.findRequiredViewAsType(source, R.id.pay_cancel_img, "field 'payCancelImg'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.mPayView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'mPayView'", PayView.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTextView = null;
    target.mainLinearLayout = null;
    target.payCancelImg = null;
    target.tvTitle = null;
    target.mPayView = null;
    target.layTime = null;
    target.tvLastTime = null;
  }
}
