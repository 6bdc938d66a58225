/*
 * Binds CouponDetailActivity's coupon header texts, sort buttons, refresh layout, empty view and
 * container to views under a source view, failing if a required id is absent. Clicks on the three
 * sort buttons and the back image go through debouncing listeners to the activity's onViewClick.
 * unbind, allowed once, nulls every bound field, removes the four listeners and drops the target.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.DrawableRadioButton;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_chart.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null target means the bindings were already cleared, and a second unbind
     * throws.
     */
    private CouponDetailActivity target;
    /**
     * The four clickable views are held so unbind can clear their listeners.
     */
    private View orderView;
    private View saleView;
    private View priceView;
    private View backView;

    @UiThread
    public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
        this.target = target;

        target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
        target.mCouponUseLimit = Utils.findRequiredViewAsType(source, R.id.coupon_use_limit, "field 'mCouponUseLimit'", TextView.class);
        target.mCouponUseShop = Utils.findRequiredViewAsType(source, R.id.coupon_use_shop, "field 'mCouponUseShop'", TextView.class);
        target.mCouponUseTime = Utils.findRequiredViewAsType(source, R.id.coupon_use_time, "field 'mCouponUseTime'", TextView.class);
        target.mCouponRightContainer = Utils.findRequiredViewAsType(source, R.id.coupon_right_container, "field 'mCouponRightContainer'", LinearLayout.class);
        View view;

        // One lookup serves both the field and the click handler; castView then checks the view's
        // type against DrawableRadioButton.
        view = Utils.findRequiredView(source, R.id.orderTextView, "field 'orderTextView' and method 'onViewClick'");
        target.orderTextView = Utils.castView(view, R.id.orderTextView, "field 'orderTextView'", DrawableRadioButton.class);
        orderView = view;
        // Rapid repeated clicks are filtered by the debouncing listener before they reach
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // Same pattern as above, with the type checked against RadioButton.
        view = Utils.findRequiredView(source, R.id.saleTextView, "field 'saleTextView' and method 'onViewClick'");
        target.saleTextView = Utils.castView(view, R.id.saleTextView, "field 'saleTextView'", RadioButton.class);
        saleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // Same pattern again, with the type checked against AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.priceTextView, "field 'priceTextView' and method 'onViewClick'");
        target.priceTextView = Utils.castView(view, R.id.priceTextView, "field 'priceTextView'", AppCompatTextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mCustomSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_search_result_layout, "field 'mCustomSmartRefreshLayout'", CustomSmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LSEmptyView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // The back image gets only a click handler, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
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
        // A local copy lets the fields be cleared after this.target has been nulled.
        CouponDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCouponPrice = null;
        target.mCouponUseLimit = null;
        target.mCouponUseShop = null;
        target.mCouponUseTime = null;
        target.mCouponRightContainer = null;
        target.orderTextView = null;
        target.saleTextView = null;
        target.priceTextView = null;
        target.mCustomSmartRefreshLayout = null;
        target.emptyView = null;
        target.container = null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        orderView.setOnClickListener(null);
        orderView = null;
        saleView.setOnClickListener(null);
        saleView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
