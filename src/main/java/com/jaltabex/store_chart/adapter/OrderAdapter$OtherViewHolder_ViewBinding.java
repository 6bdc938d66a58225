/*
 * Binds the ten views of an order summary row to OrderAdapter.OtherViewHolder and clears them on
 * unbind. The constructor resolves every id within the row's view and fills the holder fields.
 * This happens before the holder's own constructor goes on to tag and watch mBuyerMsg. unbind
 * nulls the same fields so the holder stops referring to the row's views.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.CartAmountView;

public class OrderAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OtherViewHolder target;

  @UiThread
  public OrderAdapter$OtherViewHolder_ViewBinding(OrderAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an IllegalStateException carrying the field
    // text, so the summary layout must define all ten ids, including the CartAmountView.
    target.mQuantityArea = Utils.findRequiredViewAsType(source, R.id.quantityArea, "field 'mQuantityArea'", RelativeLayout.class);
    target.mGoodsAmountView = Utils.findRequiredViewAsType(source, R.id.goodsAmountView, "field 'mGoodsAmountView'", CartAmountView.class);
    // Dividers are typed as View and need no cast.
    target.mQuantityDivider = Utils.findRequiredView(source, R.id.quantityDivider, "field 'mQuantityDivider'");
    target.mExpressName = Utils.findRequiredViewAsType(source, R.id.expressName, "field 'mExpressName'", TextView.class);
    target.mBuyerMsg = Utils.findRequiredViewAsType(source, R.id.buyerMsg, "field 'mBuyerMsg'", EditText.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'mOrderAmount'", TextView.class);
    target.mPromotionArea = Utils.findRequiredViewAsType(source, R.id.promotionArea, "field 'mPromotionArea'", RelativeLayout.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    target.mPromotionDivider = Utils.findRequiredView(source, R.id.promotionDivider, "field 'mPromotionDivider'");
    target.mPromotionInfo = Utils.findRequiredViewAsType(source, R.id.promotionInfo, "field 'mPromotionInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OtherViewHolder target = this.target;
    // Clearing twice is rejected, and target is nulled before the fields so the binding no longer
    // points at the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuantityArea = null;
    target.mGoodsAmountView = null;
    target.mQuantityDivider = null;
    target.mExpressName = null;
    target.mBuyerMsg = null;
    target.mOrderAmount = null;
    target.mPromotionArea = null;
    target.mTotalPrice = null;
    target.mPromotionDivider = null;
    target.mPromotionInfo = null;
  }
}
