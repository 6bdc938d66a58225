/*
 * Fills the seven view fields of a CancelListAdapter.GoodsViewHolder from its inflated row and
 * later clears them. The constructor looks each view up by id in source and stores it straight
 * into the holder's package-visible fields. unbind reverses that and may run only once per
 * instance, because the first call nulls the stored target.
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

public class CancelListAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private CancelListAdapter.GoodsViewHolder target;

  @UiThread
  public CancelListAdapter$GoodsViewHolder_ViewBinding(
      CancelListAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row layout has no view with
    // that id, or has one of another class, so layout and field types must stay in step.
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsSize = Utils.findRequiredViewAsType(source, R.id.goodsSize, "field 'mGoodsSize'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsDivider = Utils.findRequiredView(source, R.id.goodsDivider, "field 'mGoodsDivider'");
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goodsAmount, "field 'mGoodsAmount'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goodsContainer, "field 'mGoodsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelListAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsSize = null;
    target.mGoodsPrice = null;
    target.mGoodsDivider = null;
    target.mGoodsAmount = null;
    target.mGoodsContainer = null;
  }
}
