package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the flowlayout library (com.zhy, no registry we reach serves it): makes the view of
 * each item for a TagFlowLayout and hears when a tag is checked or unchecked.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    final Set<Integer> preselected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Checks these tags (and unchecks the others) without telling the select listener. */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int position : positions) {
            preselected.add(position);
        }
        if (layout != null) {
            layout.select(preselected);
        }
    }

    /** The tag at position was checked; view is the adapter's own view of it. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position was unchecked. */
    public void unSelected(int position, View view) {
    }
}
