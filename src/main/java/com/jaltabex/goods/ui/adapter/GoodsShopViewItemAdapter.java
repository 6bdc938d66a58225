/*
 * Shows up to three items of one shop as a row of cells in a RecyclerView, each with a square
 * cover, a shortened title, a price and a market price. Cells are sized so three fit across the
 * screen. setShopInfo stores the shop and the analytics data that binding and the click handler
 * read, so it has to be called before cells are bound or clicked. setItems replaces the list and
 * redraws, and binding a position sends a show report while a click opens the item detail and
 * sends a click report.
 */
package com.jaltabex.goods.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.GoodsDetail.Shop;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsShopViewItemAdapter extends RecyclerView.Adapter {
    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_goods_cover)
        SimpleDraweeView ivGoodsCover;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        @BindView(R.id.lay_price)
        LinearLayout layPrice;
    }

    private Shop shop;
    /**
     * Never null; setItems clears and refills this same list rather than replacing it.
     */
    private List<Shop.Item> items = new ArrayList<>();

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView attaches the cell itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_item_view_shop, parent, false);
        Holder holder = new Holder(layout);
        return holder;
    }

    public void bindItem(@NonNull final Holder holder, final int position) {
        final Shop.Item item = items.get(position);

        // Screen width minus four 8dp gaps; e.g. 1080px at density 3 gives 8dp = 24px, so full =
        // 1080 - 96 = 984 and each cell is 328px.
        int full = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(8.0F) * 4;

        if (shop != null) {
            // Sent on every bind of a position, so scrolling a cell back into view reports it
            // again; skipped while no shop is set.
            BiReporter.reportNemoShow(shop.getShop_id(),shop.getShopname(), position, item.getItem_id(), extData);
        }
        // Mutates the existing layout params so cover, title and price block all share the
        // one-third width.
        holder.ivGoodsCover.getLayoutParams().width = full / 3;
        holder.ivGoodsCover.getLayoutParams().height = full / 3;
        holder.tvGoodsTitle.getLayoutParams().width = full / 3;
        holder.layPrice.getLayoutParams().width = full / 3;

        ImageLoader.loadImageFromUrl(holder.ivGoodsCover, item.getImage_default_id());
        String title = item.getTitle();
        // Titles over 9 characters are cut to their first 9 with no ellipsis; e.g. a 12-character
        // title shows characters 0 to 8.
        if (item.getTitle().length() > 9) {
            title = item.getTitle().substring(0, 9);
        }
        holder.tvGoodsTitle.setText(title);
        // The currency sign is wrapped in two small tags so it renders smaller than the number.
        holder.tvPrice.setText(Html.fromHtml("<small><small>¥</small></small>" + StringUtils.formatPrice(item.getPrice())));
        holder.tvMarketPrice.setText("¥" + StringUtils.formatPrice(item.getMkt_price()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped, so the detail page opens and the click is
                // reported once.
                if (!ClickUtils.isRepeatedClick()) {
                    GoodsRouteUtils.openDetailWithKeyword(item.getItem_id(), item.getImage_default_id(), extData.getPromotionId(), extData.getCid(), extData.getRequestId(), extData.getKeyword());
                    GoodsBiTracker.trackNemoClick(shop.getShop_id(), shop.getShopname(), position, item.getItem_id(), extData);
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    public void setItems(List<Shop.Item> list) {
        // Null or empty lists are ignored, so the previous items stay shown; this method cannot
        // clear the row.
        if (list != null && !list.isEmpty()) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row at three cells: 5 items give 3, 2 items give 2.
        return items.size() > 3 ? 3 : items.size();
    }

    private BIExtData extData;

    /**
     * Does not notify; the stored shop and data are read on the next bind and click.
     */
    public void setShopInfo(Shop shop, BIExtData data) {
        this.shop = shop;
        this.extData = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((Holder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
