/*
 * Connects MyCouponActivity to its views. The constructor fills the indicator and pager fields and
 * hooks the back view's click to onViewClick, and unbind clears them all. The binding keeps the
 * activity and the back view so unbind can undo exactly what the constructor set.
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

/**
 * Binds the coupon tabs and pager of the activity and routes the back view to onViewClick.
 */
public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity activity;
    private View backView;

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity activity, View source) {
        View view;
        this.activity = activity;
        activity.mCouponMagicLayout = Utils.findRequiredViewAsType(source, R.id.my_coupon_magic_layout, "field 'mCouponMagicLayout'", MagicIndicator.class);
        activity.mCouponViewPager = Utils.findRequiredViewAsType(source, R.id.my_coupon_view_pager, "field 'mCouponViewPager'", ViewPager.class);
        // findRequiredView throws if the id is absent, and the string naming the method goes into
        // that error's message.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
        backView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap runs onViewClick once.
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
        MyCouponActivity activity = this.activity;
        // A second unbind finds activity already null and throws instead of passing silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mCouponMagicLayout = null;
        activity.mCouponViewPager = null;
        // Removing the listener drops the reference it holds to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
