/*
 * Wires the views of the main screen's layout into fields of a MainActivity and later clears them.
 * The constructor looks up each view under the given source view and stores it on the target.
 * unbind nulls those same fields and drops the target, so it must run at most once, after binding.
 */
package com.jaltabex.lsstore.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennora.mall.R;
import com.jaltabex.goods.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", NoScrollViewPager.class);
    target.mainTabHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home, "field 'mainTabHome'", AppCompatTextView.class);
    target.mainTabSuggest = Utils.findRequiredViewAsType(source, R.id.main_tab_suggest, "field 'mainTabSuggest'", AppCompatTextView.class);
    target.mainTabSearch = Utils.findRequiredViewAsType(source, R.id.main_tab_search, "field 'mainTabSearch'", AppCompatTextView.class);
    target.mainTabBuycar = Utils.findRequiredViewAsType(source, R.id.main_tab_buycar, "field 'mainTabBuycar'", AppCompatTextView.class);
    target.mainTabMysetting = Utils.findRequiredViewAsType(source, R.id.main_tab_mysetting, "field 'mainTabMysetting'", AppCompatTextView.class);
    target.navigationLinearLayout = Utils.findRequiredViewAsType(source, R.id.navigationLinearLayout, "field 'navigationLinearLayout'", LinearLayoutCompat.class);
    target.frameSpalsh = Utils.findRequiredViewAsType(source, R.id.frame_spalsh, "field 'frameSpalsh'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.mainContent = null;
    target.mainTabHome = null;
    target.mainTabSuggest = null;
    target.mainTabSearch = null;
    target.mainTabBuycar = null;
    target.mainTabMysetting = null;
    target.navigationLinearLayout = null;
    target.frameSpalsh = null;
  }
}
