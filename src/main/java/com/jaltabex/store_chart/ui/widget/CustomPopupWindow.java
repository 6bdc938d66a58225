/*
 * Shows a full-screen popup with a title, a single-choice list of strings and a confirm button,
 * and hands the chosen string back to a caller. The constructor inflates the layout and wires the
 * adapter, so setData can be called straight away to fill the list and preselect an entry. The
 * adapter reports row taps through onItemSelected, which updates selectedItem. The confirm click
 * then passes selectedItem and title to the OnSelectListener and closes the window. On API 24 and
 * up, showAsDropDown sizes the window to the screen space below the anchor.
 */
package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.CustomPopwindowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PopupWindow(下方列表)自定义筛选
 */
public class CustomPopupWindow extends PopupWindow implements View.OnClickListener, CustomPopwindowAdapter.OnItemSelectListener {
    /**
     * The same list object is given to the adapter, and setData only refills it in place, never
     * reassigning it.
     */
    private List<String> items;
    private CustomPopwindowAdapter adapter;
    private ListView listView;
    private TextView titleView;
    private TextView confirmButton;
    private OnSelectListener listener;
    /**
     * Holds the last item the adapter reported, or the item passed to setData until a row is
     * tapped.
     */
    private String selectedItem; //选中项
    private String title; //标题
    public CustomPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent; the popup's own width and height, set below, decide the size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.chart_custom_popwindow, null);
        titleView = rootView.findViewById(R.id.title);
        listView = rootView.findViewById(R.id.mListView);
        confirmButton = rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        //设置单独按钮事件
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);        //设置弹窗宽度，这里是填充屏幕宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);            //使弹窗可获取焦点
        this.setOutsideTouchable(false);    //设置弹窗外不可点击
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));    //半透明黑色背景
        // Must run after findViewById, since initAdapter sets the adapter on listView.
        initAdapter(context);

    }

    private void initAdapter(Context context) {
        items = new ArrayList<>();
        adapter = new CustomPopwindowAdapter(context, items);
        adapter.setItemSelectListener(this);
        listView.setAdapter(adapter);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择回调
     */
    public interface OnSelectListener {
        void onSelect(String item, String title);
    }

    @Override
    public void onItemSelected(String item) {
        selectedItem = item;
    }

    /**
     * Replaces the list contents and tells the adapter which entry to mark. The same entry is kept
     * as the value sent on confirm until a row is tapped.
     */
    public void setData(String title, String selectedtem, List<String> data) {
        this.title = title;
        titleView.setText(title);
        // Clearing and then calling addAll keeps the list instance the adapter holds; a null data
        // list makes addAll throw.
        items.clear();
        items.addAll(data);
        adapter.setSelectedItem(selectedtem);
        this.selectedItem = selectedtem;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // A repeated click returns early, so the listener is not called and the window stays open.
        if (ClickUtils.isRepeatedClick()) {
            return;
        }
        if (listener != null) {
            listener.onSelect(selectedItem, title);
        }
        dismiss();
        BIViewTracker.reportViewTag(v);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Fits the height to the space under the anchor: with a 2000 px screen and an anchor whose
        // visible bottom is at 300, the height becomes 1700. Below API 24 the MATCH_PARENT height
        // set in initView stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
