/*
 * ButterKnife binding for CategoryLv2Fragment. The constructor finds the refresh layout, the empty
 * view and the network view in source and writes them into the target's fields; unbind sets those
 * fields back to null. Each lookup is by R id and checks the view's type.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.lsui.LSUINetworkView;
import com.jaltabex.goods.R;

/**
 * Assigns the three views of CategoryLv2Fragment by R ids.
 */
public class CategoryLv2Fragment_ViewBinding implements Unbinder {

  private CategoryLv2Fragment target;

  @UiThread
  public CategoryLv2Fragment_ViewBinding(CategoryLv2Fragment target, View source) {
    this.target = target;

    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.custom_refresh_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LSEmptyView.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.lay_network, "field 'layNetwork'", LSUINetworkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryLv2Fragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSmartRefreshLayout = null;
    target.emptyView = null;
    target.layNetwork = null;
  }
}
