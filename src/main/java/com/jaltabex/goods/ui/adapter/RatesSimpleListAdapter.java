/*
 * Shows a short preview of rates, taken from at most the first two entries of the list passed to
 * the constructor. RecyclerView's onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder, which inflates goods_item_list_rete_simple and binds views with
 * ButterKnife, and to bindViewHolder, which fills name, text, avatar and divider from the RateData
 * at that position. The list is kept by reference, so later changes to it show up on the next
 * bind.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.http.model.GoodsDetail.RateData;

import java.util.List;

public class RatesSimpleListAdapter extends RecyclerView.Adapter {
    private List<RateData> rateDataList;

    public RatesSimpleListAdapter(List<RateData> rateDataList) {
        this.rateDataList = rateDataList;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemViewTemp = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.goods_item_list_rete_simple, parent, false);
        ViewHolder holder = new ViewHolder(itemViewTemp);
        return holder;
    }


    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        RateData rateData = rateDataList.get(position);
        holder.rateUserName.setText(StringUtils.isEmpty(rateData.getUserName()) ? "" : rateData.getUserName());
        holder.contentTextView.setText(StringUtils.isEmpty(rateData.getContent()) ? "" : rateData.getContent());
        // The time view is hidden for every row, yet its text is still filled in below.
        holder.timeTextView.setVisibility(View.GONE);
        // Seconds multiplied by 1000L give milliseconds, computed in long arithmetic.
        holder.timeTextView.setText(DateUtils.formatTimestamp(rateData.getCreated_time() * 1000L));
        if (!StringUtils.isEmpty(rateData.getUserImg())) {
            ImageLoader.loadImageFromUrl(holder.rateUserIcon, rateData.getUserImg());
        } else {
            holder.rateUserIcon.setImageURI("");
        }
        // Last is measured against the full list size, not the capped count. With three entries,
        // rows 0 and 1 are shown and both keep the divider; with two entries, row 1 hides it.
        if (position == rateDataList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two: a null list gives 0, five entries give 2 and one entry gives
        // 1.
        if (rateDataList == null) {
            return 0;
        } else if (rateDataList.size() > 2) {
            return 2;
        } else {
            return rateDataList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rateUserIcon)
        SimpleDraweeView rateUserIcon;
        @BindView(R.id.rateUserName)
        AppCompatTextView rateUserName;
        @BindView(R.id.contentTextView)
        AppCompatTextView contentTextView;
        @BindView(R.id.timeTextView)
        AppCompatTextView timeTextView;
        @BindView(R.id.line)
        View line;


        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
