/*
 * Binds ComplaintCancelActivity's reason field, submit text view and back image by id. The two
 * clickable views get debounced listeners that both call onViewClicked with the clicked view,
 * which then tells them apart by id. unbind clears every field and listener, and it may run only
 * once before it throws IllegalStateException.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class ComplaintCancelActivity_ViewBinding implements Unbinder {
  private ComplaintCancelActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View confirmTextViewClick;

  private View backImageViewClick;

  @UiThread
  public ComplaintCancelActivity_ViewBinding(ComplaintCancelActivity target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // One lookup serves as both the activity's confirmTextView field and a click source.
    View view = Utils.findRequiredView(source, R.id.frameword_dialog_cancel, "field 'confirmTextView' and method 'onViewClicked'");
    target.confirmTextView = Utils.castView(view, R.id.frameword_dialog_cancel, "field 'confirmTextView'", AppCompatTextView.class);
    confirmTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintCancelActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.confirmTextView = null;
    target.backImageView = null;

    // Listeners are removed after the fields are nulled, so no later click reaches the activity.
    confirmTextViewClick.setOnClickListener(null);
    confirmTextViewClick = null;
    backImageViewClick.setOnClickListener(null);
    backImageViewClick = null;
  }
}
