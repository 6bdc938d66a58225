/*
 * Looks up the container, text and check mark of a CancelReasonAdapter.ViewHolder by id in the
 * reason row view and writes them into the holder; unbind clears them. Unbinding twice throws
 * IllegalStateException, because the first call nulls the target.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class CancelReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelReasonAdapter.ViewHolder target;

  @UiThread
  public CancelReasonAdapter$ViewHolder_ViewBinding(CancelReasonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist with the listed class, for example a RelativeLayout for the container,
    // or the lookup fails with a message naming the field.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.reasonContainer, "field 'mContainer'", RelativeLayout.class);
    target.mReasonText = Utils.findRequiredViewAsType(source, R.id.reasonText, "field 'mReasonText'", TextView.class);
    target.mReasonSelect = Utils.findRequiredViewAsType(source, R.id.reasonSelect, "field 'mReasonSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelReasonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mReasonText = null;
    target.mReasonSelect = null;
  }
}
