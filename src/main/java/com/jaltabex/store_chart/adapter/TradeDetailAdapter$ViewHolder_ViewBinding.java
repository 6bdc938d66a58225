/*
 * Looks up each view that TradeDetailAdapter.ViewHolder needs from an inflated row and writes it
 * into the holder's fields, then clears those fields again in unbind. The constructor does every
 * lookup at once, and it fails if any id is absent or has the wrong type. unbind is meant to be
 * called only once after that.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;

public class TradeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TradeDetailAdapter.ViewHolder target;

  @UiThread
  public TradeDetailAdapter$ViewHolder_ViewBinding(TradeDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error.
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsSize = Utils.findRequiredViewAsType(source, R.id.goodsSize, "field 'mGoodsSize'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goodsAmount, "field 'mGoodsAmount'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goodsContainer, "field 'mGoodsContainer'", LinearLayout.class);
    target.mGoodsStatusContainer = Utils.findRequiredViewAsType(source, R.id.goodsStatusContainer, "field 'mGoodsStatusContainer'", LinearLayout.class);
    target.mGoodsApplyAfterSales = Utils.findRequiredViewAsType(source, R.id.goodsApplyAfterSales, "field 'mGoodsApplyAfterSales'", TextView.class);
    target.mGoodsApplyComplaints = Utils.findRequiredViewAsType(source, R.id.goodsApplyComplaints, "field 'mGoodsApplyComplaints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsSize = null;
    target.mGoodsPrice = null;
    target.mGoodsAmount = null;
    target.mGoodsContainer = null;
    target.mGoodsStatusContainer = null;
    target.mGoodsApplyAfterSales = null;
    target.mGoodsApplyComplaints = null;
  }
}
