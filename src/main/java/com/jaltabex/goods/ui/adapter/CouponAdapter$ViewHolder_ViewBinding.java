/*
 * Binds the amount text, rule text and claimed marker of a coupon cell onto a
 * CouponAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltabex.goods.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CouponAdapter.ViewHolder target;

    @UiThread
    public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
        this.target = target;

        // A lookup throws when an id is absent or its view is of another class, so the coupon
        // layout must hold all three views.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.ivHasGet = Utils.findRequiredViewAsType(source, R.id.iv_has_get, "field 'ivHasGet'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponAdapter.ViewHolder target = this.target;
        // Clearing twice throws here, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvRule = null;
        target.ivHasGet = null;
    }
}
