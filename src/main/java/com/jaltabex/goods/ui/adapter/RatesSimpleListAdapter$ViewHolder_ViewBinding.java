/*
 * Connects the avatar, name, text, time views and divider of a short rate row to
 * RatesSimpleListAdapter.ViewHolder, and releases them again. The constructor resolves each id in
 * the row root and assigns the field; unbind nulls those fields and allows only one call.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class RatesSimpleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatesSimpleListAdapter.ViewHolder target;

  @UiThread
  public RatesSimpleListAdapter$ViewHolder_ViewBinding(RatesSimpleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rateUserIcon = Utils.findRequiredViewAsType(source, R.id.rateUserIcon, "field 'rateUserIcon'", SimpleDraweeView.class);
    target.rateUserName = Utils.findRequiredViewAsType(source, R.id.rateUserName, "field 'rateUserName'", AppCompatTextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", AppCompatTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", AppCompatTextView.class);
    // The divider is fetched as a plain View with no type check, matching the holder's View field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesSimpleListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateUserIcon = null;
    target.rateUserName = null;
    target.contentTextView = null;
    target.timeTextView = null;
    target.line = null;
  }
}
