/*
 * Connects a MyCommentAdapter.ViewHolder's fields to the views inside one inflated row and later
 * releases them. The constructor assigns all nine fields, and unbind nulls the same nine. Each
 * binding instance can be unbound once.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.jaltabex.user.R;

public class MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null means the bindings were already cleared.
   */
  private MyCommentAdapter.ViewHolder target;

  @UiThread
  public MyCommentAdapter$ViewHolder_ViewBinding(MyCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rateGoodsIcon = Utils.findRequiredViewAsType(source, R.id.rateGoodsIcon, "field 'rateGoodsIcon'", SimpleDraweeView.class);
    target.rateGoodsTitle = Utils.findRequiredViewAsType(source, R.id.rateGoodsTitle, "field 'rateGoodsTitle'", AppCompatTextView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", AppCompatTextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", AppCompatTextView.class);
    target.rateAddPic = Utils.findRequiredViewAsType(source, R.id.rateAddPic, "field 'rateAddPic'", FlexboxLayout.class);
    target.rateTimeView = Utils.findRequiredViewAsType(source, R.id.rateTimeView, "field 'rateTimeView'", AppCompatTextView.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    target.rateGoodsSpec = Utils.findRequiredViewAsType(source, R.id.rateGoodsSpec, "field 'rateGoodsSpec'", AppCompatTextView.class);
    target.rateGoodsPrice = Utils.findRequiredViewAsType(source, R.id.rateGoodsPrice, "field 'rateGoodsPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer refers to
    // the holder.
    this.target = null;

    // The list of nulled fields must match the fields assigned in the constructor, so the holder
    // keeps no views after unbinding.
    target.rateGoodsIcon = null;
    target.rateGoodsTitle = null;
    target.resultTextView = null;
    target.contentTextView = null;
    target.rateAddPic = null;
    target.rateTimeView = null;
    target.mainRelativeLayout = null;
    target.rateGoodsSpec = null;
    target.rateGoodsPrice = null;
  }
}
