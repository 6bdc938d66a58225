/*
 * Binds the nine views of a coupon goods cell to its holder's fields by id under a root view, and
 * nulls them in unbind. The stored target also acts as a flag: unbind clears it first, so a second
 * call throws instead of running again.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;

public class CouponGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call.
   */
  private CouponGoodsListAdapter.ViewHolder target;

  @UiThread
  public CouponGoodsListAdapter$ViewHolder_ViewBinding(CouponGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field text in the message, if the id is absent under
    // source or the view is not an instance of the given class, so the AppCompatTextView fields
    // need views of that class or a subclass in the layout.
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", SimpleDraweeView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", AppCompatTextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.marketPriceTextView = Utils.findRequiredViewAsType(source, R.id.marketPriceTextView, "field 'marketPriceTextView'", AppCompatTextView.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tvCoupon1'", AppCompatTextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tvCoupon2'", AppCompatTextView.class);
    target.tv_no_store_mask = Utils.findRequiredViewAsType(source, R.id.tv_no_store_mask, "field 'tv_no_store_mask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeated unbind fails on the check above.
    this.target = null;

    target.mainImageView = null;
    target.nameTextView = null;
    target.saleTextView = null;
    target.moneyTextView = null;
    target.marketPriceTextView = null;
    target.mainRelativeLayout = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.tv_no_store_mask = null;
  }
}
