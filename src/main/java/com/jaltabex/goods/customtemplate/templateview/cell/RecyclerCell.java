/*
 * Shows a template cell's coupon array as a three-column grid. The grid is built once per view in
 * init. Each bind replaces its adapter with a new one over the bound cell's "coupons" array, and
 * the other lifecycle callbacks do nothing.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.goods.ui.adapter.CouponAdapter;

/**
 * A shop's coupons (cell coupon): its "coupons" array as cards three to a row, each claimed on a
 * tap (CouponAdapter).
 */
public class RecyclerCell extends FrameLayout implements ITangramViewLifeCycle {

    private RecyclerView recyclerView;

    public RecyclerCell(Context context) {
        super(context);
        init();
    }

    public RecyclerCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Nested scrolling is off so the grid moves with the surrounding template list instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        // A new adapter on every bind means a recycled view never keeps the coupons of the cell it
        // showed before.
        recyclerView.setAdapter(new CouponAdapter(getContext(), cell.optJsonArrayParam("coupons")));
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
