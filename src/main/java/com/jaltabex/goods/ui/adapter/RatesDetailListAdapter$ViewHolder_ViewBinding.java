/*
 * Wires the five row views of a rate detail item into a RatesDetailListAdapter.ViewHolder and
 * later releases them. The constructor looks each view up by id in the given root view and assigns
 * it to the matching holder field; unbind clears those fields again and may run only once per
 * binding object.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.jaltabex.goods.R;

public class RatesDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatesDetailListAdapter.ViewHolder target;

  @UiThread
  public RatesDetailListAdapter$ViewHolder_ViewBinding(RatesDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view found has a different type.
    target.rateUserIcon = Utils.findRequiredViewAsType(source, R.id.rateUserIcon, "field 'rateUserIcon'", SimpleDraweeView.class);
    target.rateUserName = Utils.findRequiredViewAsType(source, R.id.rateUserName, "field 'rateUserName'", AppCompatTextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", AppCompatTextView.class);
    target.rateAddPic = Utils.findRequiredViewAsType(source, R.id.rateAddPic, "field 'rateAddPic'", FlexboxLayout.class);
    target.rateTimeView = Utils.findRequiredViewAsType(source, R.id.rateTimeView, "field 'rateTimeView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesDetailListAdapter.ViewHolder target = this.target;
    // Because target is read into a local and nulled before the fields are cleared, a second
    // unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateUserIcon = null;
    target.rateUserName = null;
    target.contentTextView = null;
    target.rateAddPic = null;
    target.rateTimeView = null;
  }
}
