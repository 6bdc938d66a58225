/*
 * Fills the shop-header views of AftersalesListAdapter.ShopViewHolder from its inflated layout:
 * name text, status text and shop image. Lookups happen once in the constructor and fail on a
 * missing id or wrong class. unbind may run only once; it nulls the target before the fields.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;

public class AftersalesListAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private AftersalesListAdapter.ShopViewHolder target;

  @UiThread
  public AftersalesListAdapter$ShopViewHolder_ViewBinding(AftersalesListAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tradeShopName, "field 'mShopName'", TextView.class);
    target.mTradeStatusDes = Utils.findRequiredViewAsType(source, R.id.tradeStatusDes, "field 'mTradeStatusDes'", TextView.class);
    // The shop image must be a Fresco SimpleDraweeView, or the lookup fails.
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.tradeShopImage, "field 'mShopImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AftersalesListAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mTradeStatusDes = null;
    target.mShopImg = null;
  }
}
