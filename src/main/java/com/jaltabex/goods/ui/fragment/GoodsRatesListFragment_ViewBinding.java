/*
 * Binds a GoodsRatesListFragment's refresh layout and empty view by id from an inflated hierarchy,
 * and clears both fields again on unbind.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.goods.R;

public class GoodsRatesListFragment_ViewBinding implements Unbinder {
  private GoodsRatesListFragment target;

  @UiThread
  public GoodsRatesListFragment_ViewBinding(GoodsRatesListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails here at bind time rather than later.
    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.custom_refresh_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LSEmptyView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoodsRatesListFragment target = this.target;
    // The nulled target doubles as the bound flag: a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSmartRefreshLayout = null;
    target.emptyView = null;
  }
}
