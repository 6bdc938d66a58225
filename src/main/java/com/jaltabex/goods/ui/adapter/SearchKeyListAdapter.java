/*
 * Lists search keywords as tappable text rows, showing at most forty. A tap on a row passes its
 * position and keyword to an optional OnKeyClickListener and then records the view with TraceUtil,
 * unless ClickUtils flags the tap as repeated. RecyclerView callbacks forward to the typed create
 * and bind methods.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;

import java.util.List;

public class SearchKeyListAdapter
        extends RecyclerView.Adapter {
    private List<String> keywords;
    private OnKeyClickListener listener;

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemViewTemp = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.goods_search_item, parent, false);
        ViewHolder holder = new ViewHolder(itemViewTemp);
        return holder;
    }

    public void bindViewHolder(@NonNull ViewHolder holder,
                               final int position) {
        // position and keyword are captured at bind time, so a tap reports the values from the
        // most recent bind of that row.
        final String keyword = keywords.get(position);
        holder.nameTextView.setText(keyword);
        holder.nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flagged as repeated does nothing at all: no callback and no trace.
                if (!ClickUtils.isRepeatedClick()) {
                    // Without a listener the tap is still traced.
                    if (listener != null) {
                        listener.onKeyClick(position, keyword);
                    }
                    TraceUtil.trackView(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at forty rows: null gives 0, 55 keywords give 40 and 12 give 12, so
        // entries past index 39 are never bound.
        if (keywords == null) {
            return 0;
        } else if (keywords.size() > 40) {
            return 40;
        } else {
            return keywords.size();
        }
    }

    class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        AppCompatTextView nameTextView;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnKeyClickListener {
        void onKeyClick(int position, String keyword);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }
}
