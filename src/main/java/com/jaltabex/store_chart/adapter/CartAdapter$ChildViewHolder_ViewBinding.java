/*
 * Wires each view field of a cart goods-row holder to the view with the matching id under the
 * given root view, and clears those fields again in unbind. The constructor fills every field
 * once. Unbind may run only once after that, because it nulls the stored target first and a second
 * call then throws.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.CartAmountView;

public class CartAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private CartAdapter.ChildViewHolder target;

  @UiThread
  public CartAdapter$ChildViewHolder_ViewBinding(CartAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field text in its message, if the id is absent under
    // source or the view is not of the given class, so a layout missing any of these eight views
    // cannot bind.
    target.mGoodsCheckBox = Utils.findRequiredViewAsType(source, R.id.goodsCheckBox, "field 'mGoodsCheckBox'", CheckBox.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsSize = Utils.findRequiredViewAsType(source, R.id.goodsSize, "field 'mGoodsSize'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsInstock = Utils.findRequiredViewAsType(source, R.id.goodsInStock, "field 'mGoodsInstock'", TextView.class);
    target.mGoodsAmountView = Utils.findRequiredViewAsType(source, R.id.goodsAmountView, "field 'mGoodsAmountView'", CartAmountView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goodsContainer, "field 'mGoodsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later unbind call fails on the check above.
    this.target = null;

    target.mGoodsCheckBox = null;
    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsSize = null;
    target.mGoodsPrice = null;
    target.mGoodsInstock = null;
    target.mGoodsAmountView = null;
    target.mGoodsContainer = null;
  }
}
