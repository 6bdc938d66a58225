/*
 * Binds the three views of a popup list row to the fields of a ViewHolder, and later clears them.
 * The constructor looks up each view by id inside the row and casts it to its expected type. It
 * fails if any view is missing. unbind may run only once after construction: it nulls the stored
 * target first, so a second call finds nothing to clear.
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

public class CustomPopwindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomPopwindowAdapter.ViewHolder target;

  @UiThread
  public CustomPopwindowAdapter$ViewHolder_ViewBinding(CustomPopwindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'mContentText'", TextView.class);
    target.mContentSelect = Utils.findRequiredViewAsType(source, R.id.contentSelect, "field 'mContentSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPopwindowAdapter.ViewHolder target = this.target;
    // A second unbind call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mContentText = null;
    target.mContentSelect = null;
  }
}
