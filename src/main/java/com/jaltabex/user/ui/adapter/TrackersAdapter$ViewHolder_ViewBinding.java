/*
 * Connects a TrackersAdapter.ViewHolder to one tracker row layout. The constructor stores the
 * holder, then finds five views by id, checked against their expected types, into its fields.
 * unbind nulls those fields and the stored target, and a second call throws.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.user.R;
import com.jaltabex.user.ui.view.TrackerLine;

public class TrackersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackersAdapter.ViewHolder target;

  @UiThread
  public TrackersAdapter$ViewHolder_ViewBinding(TrackersAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops the binding here, with the quoted field name
    // in the error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.trackerLine = Utils.findRequiredViewAsType(source, R.id.tracker_line, "field 'trackerLine'", TrackerLine.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackersAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws instead of clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.trackerLine = null;
    target.tvStatus = null;
    target.tvStatusContent = null;
  }
}
