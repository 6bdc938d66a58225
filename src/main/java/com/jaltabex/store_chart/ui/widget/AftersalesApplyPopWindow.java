/*
 * A full-screen, focusable popup that lets the user pick one after-sales reason from a list and
 * confirm it. setData fills the title and refills the reasons list the adapter was built on, then
 * refreshes the adapter. The adapter reports picks through onItemSelected, which only records the
 * reason. Tapping confirm hands the recorded reason and the stored title to the OnApplyListener
 * and closes the window. On API 24 and up, showAsDropDown first sizes the window to the screen
 * area below the anchor.
 */
package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.AftersalesApplyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后弹窗
 */
public class AftersalesApplyPopWindow extends PopupWindow implements View.OnClickListener, AftersalesApplyAdapter.OnItemSelectListener {


    private RecyclerView listView;
    private TextView confirmView;
    private TextView titleView;

    private OnApplyListener listener;


    private List<String> reasons;
    /**
     * Stays null until the adapter first calls onItemSelected, and setData does not reset it, so a
     * confirm before any pick passes null to the listener.
     */
    private String selectedReason;
    private String titleText;

    private AftersalesApplyAdapter applyAdapter;

    public interface OnApplyListener {
        /**
         * Called from onClick with selectedReason as the first argument and the title last given
         * to setData as the second.
         */
        void onApply(String reasonId, String title);
    }


    public AftersalesApplyPopWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.chart_aftersales_apply_popwindow, null);
        titleView = rootView.findViewById(R.id.title);
        listView = rootView.findViewById(R.id.mListView);
        confirmView = rootView.findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.pop_window_anim_style);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initAdapter(context);

    }


    private void initAdapter(Context context) {
        // This list instance is handed to the adapter here; setData clears and refills the same
        // instance and then notifies the adapter, rather than replacing it.
        reasons = new ArrayList<>();
        applyAdapter = new AftersalesApplyAdapter(context, reasons);
        applyAdapter.setOnItemSelectListener(this);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(applyAdapter);
    }


    public void setListener(OnApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(String reason) {
        selectedReason = reason;
    }

    public void setData(String title, String selectedId, List<String> reasons) {
        titleText = title;
        titleView.setText(title);
        // The list is cleared before the copy, so a null reasons argument throws at addAll after
        // the old items are already gone.
        this.reasons.clear();
        this.reasons.addAll(reasons);
        applyAdapter.setSelectedItem(selectedId);

        applyAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View view) {
        // When ClickUtils reports a repeated click, nothing happens at all: no callback, no
        // dismiss and no tracking.
        if (!ClickUtils.isRepeatedClick()) {
            if (listener != null) {
                listener.onApply(selectedReason, titleText);
            }
            dismiss();
            TraceUtil.trackView(view);
        }
    }

    // android 7.0 兼容
    @Override
    public void showAsDropDown(View anchor) {
        // The height becomes the distance from the anchor's visible bottom edge to the bottom of
        // the display. For example, a 1920-pixel-high display with the anchor bottom at 400 gives
        // 1520. Below API 24 the MATCH_PARENT height from initView is kept. The new height also
        // stays for later shows.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
