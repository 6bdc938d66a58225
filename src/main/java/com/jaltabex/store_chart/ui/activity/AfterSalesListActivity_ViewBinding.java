/*
 * Connects AfterSalesListActivity's refresh layout and empty view fields to its layout and routes
 * back-button taps to onViewClick through a debouncing listener. unbind nulls those fields and
 * removes the listener; it may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_chart.R;

public class AfterSalesListActivity_ViewBinding implements Unbinder {
  private AfterSalesListActivity target;

  private View backView;

  @UiThread
  public AfterSalesListActivity_ViewBinding(final AfterSalesListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id or holds another view type.
    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", LSEmptyView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
    // backImg has no field in the activity, so its view is kept only to remove the listener in
    // unbind.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mCustomSmartRefreshLayout = null;
    target.mEmptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
