/*
 * Wires GoodsCount1ItemCell's ten view fields to views in its layout by id, and nulls them on
 * unbind. Binding and unbinding must pair, because unbind works only once per binding.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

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

public class GoodsCount1ItemCell_ViewBinding implements Unbinder {
  private GoodsCount1ItemCell target;

  @UiThread
  public GoodsCount1ItemCell_ViewBinding(GoodsCount1ItemCell target) {
    // With no separate source, the cell itself is searched, which works because init inflates the
    // layout into the cell.
    this(target, target);
  }

  @UiThread
  public GoodsCount1ItemCell_ViewBinding(GoodsCount1ItemCell target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. The layout must therefore hold all ten views.
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", SimpleDraweeView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", AppCompatTextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.marketPriceTextView = Utils.findRequiredViewAsType(source, R.id.marketPriceTextView, "field 'marketPriceTextView'", AppCompatTextView.class);
    target.buynowImageView = Utils.findRequiredViewAsType(source, R.id.buynowImageView, "field 'buynowImageView'", AppCompatTextView.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tvCoupon1'", TextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tvCoupon2'", TextView.class);
    target.tvNoStoreMask = Utils.findRequiredViewAsType(source, R.id.tv_no_store_mask, "field 'tvNoStoreMask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCount1ItemCell target = this.target;
    // Calling unbind twice throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the cell's view fields are null, so bindData must not run again on this target.
    target.mainImageView = null;
    target.nameTextView = null;
    target.saleTextView = null;
    target.moneyTextView = null;
    target.marketPriceTextView = null;
    target.buynowImageView = null;
    target.mainRelativeLayout = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.tvNoStoreMask = null;
  }
}
