/*
 * Fills the goods-row views of AftersalesListAdapter.GoodsViewHolder from its inflated layout: the
 * image, the text views, the divider and the click container. The constructor resolves every id
 * once and fails at once if one is missing or, for typed fields, holds another view class. unbind
 * nulls the target and then every field, so the holder keeps no view references afterwards.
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

public class AftersalesListAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private AftersalesListAdapter.GoodsViewHolder target;

  @UiThread
  public AftersalesListAdapter$GoodsViewHolder_ViewBinding(AftersalesListAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsSize = Utils.findRequiredViewAsType(source, R.id.goodsSize, "field 'mGoodsSize'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'mGoodsPrice'", TextView.class);
    // The divider is fetched as a plain View, so any view class under that id is accepted.
    target.mGoodsDivider = Utils.findRequiredView(source, R.id.goodsDivider, "field 'mGoodsDivider'");
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goodsAmount, "field 'mGoodsAmount'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goodsContainer, "field 'mGoodsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AftersalesListAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the null check above.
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
