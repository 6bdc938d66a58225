/*
 * Binds the complaint form's views to the activity fields by id and routes clicks on the back
 * icon, type row and confirm button to onViewClicked. The constructor looks up every view. unbind
 * clears those fields and detaches the three listeners. The target field doubles as the marker
 * that bindings are still live.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class ComplaintCreateActivity_ViewBinding implements Unbinder {
  private ComplaintCreateActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewBackImage;

  private View viewComplaintType;

  private View viewConfirm;

  @UiThread
  public ComplaintCreateActivity_ViewBinding(final ComplaintCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
    viewBackImage = view;
    // The debouncing listener ignores a click that lands before the main thread has finished with
    // the previous one, then forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComplaintTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type_hint, "field 'tvComplaintTypeHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llc_complaint_type, "field 'llcComplaintType' and method 'onViewClicked'");
    target.llcComplaintType = Utils.castView(view, R.id.llc_complaint_type, "field 'llcComplaintType'", LinearLayoutCompat.class);
    viewComplaintType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPhoneHint = Utils.findRequiredViewAsType(source, R.id.edit_phone_hint, "field 'editPhoneHint'", AppCompatEditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmTextView, "field 'confirmTextView' and method 'onViewClicked'");
    target.confirmTextView = Utils.castView(view, R.id.confirmTextView, "field 'confirmTextView'", AppCompatTextView.class);
    viewConfirm = view;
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
    ComplaintCreateActivity target = this.target;
    // A second unbind call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.tvComplaintTypeHint = null;
    target.llcComplaintType = null;
    target.editPhoneHint = null;
    target.editContent = null;
    target.confirmTextView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewComplaintType.setOnClickListener(null);
    viewComplaintType = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
