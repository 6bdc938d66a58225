/*
 * Fills the three view fields of a CustomSmartRefreshLayout from its inflated layout, using
 * ButterKnife's required-view lookup, which fails if an id is missing or of another type. unbind
 * nulls the fields again, and a second call throws. No listeners are attached here, so unbind only
 * clears fields.
 */
package com.jaltabex.framework.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltabex.framework.R;

public class CustomSmartRefreshLayout_ViewBinding implements Unbinder {
    private CustomSmartRefreshLayout target;

    @UiThread
    public CustomSmartRefreshLayout_ViewBinding(CustomSmartRefreshLayout target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomClassicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsfooter, "field 'mCustomClassicsFooter'", CustomClassicsFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSmartRefreshLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind throws.
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mCustomClassicsFooter = null;
    }
}
