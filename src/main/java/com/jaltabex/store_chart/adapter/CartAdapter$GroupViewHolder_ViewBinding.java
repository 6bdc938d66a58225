/*
 * Binds the three views of a cart shop-header holder (check box, name and coupon label) by id
 * under a root view, and releases them in unbind, which throws on a second call because it clears
 * the stored target first.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class CartAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.GroupViewHolder target;

  @UiThread
  public CartAdapter$GroupViewHolder_ViewBinding(CartAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // These lookups throw if an id is missing under source or its view has another type.
    target.mShopCheckBox = Utils.findRequiredViewAsType(source, R.id.shopCheckBox, "field 'mShopCheckBox'", CheckBox.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'mShopName'", TextView.class);
    target.mShopCoupon = Utils.findRequiredViewAsType(source, R.id.shopCoupon, "field 'mShopCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the null check.
    this.target = null;

    target.mShopCheckBox = null;
    target.mShopName = null;
    target.mShopCoupon = null;
  }
}
