/*
 * Wires the base activity's views from a layout root: it finds the title text view and refresh
 * layout by id, casting each to its field type, and routes clicks on the back image to onViewClick
 * through a debouncing listener. unbind clears every reference it set and may run only once.
 */
package com.jaltabex.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.goods.R;

public class BasicContentActivity_ViewBinding implements Unbinder {
    private BasicContentActivity target;

    private View backView;

    @UiThread
    public BasicContentActivity_ViewBinding(final BasicContentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // missing or the view has a different type.
        target.goodsAvtiveTitle = Utils.findRequiredViewAsType(source,
                R.id.goods_avtive_title, "field 'goodsAvtiveTitle'", AppCompatTextView.class);
        target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.custom_refresh_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
        // Kept so unbind can detach the click listener later.
        backView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BasicContentActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of failing
        // later on backView.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsAvtiveTitle = null;
        target.mCustomSmartRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
