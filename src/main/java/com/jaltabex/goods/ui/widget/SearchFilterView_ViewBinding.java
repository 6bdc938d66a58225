/*
 * Binds each view field of SearchFilterView by looking up its id in a source view and casting the
 * result to the field's type, and clears those fields again on unbind. The constructor must run on
 * the UI thread, and a binding can be unbound only once.
 */
package com.jaltabex.goods.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFilterView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SearchFilterView target;

  @UiThread
  public SearchFilterView_ViewBinding(SearchFilterView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes ButterKnife throw, and the
    // quoted description names the field in the message.
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
    target.priceFromEditText = Utils.findRequiredViewAsType(source, R.id.priceFromEditText, "field 'priceFromEditText'", AppCompatEditText.class);
    target.lineTextView = Utils.findRequiredViewAsType(source, R.id.lineTextView, "field 'lineTextView'", AppCompatTextView.class);
    target.priceToEditText = Utils.findRequiredViewAsType(source, R.id.priceToEditText, "field 'priceToEditText'", AppCompatEditText.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirmTextView, "field 'confirmTextView'", AppCompatTextView.class);
    // These two fields are plain View, so no type cast is needed.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", AppCompatTextView.class);
    target.typeRecykeview = Utils.findRequiredViewAsType(source, R.id.typeRecykeview, "field 'typeRecykeview'", TagFlowLayout.class);
    target.screenRelativeLayout = Utils.findRequiredViewAsType(source, R.id.screenRelativeLayout, "field 'screenRelativeLayout'", RelativeLayout.class);
    target.goodsFilterBkGrey = Utils.findRequiredView(source, R.id.goodsFilterBkGrey, "field 'goodsFilterBkGrey'");
    target.filterRelativeLayout = Utils.findRequiredViewAsType(source, R.id.filterRelativeLayout, "field 'filterRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterView target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind fails at the check above instead of
    // running again.
    this.target = null;

    // Nulling every field leaves the panel object holding no references to its bound child views.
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
