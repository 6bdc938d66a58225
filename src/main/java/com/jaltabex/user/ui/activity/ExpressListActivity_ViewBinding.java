/*
 * Connects ExpressListActivity's three annotated views and its shared click handler to the layout,
 * and detaches them on unbind. The back image and the select text both pass their clicked view to
 * the same onViewClicked, which tells them apart by id. Both clickable views are kept in fields so
 * unbind can clear their listeners. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class ExpressListActivity_ViewBinding implements Unbinder {
  private ExpressListActivity target;

  private View backView;

  private View tvSelectView;

  @UiThread
  public ExpressListActivity_ViewBinding(final ExpressListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused for the second clickable view, and tvSelectView keeps its
    // own reference to it.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list only gets a type-checked lookup with no listener, so unbind just nulls its field.
    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.tvSelect = null;
    target.pullRefreshList = null;

    backView.setOnClickListener(null);
    backView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
