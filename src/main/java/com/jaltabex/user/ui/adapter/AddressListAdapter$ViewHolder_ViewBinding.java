/*
 * Looks up the eight views of one address list row by id, assigns them to the fields of
 * AddressListAdapter.ViewHolder, and clears those fields again in unbind. Construction and unbind
 * pair one to one: unbind nulls this.target, so a second call throws IllegalStateException.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at construction with the quoted field name when the id is missing or the
    // view is not of the given class. deleteTextView is looked up as an AppCompatImageView, so the
    // layout must use an image view at that id.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", AppCompatTextView.class);
    target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.deleteTextView, "field 'deleteTextView'", AppCompatImageView.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.areaTextView, "field 'areaTextView'", AppCompatTextView.class);
    target.defaultTextView = Utils.findRequiredViewAsType(source, R.id.defaultTextView, "field 'defaultTextView'", AppCompatTextView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.editTextView, "field 'editTextView'", AppCompatTextView.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    target.notdefaultTextView = Utils.findRequiredViewAsType(source, R.id.notdefaultTextView, "field 'notdefaultTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    // This binding sets no listeners, so unbind only has to drop the view references the holder
    // keeps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.mobileTextView = null;
    target.deleteTextView = null;
    target.areaTextView = null;
    target.defaultTextView = null;
    target.editTextView = null;
    target.mainRelativeLayout = null;
    target.notdefaultTextView = null;
  }
}
