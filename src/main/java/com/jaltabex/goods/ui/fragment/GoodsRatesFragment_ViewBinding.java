/*
 * Binds the review screen's pager and tag layout fields, and routes taps on the back image to the
 * fragment's onViewClicked. unbind clears both fields and removes that click listener.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.widget.NoScrollViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsRatesFragment_ViewBinding implements Unbinder {
  private GoodsRatesFragment target;

  /**
   * The back view is kept here only so unbind can remove its listener, because the fragment has no
   * field for it.
   */
  private View backImageView;

  @UiThread
  public GoodsRatesFragment_ViewBinding(final GoodsRatesFragment target, View source) {
    this.target = target;

    View view;
    target.rateListViewPager = Utils.findRequiredViewAsType(source, R.id.rateListViewPager, "field 'rateListViewPager'", NoScrollViewPager.class);
    target.ratesFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.rates_flexbox_layout, "field 'ratesFlexboxLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClicked'");
    backImageView = view;
    // The debouncing listener ignores taps that arrive before the previous tap has been processed,
    // so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRatesFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateListViewPager = null;
    target.ratesFlexboxLayout = null;

    // Removing the listener stops the view from holding this binding and, through it, the
    // fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
