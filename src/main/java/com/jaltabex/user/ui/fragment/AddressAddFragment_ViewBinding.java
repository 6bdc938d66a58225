/*
 * Connects AddressAddFragment's layout to its code: seven views are looked up and stored in the
 * fragment's fields, an eighth, the close icon, only gets a listener, and a click on any of the
 * eight calls the fragment's onViewClicked with the clicked view, so that method tells them apart
 * by the view. Each clicked view is also kept in a field here so unbind can take its listener off;
 * unbind clears the fragment's fields and those listeners and may be called once.
 */
package com.jaltabex.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class AddressAddFragment_ViewBinding implements Unbinder {
  private AddressAddFragment target;

  /**
   * Each of these fields holds one clickable view, set in the constructor and used only by unbind.
   */
  private View areaTextViewClick;

  private View areaEditTextLayoutClick;

  private View saveTextViewClick;

  private View nameEditTextClick;

  private View mobileEditTextClick;

  private View addressEditTextClick;

  private View ivClearClick;

  private View ivCloseClick;

  @UiThread
  public AddressAddFragment_ViewBinding(final AddressAddFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is not in the layout; the message names both the field and the
    // click method so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.areaTextView, "field 'areaTextView' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws on a mismatch.
    target.areaTextView = Utils.castView(view, R.id.areaTextView, "field 'areaTextView'", AppCompatTextView.class);
    areaTextViewClick = view;
    // The debouncing listener drops a click that comes too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaEditTextLayout, "field 'areaEditTextLayout' and method 'onViewClicked'");
    target.areaEditTextLayout = Utils.castView(view, R.id.areaEditTextLayout, "field 'areaEditTextLayout'", LinearLayoutCompat.class);
    areaEditTextLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTextView, "field 'saveTextView' and method 'onViewClicked'");
    target.saveTextView = Utils.castView(view, R.id.saveTextView, "field 'saveTextView'", AppCompatTextView.class);
    saveTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText' and method 'onViewClicked'");
    target.nameEditText = Utils.castView(view, R.id.nameEditText, "field 'nameEditText'", AppCompatEditText.class);
    nameEditTextClick = view;
    // The edit texts' clicks reach onViewClicked as well, not only the buttons'.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileEditText, "field 'mobileEditText' and method 'onViewClicked'");
    target.mobileEditText = Utils.castView(view, R.id.mobileEditText, "field 'mobileEditText'", AppCompatEditText.class);
    mobileEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressEditText, "field 'addressEditText' and method 'onViewClicked'");
    target.addressEditText = Utils.castView(view, R.id.addressEditText, "field 'addressEditText'", AppCompatEditText.class);
    addressEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivClose has no field in the fragment, so its message names only the method and unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseClick = view;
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
    AddressAddFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views.
    target.areaTextView = null;
    target.areaEditTextLayout = null;
    target.saveTextView = null;
    target.nameEditText = null;
    target.mobileEditText = null;
    target.addressEditText = null;
    target.ivClear = null;

    // Each listener holds the fragment, so it is removed; otherwise the views would keep the
    // fragment reachable.
    areaTextViewClick.setOnClickListener(null);
    areaTextViewClick = null;
    areaEditTextLayoutClick.setOnClickListener(null);
    areaEditTextLayoutClick = null;
    saveTextViewClick.setOnClickListener(null);
    saveTextViewClick = null;
    nameEditTextClick.setOnClickListener(null);
    nameEditTextClick = null;
    mobileEditTextClick.setOnClickListener(null);
    mobileEditTextClick = null;
    addressEditTextClick.setOnClickListener(null);
    addressEditTextClick = null;
    ivClearClick.setOnClickListener(null);
    ivClearClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
  }
}
