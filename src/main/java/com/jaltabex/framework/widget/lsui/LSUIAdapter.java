package com.jaltabex.framework.widget.lsui;

import android.view.View;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list for an LSUI container and wires each item view's clicks, while subclasses
 * build the views through ViewCreator. The container registers itself as the refresher, and
 * setItems copies a new list in and asks it to rebuild.
 */
public abstract class LSUIAdapter<T, V extends View> implements ViewCreator<T, V> {
    private List<T> items = new ArrayList<>();
    RefreshCallback refresher;
    public ItemClickListener itemClickListener;

    public void refresh() {
        // refresher stays null until a container calls setRefresher, so refresh and setItems need
        // the adapter attached first.
        refresher.refresh();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRefresher(RefreshCallback callback) {
        this.refresher = callback;
    }

    public void bindClick(final T item, final V itemView, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the click is not a repeat, the listener, when set, gets the item and position
                // captured at bind time, and the view is traced.
                if (!ClickUtils.isRepeatedClick()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, itemView, position);
                    }
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    /**
     * 数据使用指南：
     * <p>
     * 如果需要刷新列表数据，则更新数据内容后调用一次 setItems();
     * 如果需要只刷新UI，则调用 refresh() 即可.
     */
    public void setItems(List<T> items) {
        // Items are copied into the adapter's own list, so a null or empty argument simply clears
        // it.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        refresh();
    }

    public List getItems() {
        return this.items;
    }

    public interface ItemClickListener<T, V extends View> {
        void onItemClick(T item, V itemView, int position);
    }

}
