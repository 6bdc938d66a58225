/*
 * Connects the activity's annotated fields and back-button click to views in the inflated layout,
 * and undoes those links on unbind. The constructor finds each view by id and assigns it directly
 * into the activity's fields, which therefore cannot be private. unbind may run only once.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.store_chart.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyTradeActivity_ViewBinding implements Unbinder {
    private MyTradeActivity activity;
    private View backView;

    @UiThread
    public MyTradeActivity_ViewBinding(final MyTradeActivity activity, View source) {
        View view;
        this.activity = activity;
        activity.mOrderMagicLayout = Utils.findRequiredViewAsType(source, R.id.my_trade_magic_layout, "field 'mOrderMagicLayout'", MagicIndicator.class);
        activity.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.my_trade_view_pager, "field 'mOrderViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tradeBack, "method 'onViewClick'");
        backView = view;
        // Filters out rapid repeat clicks before forwarding to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTradeActivity activity = this.activity;
        // A null activity means unbind has already run.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mOrderMagicLayout = null;
        activity.mOrderViewPager = null;
        // Dropping the listener releases its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
