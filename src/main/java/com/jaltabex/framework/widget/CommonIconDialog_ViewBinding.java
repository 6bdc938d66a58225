/*
 * Fills CommonIconDialog's icon, title, message and submit fields from the source view and sends
 * submit clicks to onViewClicked through a DebouncingOnClickListener. unbind nulls those fields
 * and the submit listener, and may run only once.
 */
package com.jaltabex.framework.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.R;

public class CommonIconDialog_ViewBinding implements Unbinder {
  private CommonIconDialog target;

  private View submitView;

  @UiThread
  public CommonIconDialog_ViewBinding(final CommonIconDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or holds another view type, so the layout must
    // contain all four views.
    target.framewordDialogTitle = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_title, "field 'framewordDialogTitle'", AppCompatTextView.class);
    target.framewordDialogContent = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_content, "field 'framewordDialogContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit' and method 'onViewClicked'");
    target.framewordDialogSubmit = Utils.castView(view, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit'", AppCompatTextView.class);
    // Kept so unbind can remove the listener set just below.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon is looked up last; each lookup stands alone, so the order has no effect.
    target.framewordDialogIcon = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_icon, "field 'framewordDialogIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonIconDialog target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framewordDialogTitle = null;
    target.framewordDialogContent = null;
    target.framewordDialogSubmit = null;
    target.framewordDialogIcon = null;

    // Drops the listener's hold on the dialog.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
