/*
 * Binds ComplainListActivity's back image, refresh layout and empty view by id. It gives the back
 * image a debounced click listener that calls the no-argument onViewClicked. unbind clears the
 * fields and that listener, and throws IllegalStateException if called a second time.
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

public class ComplainListActivity_ViewBinding implements Unbinder {
  private ComplainListActivity target;

  /**
   * The only view given a listener, kept so unbind can detach it.
   */
  private View backImageViewClick;

  @UiThread
  public ComplainListActivity_ViewBinding(ComplainListActivity target, View source) {
    this.target = target;

    // The required lookups fail while binding if the layout lacks the id, rather than leaving a
    // null field.
    View view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.complain_pull_refresh_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LSEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainListActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.mCustomSmartRefreshLayout = null;
    target.emptyView = null;

    // Detaching the listener stops later clicks from reaching the activity.
    backImageViewClick.setOnClickListener(null);
    backImageViewClick = null;
  }
}
