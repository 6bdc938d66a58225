/*
 * Binds the shop name, status text and shop image of a CancelListAdapter.ShopViewHolder by id from
 * the row view, and unbind sets all three back to null so the holder no longer keeps the views.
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

public class CancelListAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private CancelListAdapter.ShopViewHolder target;

  @UiThread
  public CancelListAdapter$ShopViewHolder_ViewBinding(
      CancelListAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tradeShopName, "field 'mShopName'", TextView.class);
    target.mTradeStatusDes = Utils.findRequiredViewAsType(source, R.id.tradeStatusDes, "field 'mTradeStatusDes'", TextView.class);
    // The image must be a SimpleDraweeView in the layout, or the lookup fails.
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.tradeShopImage, "field 'mShopImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelListAdapter.ShopViewHolder target = this.target;
    // A null target here means unbind already ran, so a second call throws IllegalStateException
    // rather than clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mTradeStatusDes = null;
    target.mShopImg = null;
  }
}
