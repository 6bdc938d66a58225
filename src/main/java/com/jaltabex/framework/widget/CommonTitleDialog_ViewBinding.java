/*
 * Connects a CommonTitleDialog to its inflated layout. The constructor finds the title, cancel and
 * submit text views by id and stores them in the dialog's fields. Clicks on cancel and submit go
 * to the dialog's onViewClicked through debouncing listeners. unbind undoes all of this: it clears
 * the dialog's fields and both click listeners, and only one call per binding is allowed.
 */
package com.jaltabex.framework.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.R;

public class CommonTitleDialog_ViewBinding implements Unbinder {
    private CommonTitleDialog target;

    /**
     * These are kept so that unbind can detach the click listeners after the dialog's fields have
     * been nulled.
     */
    private View cancelView;
    private View submitView;

    @UiThread
    public CommonTitleDialog_ViewBinding(final CommonTitleDialog target, View source) {
        this.target = target;

        View view;
        target.framewordDialogTitle = Utils.findRequiredViewAsType(source, R.id.frameword_dialog_title, "field 'framewordDialogTitle'", AppCompatTextView.class);
        // findRequiredView throws if the id is missing, so the layout must contain both buttons.
        view = Utils.findRequiredView(source, R.id.frameword_dialog_cancel, "field 'framewordDialogCancel' and method 'onViewClicked'");
        target.framewordDialogCancel = Utils.castView(view, R.id.frameword_dialog_cancel, "field 'framewordDialogCancel'", AppCompatTextView.class);
        cancelView = view;
        // Both buttons share one handler, so onViewClicked has to tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit' and method 'onViewClicked'");
        target.framewordDialogSubmit = Utils.castView(view, R.id.frameword_dialog_submit, "field 'framewordDialogSubmit'", AppCompatTextView.class);
        submitView = view;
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
        CommonTitleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before anything else, so a second unbind throws instead of clearing the
        // fields twice.
        this.target = null;

        target.framewordDialogTitle = null;
        target.framewordDialogCancel = null;
        target.framewordDialogSubmit = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
