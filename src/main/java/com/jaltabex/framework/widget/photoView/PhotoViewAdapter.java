/*
 * Holds the items shown by a PhotoViewLayout and tells the attached layout to refresh whenever
 * they change. Subclasses make and fill each page's view.
 */
package com.jaltabex.framework.widget.photoView;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a PhotoViewLayout: createView makes a page's view, bindItemView fills it with one
 * item.
 */
public abstract class PhotoViewAdapter<T> {

    private final List<T> items = new ArrayList<>();
    private PhotoViewLayout layout;

    public abstract View createView(ViewGroup parent);

    public abstract void bindItemView(View view, T item);

    /**
     * Replaces all items. Null empties the list, and the layout is refreshed either way.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyChanged();
    }

    /**
     * Adds to the end. Null adds nothing but still refreshes.
     */
    public void appendData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Set by PhotoViewLayout.setAdapter. Before that call, data changes refresh nothing.
     */
    void attach(PhotoViewLayout layout) {
        this.layout = layout;
    }

    private void notifyChanged() {
        if (layout != null) {
            layout.onDataChanged();
        }
    }
}
