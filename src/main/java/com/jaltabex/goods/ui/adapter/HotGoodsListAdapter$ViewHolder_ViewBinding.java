/*
 * Finds the nine views of one hot-goods grid cell and stores them in the holder's fields, and
 * clears them again on unbind. The constructor looks each view up by id inside the cell view.
 * unbind nulls every field and may succeed only once, since it nulls target and checks it first.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class HotGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind so that a repeated unbind can be detected.
   */
  private HotGoodsListAdapter.ViewHolder target;

  @UiThread
  public HotGoodsListAdapter$ViewHolder_ViewBinding(HotGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the cell view or
    // the view has another type.
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", SimpleDraweeView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.marketPriceTextView = Utils.findRequiredViewAsType(source, R.id.marketPriceTextView, "field 'marketPriceTextView'", AppCompatTextView.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", AppCompatTextView.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    // Two coupon labels; the adapter fills and shows them according to how many coupons an item
    // has.
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tvCoupon1'", TextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tvCoupon2'", TextView.class);
    target.tvNoStoreMask = Utils.findRequiredViewAsType(source, R.id.tv_no_store_mask, "field 'tvNoStoreMask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsListAdapter.ViewHolder target = this.target;
    // Fails on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping references to the cell's views after
    // unbind.
    target.mainImageView = null;
    target.nameTextView = null;
    target.moneyTextView = null;
    target.marketPriceTextView = null;
    target.saleTextView = null;
    target.mainRelativeLayout = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.tvNoStoreMask = null;
  }
}
