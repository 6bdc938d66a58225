/*
 * Binds the keyword text view of a search row to SearchKeyListAdapter.ViewHolder and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;

public class SearchKeyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchKeyListAdapter.ViewHolder target;

  @UiThread
  public SearchKeyListAdapter$ViewHolder_ViewBinding(SearchKeyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming nameTextView when the id is missing or the view is not an
    // AppCompatTextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
  }
}
