/*
 * Connects GoodsCategoryActivity's view fields to views found by id under the given root, and
 * wires the more arrow and the back button to onViewClick through debouncing listeners. The
 * constructor does every lookup at once and fails if a required view is missing or of the wrong
 * type. unbind clears the fields and the listeners and may be called only once.
 */
package com.jaltabex.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.widget.CategoryExpandView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsCategoryActivity_ViewBinding implements Unbinder {
  private GoodsCategoryActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View ivMoreView;

  private View backImgView;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(final GoodsCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.goodsCategoryTitle = Utils.findRequiredViewAsType(source, R.id.goods_category_title, "field 'goodsCategoryTitle'", AppCompatTextView.class);
    target.goodsCategoryTag = Utils.findRequiredViewAsType(source, R.id.goods_category_tag, "field 'goodsCategoryTag'", MagicIndicator.class);
    target.goodsCategoryViewpager = Utils.findRequiredViewAsType(source, R.id.goods_category_viewpager, "field 'goodsCategoryViewpager'", ViewPager.class);
    target.goodsCategoryExpandView = Utils.findRequiredViewAsType(source, R.id.goods_category_expand_view, "field 'goodsCategoryExpandView'", CategoryExpandView.class);
    // One lookup serves both the ivMore field and its click handler, so the view is cast
    // afterwards instead of being looked up again.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back button has no field; only its listener is attached, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCategoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsCategoryTitle = null;
    target.goodsCategoryTag = null;
    target.goodsCategoryViewpager = null;
    target.goodsCategoryExpandView = null;
    target.ivMore = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
