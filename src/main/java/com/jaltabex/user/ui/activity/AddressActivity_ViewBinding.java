/*
 * Connects AddressActivity's layout to its fields and click handler. The constructor finds the
 * list and the add-address text view by id and assigns them to the activity. It then gives the add
 * text, the back image and the add container debounced click listeners that all forward the
 * clicked view to onViewClicked. unbind undoes this once, and a second call throws
 * IllegalStateException.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; the back image and
   * container have no field on the activity.
   */
  private View addAddressTextViewClick;

  private View backImageViewClick;

  private View addAddressContainerClick;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.addressListViewPager = Utils.findRequiredViewAsType(source, R.id.addressListViewPager, "field 'addressListViewPager'", RecyclerView.class);
    // One lookup serves both as the activity field and as the click source, so the description
    // names both uses.
    View view = Utils.findRequiredView(source, R.id.addAddressTextView, "field 'addAddressTextView' and method 'onViewClicked'");
    target.addAddressTextView = Utils.castView(view, R.id.addAddressTextView, "field 'addAddressTextView'", AppCompatTextView.class);
    addAddressTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClicked'");
    backImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddressContainer, "method 'onViewClicked'");
    addAddressContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressListViewPager = null;
    target.addAddressTextView = null;

    // Removing the listeners stops these views calling into an activity whose fields are now null.
    addAddressTextViewClick.setOnClickListener(null);
    addAddressTextViewClick = null;
    backImageViewClick.setOnClickListener(null);
    backImageViewClick = null;
    addAddressContainerClick.setOnClickListener(null);
    addAddressContainerClick = null;
  }
}
