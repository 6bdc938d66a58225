/*
 * Binds the search activity's view fields to views found in a root view and clears them again on
 * unbind. The constructor fills every field at once, and unbind nulls the same fields, so the two
 * lists must change together when a field is added or removed.
 */
package com.jaltabex.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.DrawableTextView;
import com.jaltabex.framework.widget.lsui.LSUIFlexLayout;
import com.jaltabex.goods.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; null once unbind has run.
   */
  private GoodsSearchActivity target;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", AppCompatEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteImageView, "field 'deleteImageView'", AppCompatImageView.class);
    target.mSearchShortCutLayout = Utils.findRequiredViewAsType(source, R.id.goods_search_short_cut, "field 'mSearchShortCutLayout'", RelativeLayout.class);
    target.mGoodsSearhSuggestList = Utils.findRequiredViewAsType(source, R.id.goods_search_suggest_list, "field 'mGoodsSearhSuggestList'", RecyclerView.class);
    target.mSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.goods_search_result_content_layout, "field 'mSearchResultLayout'", FrameLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", LSUIFlexLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.goodHotKeywordTitle = Utils.findRequiredViewAsType(source, R.id.goodHotKeywordTitle, "field 'goodHotKeywordTitle'", DrawableTextView.class);
    target.hotKeywordRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotKeywordRecyclerView, "field 'hotKeywordRecyclerView'", LSUIFlexLayout.class);
    target.goodsSearchHotKeyword = Utils.findRequiredViewAsType(source, R.id.goods_search_hot_keyword, "field 'goodsSearchHotKeyword'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references to the views.
    target.searchEditText = null;
    target.tvSearch = null;
    target.backImageView = null;
    target.deleteImageView = null;
    target.mSearchShortCutLayout = null;
    target.mGoodsSearhSuggestList = null;
    target.mSearchResultLayout = null;
    target.historyRecyclerView = null;
    target.ivClear = null;
    target.goodHotKeywordTitle = null;
    target.hotKeywordRecyclerView = null;
    target.goodsSearchHotKeyword = null;
  }
}
