package com.jaltabex.framework.basic.adapter;

import android.util.SparseArray;

/**
 * Holds the ItemDelegates of an ItemAdapter by view type. An item's view type is that of the
 * first delegate, in view-type order, that takes it.
 */
public class ItemDelegateManager<T> {

    private SparseArray<ItemDelegate<T>> delegates = new SparseArray<>();

    /**
     * A delegate registered under a taken view type replaces the one there.
     */
    public void addDelegate(int viewType, ItemDelegate<T> delegate) {
        delegates.put(viewType, delegate);
    }

    public ItemDelegate<T> getDelegate(int viewType) {
        ItemDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemDelegate for view type " + viewType);
        }
        return delegate;
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemDelegate takes the item at position " + position);
    }

    public void bind(ItemViewHolder holder, T item, int position) {
        getDelegate(holder.getItemViewType()).onBind(item, holder, position);
    }
}
