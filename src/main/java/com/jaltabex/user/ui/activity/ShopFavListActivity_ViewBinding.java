/*
 * Fills the favourite-shops activity's view fields from its root view on construction and empties
 * them in unbind. The back image is the only view given a listener, so it is kept in sourceView
 * for unbind to detach. unbind runs once per binding; a second call throws.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.user.R;

/**
 * Binds the favourite shops layout's views to the activity's fields and routes back-button clicks
 * to onViewClicked.
 */
public class ShopFavListActivity_ViewBinding implements Unbinder {
  private ShopFavListActivity target;

  private View sourceView;

  @UiThread
  public ShopFavListActivity_ViewBinding(final ShopFavListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    sourceView = view;
    // Debouncing drops further clicks until the first has been handled, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_pull_refresh_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LSEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFavListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the throw above.
    this.target = null;

    target.backImageView = null;
    target.mCustomSmartRefreshLayout = null;
    target.emptyView = null;

    // The anonymous listener captures the activity, so removing it stops the view from holding the
    // activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
