/*
 * Looks up the search-results screen's views by id inside a given root view and stores them in the
 * fragment's fields, then clears those same fields on unbind. The constructor must run after the
 * layout has been inflated, because every lookup is required to succeed. unbind may run only once
 * per binding, and after it all twelve view fields on the fragment are null.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.DrawableRadioButton;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.widget.SearchFilterView;

public class GoodsSearchResultsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GoodsSearchResultsFragment target;

  @UiThread
  public GoodsSearchResultsFragment_ViewBinding(GoodsSearchResultsFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is absent from source or the
    // view is not of the given class. The quoted field name is used in that error message.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", AppCompatEditText.class);
    target.goodsEditCancel = Utils.findRequiredViewAsType(source, R.id.goods_edit_cancel, "field 'goodsEditCancel'", AppCompatImageView.class);
    target.toolbarLinearLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLinearLayout, "field 'toolbarLinearLayout'", FrameLayout.class);
    target.orderTextView = Utils.findRequiredViewAsType(source, R.id.orderTextView, "field 'orderTextView'", DrawableRadioButton.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", RadioButton.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", AppCompatTextView.class);
    target.screenTextView = Utils.findRequiredViewAsType(source, R.id.screenTextView, "field 'screenTextView'", AppCompatTextView.class);
    target.goodsFilterLayout = Utils.findRequiredViewAsType(source, R.id.goods_filter_layout, "field 'goodsFilterLayout'", LinearLayoutCompat.class);
    target.goodsIncludeGoodsFilter = Utils.findRequiredViewAsType(source, R.id.goods_include_goods_filter, "field 'goodsIncludeGoodsFilter'", SearchFilterView.class);
    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_search_result_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LSEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchResultsFragment target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be collected while the fragment
    // instance itself stays alive.
    target.backImageView = null;
    target.searchEditText = null;
    target.goodsEditCancel = null;
    target.toolbarLinearLayout = null;
    target.orderTextView = null;
    target.saleTextView = null;
    target.priceTextView = null;
    target.screenTextView = null;
    target.goodsFilterLayout = null;
    target.goodsIncludeGoodsFilter = null;
    target.mCustomSmartRefreshLayout = null;
    target.emptyView = null;
  }
}
