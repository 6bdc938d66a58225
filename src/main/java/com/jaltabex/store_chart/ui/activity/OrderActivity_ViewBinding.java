package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.ChartResources;
import com.jaltabex.store_chart.ui.widget.CustomListView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View backView;

  private View haveAddressView;

  private View noAddressView;

  private View submitView;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, ChartResources.ChartIds.orderListView, "field 'mListView'", CustomListView.class);
    target.mSelectName = Utils.findRequiredViewAsType(source, ChartResources.ChartIds.name, "field 'mSelectName'", TextView.class);
    target.mSelectPhone = Utils.findRequiredViewAsType(source, ChartResources.ChartIds.phone, "field 'mSelectPhone'", TextView.class);
    target.mSelectAddress = Utils.findRequiredViewAsType(source, ChartResources.ChartIds.address, "field 'mSelectAddress'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, ChartResources.ChartIds.orderAmount, "field 'mOrderAmount'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, ChartResources.ChartIds.totalPrice, "field 'mOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, ChartResources.ChartIds.orderBack, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, ChartResources.ChartIds.orderBack, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, ChartResources.ChartIds.haveAddressContainer, "field 'mHaveAddressContainer' and method 'onViewClick'");
    target.mHaveAddressContainer = Utils.castView(view, ChartResources.ChartIds.haveAddressContainer, "field 'mHaveAddressContainer'", RelativeLayout.class);
    haveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, ChartResources.ChartIds.noAddressContainer, "field 'mNoAddressContainer' and method 'onViewClick'");
    target.mNoAddressContainer = Utils.castView(view, ChartResources.ChartIds.noAddressContainer, "field 'mNoAddressContainer'", RelativeLayout.class);
    noAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAddressUnderLine = Utils.findRequiredView(source, ChartResources.ChartIds.addressUnderLine, "field 'mAddressUnderLine'");
    view = Utils.findRequiredView(source, ChartResources.ChartIds.submitPay, "method 'onViewClick'");
    submitView = view;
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
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSelectName = null;
    target.mSelectPhone = null;
    target.mSelectAddress = null;
    target.mOrderAmount = null;
    target.mOrderPrice = null;
    target.mBack = null;
    target.mHaveAddressContainer = null;
    target.mNoAddressContainer = null;
    target.mAddressUnderLine = null;

    backView.setOnClickListener(null);
    backView = null;
    haveAddressView.setOnClickListener(null);
    haveAddressView = null;
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
