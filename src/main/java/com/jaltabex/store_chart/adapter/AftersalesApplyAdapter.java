/*
 * Shows a list of strings as tappable rows and marks the selected row with a check image.
 * RecyclerView's onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder and
 * bindItemViewHolder. Binding compares each row's string with selectedItem to show or hide the
 * mark. A tap stores the tapped string as the selection and redraws every row, so the mark moves
 * to it.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;

import java.util.List;

public class AftersalesApplyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<String> items;
    private String selectedItem;
    private AftersalesApplyAdapter.OnItemSelectListener listener;

    public AftersalesApplyAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public AftersalesApplyAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int position) {
        return new AftersalesApplyAdapter.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.chart_aftersales_apply_popwindow_item, parent, false));
    }

    public void bindItemViewHolder(@NonNull AftersalesApplyAdapter.ViewHolder holder, int position) {

        final String item = items.get(position);
        holder.mContentText.setText(item);
        // == compares references, so the mark shows only when selectedItem is the same String
        // object as this row's item. A null selection marks no row.
        if (selectedItem == item) {
            holder.mContentSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mContentSelect.setVisibility(View.GONE);
        }

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps that ClickUtils reports as repeated are dropped. Otherwise the listener
                // hears the item before selectedItem changes, and notifyDataSetChanged then
                // rebinds all rows so the old mark hides.
                if (!ClickUtils.isRepeatedClick()) {
                    if (null != listener) {
                        listener.onItemSelected(item);
                    }
                    selectedItem = item;
                    notifyDataSetChanged();
                    TraceUtil.trackView(view);
                }
            }
        });
    }

    public void setOnItemSelectListener(AftersalesApplyAdapter.OnItemSelectListener listener) {

        this.listener = listener;
    }

    /**
     * Only stores the value; rows already on screen keep their mark until they are rebound.
     */
    public void setSelectedItem(String selectedItem) {

        this.selectedItem = selectedItem;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public long getItemId(int i) {
        // Ids are the positions themselves, not derived from the strings.
        return (long) i;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        this.bindItemViewHolder((ViewHolder) viewHolder, i);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.createItemViewHolder(viewGroup, i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        LinearLayout mContainer;

        @BindView(R.id.contentText)
        TextView mContentText;

        @BindView(R.id.contentSelect)
        ImageView mContentSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so they are set before any bind call
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(String content);
    }
}
