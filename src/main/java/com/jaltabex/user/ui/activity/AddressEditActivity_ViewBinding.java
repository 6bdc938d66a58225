/*
 * Binds the edit-address layout to an AddressEditActivity. The constructor looks up the ten views
 * whose fields the activity declares and hooks only the back image, area text, area row and save
 * button to onViewClicked, which matches that method's @OnClick list. The other six views are
 * found and cast without listeners. unbind may be called only once; it nulls every bound field and
 * detaches the four listeners.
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

public class AddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the binding is already
     * cleared.
     */
    private AddressEditActivity target;

    /**
     * Only views that got a listener are kept, so unbind removes exactly those four.
     */
    private View viewBackImage;
    private View viewAreaText;
    private View viewAreaLayout;
    private View viewSave;

    @UiThread
    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;

        View view;
        // Both lookups fail at bind time, naming the field in the message, if the id is missing or
        // the view is not an AppCompatImageView.
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", AppCompatImageView.class);
        viewBackImage = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, so a fast double tap on save is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tradeListToolbar = Utils.findRequiredViewAsType(source, R.id.tradeListToolbar, "field 'tradeListToolbar'", Toolbar.class);
        // The text inputs, the switch and the layouts below are bound by type alone with no
        // listener, so taps on them never reach onViewClicked.
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", AppCompatEditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.areaTextView, "field 'areaTextView' and method 'onViewClicked'");
        target.areaTextView = Utils.castView(view, R.id.areaTextView, "field 'areaTextView'", AppCompatTextView.class);
        viewAreaText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The area text and the row around it both open the area picker, so both are routed to the
        // same handler.
        view = Utils.findRequiredView(source, R.id.areaEditTextLayout, "field 'areaEditTextLayout' and method 'onViewClicked'");
        target.areaEditTextLayout = Utils.castView(view, R.id.areaEditTextLayout, "field 'areaEditTextLayout'", LinearLayoutCompat.class);
        viewAreaLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", AppCompatEditText.class);
        target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.defaultSwitch, "field 'defaultSwitch'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.saveTextView, "field 'saveTextView' and method 'onViewClicked'");
        target.saveTextView = Utils.castView(view, R.id.saveTextView, "field 'saveTextView'", AppCompatTextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressEditActivity target = this.target;
        // A second call throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, any read of these fields in the activity returns null.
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

        // Each listener captures the target, so removing it stops the view from holding the
        // activity after unbind.
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewAreaText.setOnClickListener(null);
        viewAreaText = null;
        viewAreaLayout.setOnClickListener(null);
        viewAreaLayout = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
