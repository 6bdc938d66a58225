/*
 * Connects ExpressInfoActivity's annotated fields and its click handler to views in the layout,
 * and detaches them again. The constructor looks each view up by id and fails if the view is
 * missing or has the wrong type. It keeps the back view so that unbind can remove that view's
 * listener. unbind may run only once, and a second call throws.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class ExpressInfoActivity_ViewBinding implements Unbinder {
  private ExpressInfoActivity target;

  private View backView;

  @UiThread
  public ExpressInfoActivity_ViewBinding(final ExpressInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on back
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLogiNoHint = Utils.findRequiredViewAsType(source, R.id.tv_logi_no_hint, "field 'tvLogiNoHint'", AppCompatTextView.class);
    target.tvExpressNameHint = Utils.findRequiredViewAsType(source, R.id.tv_express_name_hint, "field 'tvExpressNameHint'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later unbind call hit the exception above
    // rather than nulling the fields a second time.
    this.target = null;

    target.backImageView = null;
    target.tvLogiNoHint = null;
    target.tvExpressNameHint = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
