/*
 * A full-screen popup that lists coupons for an order, usable ones first, and reports the one the
 * user picks. setData merges the two given lists, marking each coupon in the first as usable, and
 * hands the result to the adapter. When the adapter reports a selection, the window stores the
 * position, forwards all four values to the OnCouponSelectListener and closes. The close icon and
 * taps on the root view also dismiss it.
 */
package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.CouponUseAdapter;
import com.jaltabex.store_chart.http.model.trade.CouponData;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */

public class CouponUsePopWindow extends PopupWindow implements View.OnClickListener, CouponUseAdapter.SelectListener {

    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView closeView;

    private int selectedPosition;
    private Context context;
    private CouponUseAdapter adapter;
    private List<CouponData> coupons;

    private OnCouponSelectListener listener;

    public interface OnCouponSelectListener {
        void onSelect(int type, int position, String couponId, String couponName);
    }

    public CouponUsePopWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.chart_coupon_use_popwindow, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        titleView = rootView.findViewById(R.id.coupon_use_title);
        closeView = rootView.findViewById(R.id.close);
        closeView.setOnClickListener(this);
        rootView.setOnClickListener(this);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.pop_window_anim_style);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initAdapter(this.context);
    }

    private void initAdapter(Context context) {
        adapter = new CouponUseAdapter(context, new ArrayList<>());
        adapter.setSelectListener(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onSelect(int type, int position, String couponId, String couponName) {
        // The listener is called before dismiss, so it runs while the window is still showing.
        selectedPosition = position;
        if (listener != null) {
            listener.onSelect(type, position, couponId, couponName);
        }
        dismiss();
    }

    public void toggle(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    public void setData(String title, int selectPosition, List<CouponData> canUse, List<CouponData> notReachin) {
        // A new list is built on each call, so earlier coupons are replaced, not appended to.
        coupons = new ArrayList<>();
        // The title and the preselected position are applied only when canUse has items. With no
        // usable coupons, the title keeps its earlier text and the adapter's selection is left
        // unchanged. For example, empty canUse and 2 notReachin coupons give a 2-item list with
        // the old title.
        if (canUse != null && canUse.size() > 0) {
            for (CouponData couponData : canUse) {
                // This flags the caller's own objects. Coupons from notReachin are appended as
                // given, after all usable ones, without touching their flag.
                couponData.setCanUse(true);
                coupons.add(couponData);
            }

            titleView.setText(title);
            adapter.setSelectedPosition(selectPosition);
        }
        if (notReachin != null) {
            coupons.addAll(notReachin);
        }
        adapter.setCoupons(coupons);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Repeated clicks, as judged by ClickUtils, neither dismiss nor track.
        if (!ClickUtils.isRepeatedClick()) {
            dismiss();
            TraceUtil.trackView(view);
        }
    }
}
