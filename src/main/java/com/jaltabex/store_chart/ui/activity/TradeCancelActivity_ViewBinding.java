/*
 * Connects TradeCancelActivity's reason list field and its click handler to the layout. The
 * constructor finds the RecyclerView and the back and submit views. It attaches debouncing
 * listeners to the back and submit views that forward clicks to onViewClick. unbind clears the
 * list field and removes both listeners.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class TradeCancelActivity_ViewBinding implements Unbinder {
  private TradeCancelActivity target;

  private View imgBackView;

  private View cancelSubmitView;

  @UiThread
  public TradeCancelActivity_ViewBinding(final TradeCancelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no RecyclerView with this id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.reasonList, "field 'mListView'", RecyclerView.class);
    // The back and submit views have no fields in the activity. They are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelSubmit, "method 'onViewClick'");
    cancelSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeCancelActivity target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    cancelSubmitView.setOnClickListener(null);
    cancelSubmitView = null;
  }
}
