/*
 * Finds the five views of ExpressAddActivity, assigns them to the activity's fields, and sends
 * clicks on the back image and the confirm text to onViewClicked. unbind sets those fields to null
 * and detaches both listeners; it may be called only once.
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

public class ExpressAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already released.
   */
  private ExpressAddActivity target;

  /**
   * Kept so that unbind can detach the click listener from each clickable view.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public ExpressAddActivity_ViewBinding(final ExpressAddActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the field cast and for the listener; a missing view
    // or wrong type fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    backView = view;
    // ButterKnife's debouncing listener filters out clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editLogiNoHint = Utils.findRequiredViewAsType(source, R.id.edit_logi_no_hint, "field 'editLogiNoHint'", EditText.class);
    target.editPhoneHint = Utils.findRequiredViewAsType(source, R.id.edit_phone_hint, "field 'editPhoneHint'", EditText.class);
    target.editAddressHint = Utils.findRequiredViewAsType(source, R.id.edit_address_hint, "field 'editAddressHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmTextView, "field 'confirmTextView' and method 'onViewClicked'");
    target.confirmTextView = Utils.castView(view, R.id.confirmTextView, "field 'confirmTextView'", AppCompatTextView.class);
    confirmView = view;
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
    // Copied to a local variable so the activity's fields can still be cleared after this.target
    // is set to null.
    ExpressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.editLogiNoHint = null;
    target.editPhoneHint = null;
    target.editAddressHint = null;
    target.confirmTextView = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
