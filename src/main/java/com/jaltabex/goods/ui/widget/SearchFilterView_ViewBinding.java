package com.jaltabex.goods.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.GoodsResources.GoodsId;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFilterView_ViewBinding implements Unbinder {
  private SearchFilterView target;

  /**
   * Each required lookup throws if the id is missing or the view has another type; the quoted
   * field name goes into that error.
   */
  @UiThread
  public SearchFilterView_ViewBinding(SearchFilterView target, View source) {
    this.target = target;

    target.moneyTextView = Utils.findRequiredViewAsType(source, GoodsId.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.priceFromEditText = Utils.findRequiredViewAsType(source, GoodsId.priceFromEditText, "field 'priceFromEditText'", AppCompatEditText.class);
    target.lineTextView = Utils.findRequiredViewAsType(source, GoodsId.lineTextView, "field 'lineTextView'", AppCompatTextView.class);
    target.priceToEditText = Utils.findRequiredViewAsType(source, GoodsId.priceToEditText, "field 'priceToEditText'", AppCompatEditText.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, GoodsId.confirmTextView, "field 'confirmTextView'", AppCompatTextView.class);
    target.lineDivider = Utils.findRequiredView(source, GoodsId.line_divider, "field 'lineDivider'");
    target.typeTextView = Utils.findRequiredViewAsType(source, GoodsId.typeTextView, "field 'typeTextView'", AppCompatTextView.class);
    target.typeRecykeview = Utils.findRequiredViewAsType(source, GoodsId.typeRecykeview, "field 'typeRecykeview'", TagFlowLayout.class);
    target.screenRelativeLayout = Utils.findRequiredViewAsType(source, GoodsId.screenRelativeLayout, "field 'screenRelativeLayout'", RelativeLayout.class);
    target.goodsFilterBkGrey = Utils.findRequiredView(source, GoodsId.goodsFilterBkGrey, "field 'goodsFilterBkGrey'");
    target.filterRelativeLayout = Utils.findRequiredViewAsType(source, GoodsId.filterRelativeLayout, "field 'filterRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterView target = this.target;
    // A second unbind fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call is detected as a repeat.
    this.target = null;

    // Dropping the references lets the bound views be released along with the view.
    target.moneyTextView = null;
    target.priceFromEditText = null;
    target.lineTextView = null;
    target.priceToEditText = null;
    target.confirmTextView = null;
    target.lineDivider = null;
    target.typeTextView = null;
    target.typeRecykeview = null;
    target.screenRelativeLayout = null;
    target.goodsFilterBkGrey = null;
    target.filterRelativeLayout = null;
  }
}
