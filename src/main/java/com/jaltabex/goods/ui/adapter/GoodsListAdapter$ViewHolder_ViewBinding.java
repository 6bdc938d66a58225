/*
 * Binds the eight views of a goods cell onto a GoodsListAdapter.ViewHolder and clears all of them
 * on unbind. These are the image, name, sales, price, market price, click area and two coupon
 * labels. The constructor does the lookups, and unbind must come after it and only once.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.goods.R;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsListAdapter.ViewHolder target;

    @UiThread
    public GoodsListAdapter$ViewHolder_ViewBinding(GoodsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call finds the view by id under source and casts it to the given class. It throws
        // with the quoted field name if the view is missing or of the wrong type.
        target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", SimpleDraweeView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
        target.saleTextView = Utils.findRequiredViewAsType(source, R.id.saleTextView, "field 'saleTextView'", AppCompatTextView.class);
        target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", AppCompatTextView.class);
        target.marketPriceTextView = Utils.findRequiredViewAsType(source, R.id.marketPriceTextView, "field 'marketPriceTextView'", AppCompatTextView.class);
        target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mainRelativeLayout'", RelativeLayout.class);
        // Both coupon labels are required here even though a cell may show neither. The adapter
        // hides them with INVISIBLE rather than leaving them out of the layout.
        target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tvCoupon1'", TextView.class);
        target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tvCoupon2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views once the binding is
        // released.
        target.mainImageView = null;
        target.nameTextView = null;
        target.saleTextView = null;
        target.moneyTextView = null;
        target.marketPriceTextView = null;
        target.mainRelativeLayout = null;
        target.tvCoupon1 = null;
        target.tvCoupon2 = null;
    }
}
