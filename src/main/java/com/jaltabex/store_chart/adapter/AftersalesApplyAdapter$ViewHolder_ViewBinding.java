/*
 * Fills the three row views of an AftersalesApplyAdapter.ViewHolder from its inflated item layout
 * and clears them on unbind. The constructor looks up each id once. It fails at once if an id is
 * missing or its view has the wrong class.
 */
package com.jaltabex.store_chart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class AftersalesApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AftersalesApplyAdapter.ViewHolder target;

  @UiThread
  public AftersalesApplyAdapter$ViewHolder_ViewBinding(AftersalesApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'mContentText'", TextView.class);
    target.mContentSelect = Utils.findRequiredViewAsType(source, R.id.contentSelect, "field 'mContentSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AftersalesApplyAdapter.ViewHolder target = this.target;
    // unbind works once per binding. The target is nulled before the fields, so a second call
    // throws here instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mContentText = null;
    target.mContentSelect = null;
  }
}
