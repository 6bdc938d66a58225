/*
 * Shows a list of areas as tappable name rows and reports a tapped row to an optional listener.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to the typed
 * createItemViewHolder and bindViewHolder. Each holder binds its name view through ButterKnife.
 * The adapter keeps the caller's list itself rather than a copy, so later changes to that list
 * show up only once the adapter is notified.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.AreaList.Area;

import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter {


    private final List<Area> areas;
    private AreaSelectListener listener;

    public AreaListAdapter(List<Area> areas) {
        this.areas = areas;
        this.listener = null;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        View itemView = layoutInflater.inflate(R.layout.user_item_area, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Area area = areas.get(position);

        holder.areaItemName.setText(area.getValue());

        // A fresh click listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled row reports its current area.
        holder.areaItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap returns early and skips both the callback and the tracking
                // report.
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                // Until setListener is called the listener is null, and taps are then only
                // reported for tracking.
                if (listener != null) {
                    listener.onAreaSelected(position, area);
                }
                BIViewTracker.reportViewTag(v);
            }
        });
    }

    /**
     * Click handlers read this field when a tap happens, so rows that are already bound also use
     * the new listener.
     */
    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131492915) AppCompatTextView areaItemName;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AreaSelectListener {
        /*
         * 选择地址回调
         */
        void onAreaSelected(int pos, Area area);
    }
}
