/*
 * Lists express carriers in a RecyclerView as a single-choice list: tapping a row marks it, clears
 * the previous mark and reports the choice to an ExpressSelectListener. The selection is tracked
 * twice. selectedPosition lets a rebind restore the mark, and selectedHolder lets a tap clear the
 * old mark at once without a rebind. A listener must be set before the first tap, because the tap
 * handler calls it directly.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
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
import com.jaltabex.user.http.model.response.UserInfo.ExpressList;

import java.util.List;

public class ExpressListAdapter extends RecyclerView.Adapter<ExpressListAdapter.ViewHolder> {
    private List<ExpressList.Express> expresses;
    private ExpressListAdapter.ExpressSelectListener listener;
    /**
     * The holder currently showing the selected row. It changes when another row is tapped or
     * when the selected row is bound to a different holder.
     */
    private ExpressListAdapter.ViewHolder selectedHolder;
    /**
     * NO_POSITION means nothing is selected yet, so no bound row matches and every mark starts
     * cleared.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ExpressListAdapter(List<ExpressList.Express> expresses) {
        this.expresses = expresses;
        this.listener = null;
    }

    @NonNull
    @Override
    public ExpressListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        return new ExpressListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_express, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpressListAdapter.ViewHolder holder, final int position) {
        final ExpressList.Express express = expresses.get(position);
        holder.tvExpressName.setText(express.getCorp_name());
        holder.itemView.setTag(express);
        // Each bind shows the mark only for the selected position, so a recycled holder does not
        // keep another row's check mark.
        holder.ivSelect.setSelected(position == selectedPosition);
        if (position == selectedPosition) {
            selectedHolder = holder;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    // Clears the old mark directly through selectedHolder. For example, with row 2
                    // selected, tapping row 5 unmarks row 2's holder, marks row 5 and sets
                    // selectedPosition to 5.
                    if (selectedHolder != null) {
                        selectedHolder.ivSelect.setSelected(false);
                    }
                    holder.ivSelect.setSelected(true);
                    listener.onExpressSelected(position, express);
                    selectedHolder = holder;
                    selectedPosition = position;
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    public void setListener(ExpressListAdapter.ExpressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * selectedPosition is kept, so after a new list the same index shows as selected even if a
     * different carrier now sits there.
     */
    public void setExpresses(List<ExpressList.Express> expresses) {
        this.expresses = expresses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return expresses == null ? 0 : expresses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493538)
        AppCompatTextView tvExpressName;
        @BindView(R.id.iv_select)
        AppCompatImageView ivSelect;

        /**
         * Filled by ButterKnife.bind through ExpressListAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ExpressSelectListener {
        void onExpressSelected(int position, ExpressList.Express express);
    }
}
