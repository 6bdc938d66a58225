/*
 * Looks up the order screen's views in a source view hierarchy and stores them in an
 * OrderActivity's fields. It also routes clicks on six of those views to the activity's
 * onViewClick through debouncing listeners. The constructor does every lookup at once, so a
 * missing or wrongly typed view fails when the binding is created. unbind reverses this by
 * clearing the activity's fields, detaching the listeners and dropping its own references, and it
 * works only once per instance.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.pay.PayView;
import com.jaltabex.framework.widget.LSLoadingView;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.CustomListView;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; set to null by unbind, which marks this binding as
   * cleared.
   */
  private OrderActivity target;

  /**
   * This and the next five fields hold the clickable views so unbind can remove their listeners.
   */
  private View backView;

  private View haveAddressView;

  private View noAddressView;

  private View submitView;

  private View bulletinTitleView;

  private View bulletinOpenView;

  /**
   * Requires source to contain every referenced id; the Utils lookups throw if a view is absent or
   * not of the expected class, and the quoted description names the field or method in that error.
   */
  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which must be fetched once and then both
    // cast and given a listener.
    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.orderListView, "field 'mListView'", CustomListView.class);
    target.mSelectName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mSelectName'", TextView.class);
    target.mSelectPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mSelectPhone'", TextView.class);
    target.mSelectAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mSelectAddress'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mOrderPrice'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.orderBack, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.orderBack, "field 'mBack'", ImageView.class);
    backView = view;
    // Each anonymous listener captures target; the debouncing base class suppresses rapid repeat
    // clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haveAddressContainer, "field 'mHaveAddressContainer' and method 'onViewClick'");
    target.mHaveAddressContainer = Utils.castView(view, R.id.haveAddressContainer, "field 'mHaveAddressContainer'", RelativeLayout.class);
    haveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noAddressContainer, "field 'mNoAddressContainer' and method 'onViewClick'");
    target.mNoAddressContainer = Utils.castView(view, R.id.noAddressContainer, "field 'mNoAddressContainer'", RelativeLayout.class);
    noAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Kept as a plain View, so no cast or type check is applied.
    target.mAddressUnderLine = Utils.findRequiredView(source, R.id.addressUnderLine, "field 'mAddressUnderLine'");
    target.mOrderContainer = Utils.findRequiredViewAsType(source, R.id.orderContainer, "field 'mOrderContainer'", RelativeLayout.class);
    target.mBulletinArea = Utils.findRequiredViewAsType(source, R.id.bulletinArea, "field 'mBulletinArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bulletinTitle, "field 'mBulletinTitle' and method 'onViewClick'");
    target.mBulletinTitle = Utils.castView(view, R.id.bulletinTitle, "field 'mBulletinTitle'", TextView.class);
    bulletinTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bulletinOpen, "field 'mBulletinOpen' and method 'onViewClick'");
    target.mBulletinOpen = Utils.castView(view, R.id.bulletinOpen, "field 'mBulletinOpen'", ImageView.class);
    bulletinOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBulletinContent = Utils.findRequiredViewAsType(source, R.id.bulletinContent, "field 'mBulletinContent'", TextView.class);
    target.mPayView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'mPayView'", PayView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoading'", LSLoadingView.class);
    // No activity field is bound here; submitView is the only reference to this view and exists
    // solely so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.submitPay, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call fails at the check above instead of
    // running twice.
    this.target = null;

    target.mListView = null;
    target.mSelectName = null;
    target.mSelectPhone = null;
    target.mSelectAddress = null;
    target.mOrderPrice = null;
    target.mBack = null;
    target.mHaveAddressContainer = null;
    target.mNoAddressContainer = null;
    target.mAddressUnderLine = null;
    target.mOrderContainer = null;
    target.mBulletinArea = null;
    target.mBulletinTitle = null;
    target.mBulletinOpen = null;
    target.mBulletinContent = null;
    target.mPayView = null;
    target.mLoading = null;

    // Removing the listeners matters because each one captures the activity; views that outlive
    // the binding would otherwise keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    haveAddressView.setOnClickListener(null);
    haveAddressView = null;
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bulletinTitleView.setOnClickListener(null);
    bulletinTitleView = null;
    bulletinOpenView.setOnClickListener(null);
    bulletinOpenView = null;
  }
}
