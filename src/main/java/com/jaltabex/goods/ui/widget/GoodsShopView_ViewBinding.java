/*
 * Wires GoodsShopView's six view fields to their ids in the inflated layout and routes taps on the
 * go-to-shop text and on the title row to onViewClicked. Both clickable views are kept in fields
 * so that unbind can detach their listeners. unbind nulls the target and all six bound fields, and
 * it throws IllegalStateException if called a second time.
 */
package com.jaltabex.goods.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class GoodsShopView_ViewBinding implements Unbinder {
  private GoodsShopView target;

  private View gotoShopView;

  private View shopTitleView;

  @UiThread
  public GoodsShopView_ViewBinding(final GoodsShopView target, View source) {
    this.target = target;

    View view;
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", SimpleDraweeView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    // The lookup and the cast are separate steps, so the raw view can be kept for unbind and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_shop, "field 'tvGotoShop' and method 'onViewClicked'");
    target.tvGotoShop = Utils.castView(view, R.id.tv_goto_shop, "field 'tvGotoShop'", TextView.class);
    gotoShopView = view;
    // The debouncing listener filters out rapid repeat taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_shop_title, "field 'layShopTitle' and method 'onViewClicked'");
    target.layShopTitle = Utils.castView(view, R.id.lay_shop_title, "field 'layShopTitle'", RelativeLayout.class);
    shopTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopLogo = null;
    target.tvShopTitle = null;
    target.tvGoodsCount = null;
    target.tvGotoShop = null;
    target.rvGoods = null;
    target.layShopTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    gotoShopView.setOnClickListener(null);
    gotoShopView = null;
    shopTitleView.setOnClickListener(null);
    shopTitleView = null;
  }
}
