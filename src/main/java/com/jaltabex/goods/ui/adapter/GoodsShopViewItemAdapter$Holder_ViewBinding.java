/*
 * Finds the five views of one shop-item cell and stores them in the holder's fields, and clears
 * those fields again on unbind. The constructor does all lookups against the given cell view, and
 * unbind can succeed only once per instance.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class GoodsShopViewItemAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private GoodsShopViewItemAdapter.Holder target;

  @UiThread
  public GoodsShopViewItemAdapter$Holder_ViewBinding(GoodsShopViewItemAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the cell view or
    // the view has another type.
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", SimpleDraweeView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.layPrice = Utils.findRequiredViewAsType(source, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShopViewItemAdapter.Holder target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsCover = null;
    target.tvGoodsTitle = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.layPrice = null;
  }
}
