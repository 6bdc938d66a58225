/*
 * Wires the success page's two clickable views, back and browse-other, to onViewClick through
 * debouncing listeners, and undoes this once in unbind. No activity fields are assigned, because
 * only clicks are bound.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

public class ApplyAfterSalesSuccessActivity_ViewBinding implements Unbinder {
    private ApplyAfterSalesSuccessActivity target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View backView;
    private View browserOtherView;

    @UiThread
    public ApplyAfterSalesSuccessActivity_ViewBinding(final ApplyAfterSalesSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.browserOther, "method 'onViewClick'");
        browserOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        browserOtherView.setOnClickListener(null);
        browserOtherView = null;
    }
}
