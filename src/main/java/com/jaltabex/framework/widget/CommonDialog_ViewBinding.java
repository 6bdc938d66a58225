/*
 * Fills CommonDialog's four view fields from the given source view and routes clicks on its cancel
 * and submit views to onViewClicked; ButterKnife.bind in the dialog leads here. unbind undoes this
 * by nulling the fields and the click listeners, so the views and the dialog stop referring to
 * each other.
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

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View cancelView;

  private View submitView;

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.framewordDialogTitle = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_title, "field 'framewordDialogTitle'", AppCompatTextView.class);
    target.framewordDialogContent = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_content, "field 'framewordDialogContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.frameword_dialog_cancel, "field 'framewordDialogCancel' and method 'onViewClicked'");
    target.framewordDialogCancel = Utils.castView(view, R.id.frameword_dialog_cancel, "field 'framewordDialogCancel'", AppCompatTextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that follow the first too quickly, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit' and method 'onViewClicked'");
    target.framewordDialogSubmit = Utils.castView(view, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit'", AppCompatTextView.class);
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
    CommonDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framewordDialogTitle = null;
    target.framewordDialogContent = null;
    target.framewordDialogCancel = null;
    target.framewordDialogSubmit = null;

    // Removing the listeners drops their reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
