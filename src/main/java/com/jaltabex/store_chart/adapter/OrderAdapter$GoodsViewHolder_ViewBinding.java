/*
 * Binds the views of a goods row to the fields of OrderAdapter.GoodsViewHolder and clears them
 * again. The constructor looks up each view by id inside the inflated row and stores it in the
 * holder. unbind drops the holder reference and nulls the same fields, and it succeeds only once
 * per binding.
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

public class OrderAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.GoodsViewHolder target;

  @UiThread
  public OrderAdapter$GoodsViewHolder_ViewBinding(OrderAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the given field text if the id is absent
    // from source or the view has another class, so the row layout must hold all seven ids.
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsSize = Utils.findRequiredViewAsType(source, R.id.goodsSize, "field 'mGoodsSize'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsAmount = Utils.findRequiredViewAsType(source, R.id.goodsAmount, "field 'mGoodsAmount'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goodsContainer, "field 'mGoodsContainer'", LinearLayout.class);
    // The divider is held as a plain View, so only its presence is checked.
    target.mGoodsDivider = Utils.findRequiredView(source, R.id.goodsDivider, "field 'mGoodsDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.GoodsViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsSize = null;
    target.mGoodsPrice = null;
    target.mGoodsAmount = null;
    target.mGoodsContainer = null;
    target.mGoodsDivider = null;
  }
}
