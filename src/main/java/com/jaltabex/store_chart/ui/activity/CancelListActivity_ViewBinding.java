/*
 * Binds a CancelListActivity's refresh layout and empty view fields to views found by id under a
 * source view. It also sends back-image clicks through a debouncing listener to the activity's
 * onViewClick. unbind reverses this once: it nulls the fields, removes the listener and forgets
 * the target, so a second call throws.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_chart.R;

public class CancelListActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value here is how a repeated unbind is detected.
     */
    private CancelListActivity target;
    private View backView;

    @UiThread
    public CancelListActivity_ViewBinding(final CancelListActivity target, View source) {
        this.target = target;

        target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", LSEmptyView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
        // Kept so unbind can remove the click listener from the same view it was set on.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelListActivity target = this.target;
        // Once cleared, the activity's fields may already be null, so the bindings must not be
        // cleared a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomSmartRefreshLayout = null;
        target.mEmptyView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
