/*
 * Connects the address-add layout to its AddressAddActivity target. The constructor looks up ten
 * views by id, stores each in the target's matching field, and routes clicks on eight of them to
 * the target's single onViewClicked handler. Each clickable view is also kept in a field here so
 * that unbind can detach its listener later. The constructor must run on the UI thread before the
 * target reads any bound field, and unbind may be called only once; after it, every bound field on
 * the target is null.
 */
package com.jaltabex.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.user.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; nulling it marks the binding as cleared, which makes a second unbind call
     * fail.
     */
    private AddressAddActivity target;

    /**
     * These fields keep the clickable views only so unbind can remove the listeners attached in
     * the constructor; the target's own fields are nulled separately.
     */
    private View viewBackImage;
    private View viewNameEdit;
    private View viewMobileEdit;
    private View viewAreaText;
    private View viewAreaLayout;
    private View viewAddressEdit;
    private View viewDefaultSwitch;
    private View viewSave;

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not the expected type, both naming the field in the message, so a layout mismatch
        // fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
        viewBackImage = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still being handled, so a quick double tap reaches onViewClicked once; every listener
        // calls the same method, and the target tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The toolbar gets no click listener, so it is found and cast in one step and needs no
        // field here for unbind.
        target.tradeListToolbar = Utils.findRequiredViewAsType(source, R.id.tradeListToolbar, "field 'tradeListToolbar'", Toolbar.class);
        // Unlike the edit screen's binding, the three text inputs and the default switch are also
        // wired to onViewClicked here.
        view = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText' and method 'onViewClicked'");
        target.nameEditText = Utils.castView(view, R.id.nameEditText, "field 'nameEditText'", AppCompatEditText.class);
        viewNameEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobileEditText, "field 'mobileEditText' and method 'onViewClicked'");
        target.mobileEditText = Utils.castView(view, R.id.mobileEditText, "field 'mobileEditText'", AppCompatEditText.class);
        viewMobileEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.areaTextView, "field 'areaTextView' and method 'onViewClicked'");
        target.areaTextView = Utils.castView(view, R.id.areaTextView, "field 'areaTextView'", AppCompatTextView.class);
        viewAreaText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.areaEditTextLayout, "field 'areaEditTextLayout' and method 'onViewClicked'");
        target.areaEditTextLayout = Utils.castView(view, R.id.areaEditTextLayout, "field 'areaEditTextLayout'", LinearLayoutCompat.class);
        viewAreaLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressEditText, "field 'addressEditText' and method 'onViewClicked'");
        target.addressEditText = Utils.castView(view, R.id.addressEditText, "field 'addressEditText'", AppCompatEditText.class);
        viewAddressEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.defaultSwitch, "field 'defaultSwitch' and method 'onViewClicked'");
        target.defaultSwitch = Utils.castView(view, R.id.defaultSwitch, "field 'defaultSwitch'", SwitchCompat.class);
        viewDefaultSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveTextView, "field 'saveTextView' and method 'onViewClicked'");
        target.saveTextView = Utils.castView(view, R.id.saveTextView, "field 'saveTextView'", AppCompatTextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field type is RelativeLayout, so the layout's view with this id must be a
        // RelativeLayout or the cast check throws.
        target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call sees the bindings as gone.
        this.target = null;

        // After these writes, any code in the target that reads these fields gets null.
        target.backImageView = null;
        target.tradeListToolbar = null;
        target.nameEditText = null;
        target.mobileEditText = null;
        target.areaTextView = null;
        target.areaEditTextLayout = null;
        target.addressEditText = null;
        target.defaultSwitch = null;
        target.saveTextView = null;
        target.mainLinearLayout = null;

        // Each listener captures target, so it is removed from its view before this binding drops
        // the view reference.
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewNameEdit.setOnClickListener(null);
        viewNameEdit = null;
        viewMobileEdit.setOnClickListener(null);
        viewMobileEdit = null;
        viewAreaText.setOnClickListener(null);
        viewAreaText = null;
        viewAreaLayout.setOnClickListener(null);
        viewAreaLayout = null;
        viewAddressEdit.setOnClickListener(null);
        viewAddressEdit = null;
        viewDefaultSwitch.setOnClickListener(null);
        viewDefaultSwitch = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
