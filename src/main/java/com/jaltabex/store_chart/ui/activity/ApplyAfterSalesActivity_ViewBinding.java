/*
 * Connects ApplyAfterSalesActivity's view fields and its click handler to the views under a given
 * root. The constructor looks up each required view by id and casts it into the matching activity
 * field. For the five clickable ids it also sets a debouncing listener that forwards to
 * onViewClick. unbind reverses all of this by nulling the fields, removing the listeners and
 * dropping the stored views, and it works only once.
 */
package com.jaltabex.store_chart.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;

public class ApplyAfterSalesActivity_ViewBinding implements Unbinder {
    private ApplyAfterSalesActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View applyTypeView;
    private View receiveTypeView;
    private View applyReasonView;
    private View submitView;
    private View backView;

    @UiThread
    public ApplyAfterSalesActivity_ViewBinding(final ApplyAfterSalesActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail when the id is absent or the view has the wrong type, and the
        // description string names the field in that error.
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'mTitleContainer'", RelativeLayout.class);
        target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", SimpleDraweeView.class);
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
        // For each clickable id the view is found once and reused for both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.applyType, "field 'mApplyTypeTv' and method 'onViewClick'");
        target.mApplyTypeTv = Utils.castView(view, R.id.applyType, "field 'mApplyTypeTv'", TextView.class);
        applyTypeView = view;
        // The debouncing listener filters out rapid repeat clicks before onViewClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.receiveType, "field 'mReceiveTypeTv' and method 'onViewClick'");
        target.mReceiveTypeTv = Utils.castView(view, R.id.receiveType, "field 'mReceiveTypeTv'", TextView.class);
        receiveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.applyReason, "field 'mApplyReasonTv' and method 'onViewClick'");
        target.mApplyReasonTv = Utils.castView(view, R.id.applyReason, "field 'mApplyReasonTv'", TextView.class);
        applyReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mAftersalesInstrEt = Utils.findRequiredViewAsType(source, R.id.aftersalesInstr, "field 'mAftersalesInstrEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.aftersalesSumbit, "field 'mSubmitTv' and method 'onViewClick'");
        target.mSubmitTv = Utils.castView(view, R.id.aftersalesSumbit, "field 'mSubmitTv'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mReceiveTypeContainer = Utils.findRequiredViewAsType(source, R.id.receiveTypeContainer, "field 'mReceiveTypeContainer'", RelativeLayout.class);
        // backImg has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClick'");
        backView = view;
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
        // Keeping a local copy lets the fields be cleared after the member is nulled, so a second
        // call finds null and throws.
        ApplyAfterSalesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleContainer = null;
        target.mGoodsImage = null;
        target.mGoodsName = null;
        target.mApplyTypeTv = null;
        target.mReceiveTypeTv = null;
        target.mApplyReasonTv = null;
        target.mAftersalesInstrEt = null;
        target.mSubmitTv = null;
        target.mReceiveTypeContainer = null;

        // Removing the listeners stops the views from still calling into the unbound activity.
        applyTypeView.setOnClickListener(null);
        applyTypeView = null;
        receiveTypeView.setOnClickListener(null);
        receiveTypeView = null;
        applyReasonView.setOnClickListener(null);
        applyReasonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
