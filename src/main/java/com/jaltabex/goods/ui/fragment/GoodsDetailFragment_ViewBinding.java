/*
 * Looks up each view the goods detail fragment needs in its inflated layout and stores it in the
 * matching field of the fragment, then clears all those fields again when unbind is called. The
 * constructor runs once per view creation, with the fragment and the root view. unbind must follow
 * once that view hierarchy is torn down. The binding keeps the fragment only between these two
 * calls, and a second unbind is rejected.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.jaltabex.framework.widget.CusNestedScrollView;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.widget.GoodsShopView;

/**
 * One instance serves one bind: it is created with a fragment and its root view, and it is spent
 * by a single unbind.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; the null is what makes a repeated unbind
   * fail.
   */
  private GoodsDetailFragment target;

  /**
   * Must run on the UI thread. Every lookup searches only below source, so source has to be the
   * root view inflated for this fragment.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If a view is
    // missing, ButterKnife throws, and the quoted field description names the field in the error
    // message, so binding fails at once rather than leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.complainListToolbar = Utils.findRequiredViewAsType(source, R.id.complainListToolbar, "field 'complainListToolbar'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivDetailCartFloat = Utils.findRequiredViewAsType(source, R.id.iv_detail_cart_float, "field 'ivDetailCartFloat'", ImageView.class);
    target.ivDetailCart = Utils.findRequiredViewAsType(source, R.id.iv_detail_cart, "field 'ivDetailCart'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.mainBanner, "field 'mainBanner'", Banner.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.marketPriceTextView = Utils.findRequiredViewAsType(source, R.id.marketPriceTextView, "field 'marketPriceTextView'", AppCompatTextView.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", AppCompatTextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.evaluateServiceTextView = Utils.findRequiredViewAsType(source, R.id.evaluateServiceTextView, "field 'evaluateServiceTextView'", AppCompatTextView.class);
    target.evaluateDescTextView = Utils.findRequiredViewAsType(source, R.id.evaluateDescTextView, "field 'evaluateDescTextView'", AppCompatTextView.class);
    target.evaluateMoreTextView = Utils.findRequiredViewAsType(source, R.id.evaluateMoreTextView, "field 'evaluateMoreTextView'", AppCompatTextView.class);
    target.evaluateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.evaluateRelativeLayout, "field 'evaluateRelativeLayout'", RelativeLayout.class);
    target.evaluateRecyclerView = Utils.findRequiredViewAsType(source, R.id.evaluateRecyclerView, "field 'evaluateRecyclerView'", RecyclerView.class);
    target.goodsDetailInfoTitle = Utils.findRequiredViewAsType(source, R.id.goodsDetailInfoTitle, "field 'goodsDetailInfoTitle'", AppCompatTextView.class);
    target.priceDescrptionTitle = Utils.findRequiredViewAsType(source, R.id.priceDescrptionTitle, "field 'priceDescrptionTitle'", AppCompatTextView.class);
    target.priceDescrptionInfo = Utils.findRequiredViewAsType(source, R.id.priceDescrptionInfo, "field 'priceDescrptionInfo'", LinearLayoutCompat.class);
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayoutCompat.class);


    // The scroll container is the framework's own CusNestedScrollView, so the layout must declare
    // that exact class under this id or the cast fails.
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", CusNestedScrollView.class);

    // The promotion container and the three promotion tag views that follow are bound by
    // snake_case ids that differ from the field names. A renamed id has to be changed here as
    // well.
    target.mPromotioncontainer = Utils.findRequiredViewAsType(source, R.id.promotion_container, "field 'mPromotioncontainer'", RelativeLayout.class);
    target.mPromotionTagOne = Utils.findRequiredViewAsType(source, R.id.promotion_tag_one, "field 'mPromotionTagOne'", TextView.class);
    target.mPromotionTagTwo = Utils.findRequiredViewAsType(source, R.id.promotion_tag_two, "field 'mPromotionTagTwo'", TextView.class);
    target.mPromotionTagThree = Utils.findRequiredViewAsType(source, R.id.promotion_tag_three, "field 'mPromotionTagThree'", TextView.class);
    target.goodsShopView = Utils.findRequiredViewAsType(source, R.id.gsv_shop, "field 'goodsShopView'", GoodsShopView.class);
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
    target.rlMarquee = Utils.findRequiredViewAsType(source, R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
    // layService is bound as a plain View with no cast, so any view type in the layout is accepted
    // under this id.
    target.layService = Utils.findRequiredView(source, R.id.lay_service, "field 'layService'");
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);

  }

  /**
   * Nulls every field this binding set, so the fragment stops holding views from a hierarchy that
   * has been destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above trips on any later call
    // even though the local copy is still used below.
    this.target = null;

    // The fields are nulled in the same order they were bound. A field added to the constructor
    // needs a matching line here, or the fragment keeps a reference to the old view.
    target.ivBack = null;
    target.complainListToolbar = null;
    target.tvTitle = null;
    target.ivDetailCartFloat = null;
    target.ivDetailCart = null;
    target.backImageView = null;
    target.mainBanner = null;
    target.moneyTextView = null;
    target.marketPriceTextView = null;
    target.saleTextView = null;
    target.nameTextView = null;
    target.evaluateServiceTextView = null;
    target.evaluateDescTextView = null;
    target.evaluateMoreTextView = null;
    target.evaluateRelativeLayout = null;
    target.evaluateRecyclerView = null;
    target.goodsDetailInfoTitle = null;
    target.priceDescrptionTitle = null;
    target.priceDescrptionInfo = null;
    target.contentLinearLayout = null;
    target.mainScrollView = null;
    target.mPromotioncontainer = null;
    target.mPromotionTagOne = null;
    target.mPromotionTagTwo = null;
    target.mPromotionTagThree = null;
    target.goodsShopView = null;
    target.rvGoodsDetail = null;
    target.rlMarquee = null;
    target.layService = null;
    target.tvServiceContent = null;
  }
}
