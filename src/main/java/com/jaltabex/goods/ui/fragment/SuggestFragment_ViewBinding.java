/*
 * Binds SuggestFragment's refresh-layout field to the view with id custom_refresh_layout in the
 * inflated source, and clears it again. unbind nulls both the target reference and the field, so a
 * second unbind throws IllegalStateException.
 */
package com.jaltabex.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.R;

public class SuggestFragment_ViewBinding implements Unbinder {
  private SuggestFragment target;

  @UiThread
  public SuggestFragment_ViewBinding(SuggestFragment target, View source) {
    this.target = target;

    target.customSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.custom_refresh_layout, "field 'customSmartRefreshLayout'", CustomSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customSmartRefreshLayout = null;
  }
}
