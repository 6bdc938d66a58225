/*
 * Binds the shop name and logo views of a shop header row to OrderAdapter.ShopViewHolder, and
 * nulls them again on unbind.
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

public class OrderAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ShopViewHolder target;

  @UiThread
  public OrderAdapter$ShopViewHolder_ViewBinding(OrderAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw an IllegalStateException if the id is missing or the view's class
    // differs, so the layout's shopName and shopImage ids are required.
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'mShopName'", TextView.class);
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'mShopImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ShopViewHolder target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mShopImg = null;
  }
}
