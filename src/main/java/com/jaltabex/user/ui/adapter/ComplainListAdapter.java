/*
 * Shows complaints in a RecyclerView and reports row taps to a ComplainClickListener. Each row
 * shows the complaint type, status text, goods cover image, title, spec, count, price and creation
 * time. setComplains replaces the list and appendComplains adds further pages to it; both redraw
 * the whole data set. setListener must be called before any row is tapped, because the tap handler
 * calls the listener directly.
 */
package com.jaltabex.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.user.http.model.response.complain.Complain;

import java.util.ArrayList;
import java.util.List;

public class ComplainListAdapter extends RecyclerView.Adapter<ComplainListAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then returns zero, and appendComplains creates a fresh list before
     * adding to it.
     */
    private List<Complain> complains;
    private ComplainClickListener listener;

    public ComplainListAdapter(List<Complain> complains) {
        this.complains = complains;
        this.listener = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_complain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The click listener captures this complain and position as of this bind; rebinding a
        // recycled holder replaces it.
        final Complain complain = complains.get(position);
        holder.tvComplainProgress.setText(complain.getStatus_desc());

        ImageLoader.loadImageFromUrl(holder.ivGoodsCover, complain.getPic_path());

        holder.tvGoodsName.setText(complain.getTitle());

        //投诉类型
        holder.tvComplainType.setText(complain.getComplaints_type());

        // Scaled by 1000 for DateUtils.formatTimestamp. The long literal keeps the product in long
        // arithmetic, so 1,600,000,000 becomes 1,600,000,000,000 rather than an overflowed int.
        holder.tvTime.setText(DateUtils.formatTimestamp(complain.getCreated_time() * 1000L));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils flags as repeated are dropped without notifying the
                // listener or tracking.
                if (!ClickUtils.isRepeatedClick()) {
                    listener.onItemClick(position, complain);
                    TraceUtil.trackView(v);
                }
            }
        });
        // A count of 3 shows as x3, and the price is prefixed with the yuan sign and formatted by
        // StringUtils.formatPrice.
        holder.tvGoodsCount.setText("x" + complain.getNum());
        holder.tvGoodsMoney.setText("\u00A5" + StringUtils.formatPrice(complain.getPrice()));
        // When spec is null or empty, the text view is cleared.
        if (!TextUtils.isEmpty(complain.getSpec())) {
            holder.tvGoodsProperty.setText(complain.getSpec());
        } else {
            holder.tvGoodsProperty.setText("");
        }

    }

    public void setListener(ComplainClickListener listener) {
        this.listener = listener;
    }

    public void setComplains(List<Complain> complains) {
        this.complains = complains;
        notifyDataSetChanged();
    }

    /**
     * A null or empty page returns early without notifying. Otherwise addAll writes into the
     * current list, so that list must be mutable. The list given to the constructor or
     * setComplains is used as is, so it changes along with it.
     */
    public void appendComplains(List<Complain> complains) {
        if (complains == null || complains.isEmpty()) {
            return;
        }
        if (this.complains == null) {
            this.complains = new ArrayList<>();
        }
        this.complains.addAll(complains);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return complains == null ? 0 : complains.size();
    }

    /**
     * Filled by ButterKnife.bind through ComplainListAdapter$ViewHolder_ViewBinding, which assigns
     * all eight fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493524)
        TextView tvComplainType;

        @BindView(2131493523)
        TextView tvComplainProgress;

        @BindView(R.id.iv_goods_cover)
        SimpleDraweeView ivGoodsCover;

        @BindView(2131493542)
        TextView tvGoodsName;
        @BindView(2131493543)
        TextView tvGoodsProperty;
        @BindView(2131493540)
        TextView tvGoodsCount;
        @BindView(2131493541)
        TextView tvGoodsMoney;
        @BindView(2131493558)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ComplainClickListener {
        void onItemClick(int position, Complain complain);
    }

}
