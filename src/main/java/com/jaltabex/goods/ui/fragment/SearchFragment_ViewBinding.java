/*
 * Binds SearchFragment's search bar and both category lists with ButterKnife. The constructor
 * finds each required view by id and casts it into the fragment field, failing when a view is
 * missing or of the wrong type. unbind nulls those fields, which the load callback in
 * SearchFragment checks before it rebuilds the lists.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.goodsFragmentSearchLayout = Utils.findRequiredViewAsType(source, R.id.goods_fragment_search_layout, "field 'goodsFragmentSearchLayout'", FrameLayout.class);
    target.goodsFragmentListCategoryL1 = Utils.findRequiredViewAsType(source, R.id.goods_fragment_list_category_l1, "field 'goodsFragmentListCategoryL1'", ListView.class);
    target.goodsFragmentListCategoryL2 = Utils.findRequiredViewAsType(source, R.id.goods_fragment_list_category_l2, "field 'goodsFragmentListCategoryL2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsFragmentSearchLayout = null;
    target.goodsFragmentListCategoryL1 = null;
    target.goodsFragmentListCategoryL2 = null;
  }
}
