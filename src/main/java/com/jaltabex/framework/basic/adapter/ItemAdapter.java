/*
 * Serves a list of items to RecyclerView and delegates per-type work to ItemDelegate objects held
 * by ItemDelegateManager. getItemViewType asks the manager for each item's type,
 * createItemViewHolder inflates the layout of that type's delegate, and bindViewHolder has the
 * manager bind the item. setItems must run before getItem, addItem, addItems, appendItems or
 * removeItem, because only setItems creates the backing list. Each row's root view gets a click
 * listener that passes the clicked item and its current position to the ItemClickListener and
 * traces the view.
 */
package com.jaltabex.framework.basic.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter<T> extends RecyclerView.Adapter {

    protected ItemClickListener itemClickListener;
    /**
     * Null until setItems runs; getItemCount reports 0 then, but the other list methods would
     * throw NullPointerException.
     */
    private List<T> items;

    private ItemDelegateManager delegateManager = new ItemDelegateManager<>();

    @NonNull
    public ItemViewHolder createItemViewHolder( @NonNull ViewGroup parent, int viewType) {
        ItemDelegate delegate = delegateManager.getDelegate(viewType);
        int layoutId = delegate.getLayoutId();

        ItemViewHolder holder = ItemViewHolder.create(parent.getContext(), parent, layoutId);
        // Storing the holder as the root view's tag lets the click listener get from the clicked
        // view back to its holder.
        holder.rootView.setTag(holder);

        bindClickListener(holder);
        return holder;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * A null object is ignored; position must be within 0..size, else List.add throws
     * IndexOutOfBoundsException.
     */
    public void addItem(int position, @NonNull T obj){
        if (obj != null){
            items.add(position, obj);
            notifyItemInserted(position);
        }
    }

    public void addItems(int position, @NonNull List<T> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(position, list);
            notifyItemRangeInserted(position, list.size());
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void registerDelegate(ItemDelegate delegate){
        delegateManager.addDelegate(delegate.getViewType(), delegate);
    }

    public void bindViewHolder(@NonNull ItemViewHolder holder, int position) {
        T t = getItem(position);
        delegateManager.bind(holder, t, position);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show; a null or empty list clears every row.
     */
    public void setItems(@NonNull List<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored. After a removal, rows from position onward are marked
     * changed so their positions refresh; for example, removing 2 of 5 leaves 4 items and calls
     * notifyItemRangeChanged(2, 4).
     */
    public void removeItem(int position) {
        if (items.size() > position && position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
        }
    }

    /**
     * Inserts at the current end through addItems, so only the new range is announced.
     */
    public void appendItems(@NonNull List<T> list) {
        if (list != null && !list.isEmpty()) {
            addItems(items.size(), list);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The super call's result is discarded; the type comes only from the manager, and final
        // stops subclasses from bypassing it.
        super.getItemViewType(position);
        T item = getItem(position);
        return delegateManager.getItemViewType(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        bindViewHolder(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

    private void bindClickListener(ItemViewHolder holder) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick())
                    return;
                if (itemClickListener != null) {
                    ItemViewHolder holder = (ItemViewHolder) v.getTag();
                    // Takes the position at click time, not at bind time, so items inserted or
                    // removed since binding are counted; a row just removed has none.
                    int pos =
                            holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(getItem(pos), holder, pos);
                    }
                }

                TraceUtil.trackView(v);
            }
        });
    }

    /**
     * Declared generic, but the adapter stores it raw, so the item arrives unchecked against T.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T t, ItemViewHolder holder, int position);
    }

}
