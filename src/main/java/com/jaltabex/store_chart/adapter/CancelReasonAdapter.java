/*
 * Lists cancel reasons as tappable rows, with a check mark on the most recently tapped one. A tap
 * reports the reason text to the optional ReasonSelectListener, stores the row's position in
 * selectedPosition and redraws every row, so only that row keeps its mark. onCreateViewHolder and
 * onBindViewHolder just delegate to createHolder and bindViewHolder.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter {

    private List<String> reasons;

    private Context context;

    private ReasonSelectListener reasonListener;

    /**
     * -1 means no reason has been chosen yet, so every row starts with its mark hidden.
     */
    private int selectedPosition = -1;

    public CancelReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.chart_trade_cancel_reason_item, parent, false));
    }

    public void bindViewHolder(@NonNull ViewHolder holder, final int position) {
        final String reason = reasons.get(position);
        holder.mReasonText.setText(reason);

        // Both branches set visibility because holders are recycled and would otherwise keep a
        // mark from an earlier row.
        if (position == selectedPosition) {
            holder.mReasonSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mReasonSelect.setVisibility(View.GONE);
        }

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                // The listener is told before the selection changes; with no listener, the mark
                // still moves.
                if (reasonListener != null) {
                    reasonListener.onReasonSelected(reason);
                }
                // Example: with row 1 marked, tapping row 3 sets this to 3, and the full refresh
                // rebinds all rows, hiding row 1's mark and showing row 3's.
                selectedPosition = position;
                notifyDataSetChanged();
                TraceUtil.trackView(view);
            }
        });
    }

    public void setReasonSelectListener(ReasonSelectListener listener) {
        this.reasonListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reasonContainer)
        RelativeLayout mContainer;

        @BindView(R.id.reasonText)
        TextView mReasonText;

        @BindView(R.id.reasonSelect)
        ImageView mReasonSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the text of the tapped reason, not its position.
     */
    public interface ReasonSelectListener {
        void onReasonSelected(String reason);
    }
}
