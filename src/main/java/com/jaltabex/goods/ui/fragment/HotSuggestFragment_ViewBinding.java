/*
 * Binds HotSuggestFragment's view fields with ButterKnife. The constructor finds each required
 * view by id in the source view and casts it into the field, failing when a view is missing or of
 * the wrong type. unbind sets those fields to null and drops the target.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.R;

public class HotSuggestFragment_ViewBinding implements Unbinder {
  private HotSuggestFragment target;

  @UiThread
  public HotSuggestFragment_ViewBinding(HotSuggestFragment target, View source) {
    this.target = target;

    target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.custom_refresh_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSuggestFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSmartRefreshLayout = null;
    target.tvTitle = null;
  }
}
