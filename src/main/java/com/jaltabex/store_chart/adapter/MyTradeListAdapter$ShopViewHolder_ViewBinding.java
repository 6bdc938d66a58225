/*
 * Binds the shop name, status text and logo views of a shop header holder, and clears them on
 * unbind. Each id is looked up in the row view with its expected type, so a layout missing one of
 * them fails when the holder is constructed.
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

public class MyTradeListAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private MyTradeListAdapter.ShopViewHolder target;

  @UiThread
  public MyTradeListAdapter$ShopViewHolder_ViewBinding(MyTradeListAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tradeShopName, "field 'mShopName'", TextView.class);
    target.mTradeStatusDes = Utils.findRequiredViewAsType(source, R.id.tradeStatusDes, "field 'mTradeStatusDes'", TextView.class);
    // The logo is bound as a SimpleDraweeView, which is the view type the image loader is given in
    // the adapter.
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.tradeShopImage, "field 'mShopImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradeListAdapter.ShopViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mTradeStatusDes = null;
    target.mShopImg = null;
  }
}
