/*
 * Fills a CartFragment's view fields from an inflated layout and sends clicks on five of those
 * views (manage, select-all checkbox, pay, collect, delete) to the fragment's single onViewClick.
 * The constructor looks each view up by id and casts it to the field's type. It also holds the
 * five clickable views in this object's own fields. unbind reverses all of it: it clears the
 * fragment's fields, then detaches and drops the click listeners, and it may run only once per
 * binding.
 */
package com.jaltabex.store_chart.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.ui.widget.CustomExpandableListView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private CartFragment target;

  /**
   * The five clickable views are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  private View manageTextView;
  private View allCheckBoxView;
  private View goPayView;
  private View collectGoodsView;
  private View delGoodsView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // A required lookup: Butter Knife's Utils throws if the id is absent from source or the view
    // is not of the requested type, and the quoted text names the field in that error.
    target.mCartTitleContainer = Utils.findRequiredViewAsType(source, R.id.cartTitleContainer, "field 'mCartTitleContainer'", RelativeLayout.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.manageTextView, "field 'mManageTextView' and method 'onViewClick'");
    target.mManageTextView = Utils.castView(view, R.id.manageTextView, "field 'mManageTextView'", TextView.class);
    manageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, so onViewClick has to tell the views apart
        // from v, for example by its id.
        target.onViewClick(v);
      }
    });
    target.mCartListView = Utils.findRequiredViewAsType(source, R.id.cartListView, "field 'mCartListView'", CustomExpandableListView.class);
    target.mcartBottom = Utils.findRequiredViewAsType(source, R.id.cartBottom, "field 'mcartBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.allCheckBox, "field 'mAllCheckBox' and method 'onViewClick'");
    target.mAllCheckBox = Utils.castView(view, R.id.allCheckBox, "field 'mAllCheckBox'", CheckBox.class);
    allCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goPay, "field 'mGoPay' and method 'onViewClick'");
    target.mGoPay = Utils.castView(view, R.id.goPay, "field 'mGoPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectGoods, "field 'mCollectGoods' and method 'onViewClick'");
    target.mCollectGoods = Utils.castView(view, R.id.collectGoods, "field 'mCollectGoods'", TextView.class);
    collectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delGoods, "field 'mDelGoods' and method 'onViewClick'");
    target.mDelGoods = Utils.castView(view, R.id.delGoods, "field 'mDelGoods'", TextView.class);
    delGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo, "field 'mOrderInfo'", LinearLayout.class);
    target.mOrderEditor = Utils.findRequiredViewAsType(source, R.id.orderEditor, "field 'mOrderEditor'", RelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", LSEmptyView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartTitleContainer = null;
    target.mManageTextView = null;
    target.mCartListView = null;
    target.mcartBottom = null;
    target.mAllCheckBox = null;
    target.mTotalPriceView = null;
    target.mGoPay = null;
    target.mCollectGoods = null;
    target.mDelGoods = null;
    target.mOrderInfo = null;
    target.mOrderEditor = null;
    target.mEmptyView = null;
    target.nestedScrollView = null;

    // Each anonymous listener captures the fragment, so removing it stops these views from keeping
    // the fragment reachable after unbind.
    manageTextView.setOnClickListener(null);
    manageTextView = null;
    allCheckBoxView.setOnClickListener(null);
    allCheckBoxView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    collectGoodsView.setOnClickListener(null);
    collectGoodsView = null;
    delGoodsView.setOnClickListener(null);
    delGoodsView = null;
  }
}
