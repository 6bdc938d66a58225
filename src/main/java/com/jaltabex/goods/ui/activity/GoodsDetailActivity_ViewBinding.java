/*
 * Generated Butter Knife binder that fills GoodsDetailActivity's view fields from an inflated
 * layout and later clears them. The constructor looks up every view by id under the given root and
 * casts it to the field's declared type. Butter Knife fails fast here when a required view is
 * missing or has the wrong type. unbind reverses this by nulling the same fields, and it may run
 * only once per binding.
 */
package com.jaltabex.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.framework.widget.lsui.LSUINetworkView;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.widget.SkuSelectLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind can reach its fields; null afterwards marks the binding as
   * cleared.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // source is the root view searched for every id; each string names the field, for Butter
    // Knife's error message when a lookup fails.
    target.nightTextView = Utils.findRequiredViewAsType(source, R.id.nightTextView, "field 'nightTextView'", AppCompatTextView.class);
    target.chooseGoodsImageView = Utils.findRequiredViewAsType(source, R.id.chooseGoodsImageView, "field 'chooseGoodsImageView'", SimpleDraweeView.class);
    target.chooseNameTextView = Utils.findRequiredViewAsType(source, R.id.chooseNameTextView, "field 'chooseNameTextView'", AppCompatTextView.class);
    target.chooseMoneyTextView = Utils.findRequiredViewAsType(source, R.id.chooseMoneyTextView, "field 'chooseMoneyTextView'", AppCompatTextView.class);
    // Uses findRequiredView with no type argument, because this field and lineView are held as
    // plain View.
    target.chooseLineOneView = Utils.findRequiredView(source, R.id.chooseLineOneView, "field 'chooseLineOneView'");
    target.chooseValueRecyclerView = Utils.findRequiredViewAsType(source, R.id.chooseValueRecyclerView, "field 'chooseValueRecyclerView'", RecyclerView.class);
    // The layout id (lay_sku_select) does not match the field name, so renaming either side means
    // editing this line.
    target.skuSelectLayout = Utils.findRequiredViewAsType(source, R.id.lay_sku_select, "field 'skuSelectLayout'", SkuSelectLayout.class);
    target.chooseRelativeLayout = Utils.findRequiredViewAsType(source, R.id.chooseRelativeLayout, "field 'chooseRelativeLayout'", RelativeLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.shopTextView = Utils.findRequiredViewAsType(source, R.id.shopTextView, "field 'shopTextView'", AppCompatTextView.class);
    target.customerTextView = Utils.findRequiredViewAsType(source, R.id.customerTextView, "field 'customerTextView'", AppCompatTextView.class);
    target.faverTextView = Utils.findRequiredViewAsType(source, R.id.faverTextView, "field 'faverTextView'", AppCompatTextView.class);
    target.addCartTextView = Utils.findRequiredViewAsType(source, R.id.addCartTextView, "field 'addCartTextView'", AppCompatTextView.class);
    target.buyTextView = Utils.findRequiredViewAsType(source, R.id.buyTextView, "field 'buyTextView'", AppCompatTextView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayoutCompat.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    target.goodsDetailContentFragment = Utils.findRequiredViewAsType(source, R.id.goods_detail_content_fragment, "field 'goodsDetailContentFragment'", FrameLayout.class);
    target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvNoGoods'", AppCompatTextView.class);
    target.lay_buy_and_add_cart = Utils.findRequiredViewAsType(source, R.id.lay_buy_and_add_cart, "field 'lay_buy_and_add_cart'", LinearLayout.class);
    target.tvOkBuy = Utils.findRequiredViewAsType(source, R.id.tv_ok_buy, "field 'tvOkBuy'", TextView.class);
    target.ivCloseChooseLay = Utils.findRequiredViewAsType(source, R.id.iv_close_choose_lay, "field 'ivCloseChooseLay'", ImageView.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.lay_network, "field 'layNetwork'", LSUINetworkView.class);
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", SimpleDraweeView.class);
  }

  /**
   * Must mirror the constructor: a field bound above but not nulled here keeps its view alive
   * after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind on the same binder throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a partial run leaves the
    // binder marked as cleared.
    this.target = null;

    target.nightTextView = null;
    target.chooseGoodsImageView = null;
    target.chooseNameTextView = null;
    target.chooseMoneyTextView = null;
    target.chooseLineOneView = null;
    target.chooseValueRecyclerView = null;
    target.skuSelectLayout = null;
    target.chooseRelativeLayout = null;
    target.lineView = null;
    target.shopTextView = null;
    target.customerTextView = null;
    target.faverTextView = null;
    target.addCartTextView = null;
    target.buyTextView = null;
    target.bottomLinearLayout = null;
    target.mainRelativeLayout = null;
    target.goodsDetailContentFragment = null;
    target.tvNoGoods = null;
    target.lay_buy_and_add_cart = null;
    target.tvOkBuy = null;
    target.ivCloseChooseLay = null;
    target.layNetwork = null;
    target.ivGoodsCover = null;
  }
}
