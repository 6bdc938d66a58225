/*
 * Fills CommonSingleDialog's title, message and submit fields from the source view and sends
 * submit clicks to onViewClicked through a DebouncingOnClickListener, which ignores clicks that
 * follow the first too quickly. unbind reverses this and throws if it is called again.
 */
package com.jaltabex.framework.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.R;

public class CommonSingleDialog_ViewBinding implements Unbinder {
  private CommonSingleDialog target;

  private View submitView;

  @UiThread
  public CommonSingleDialog_ViewBinding(final CommonSingleDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or of another type; the quoted text names the field in the
    // message.
    target.framewordDialogTitle = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_title, "field 'framewordDialogTitle'", AppCompatTextView.class);
    target.framewordDialogContent = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_content, "field 'framewordDialogContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit' and method 'onViewClicked'");
    target.framewordDialogSubmit = Utils.castView(view, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit'", AppCompatTextView.class);
    // Kept so unbind can remove its listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSingleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog drop its view references.
    target.framewordDialogTitle = null;
    target.framewordDialogContent = null;
    target.framewordDialogSubmit = null;

    // Removes the listener, which holds the dialog.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
