/*
 * Renders a flat list of after-sales entries as three kinds of rows: a shop header, a goods line
 * and an order summary. getItemViewType returns each entry's getType() code, 0, 1 or 2.
 * createItemViewHolder inflates the matching layout for that code. bindItemViewHolder casts the
 * entry to its data class and fills the row. Goods and summary rows pass taps, with repeated taps
 * filtered out, to an optional OnItemClickListener along with the order id and the entry's reject
 * flag. setItems swaps the list without notifying RecyclerView.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesListSkuData;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesOtherData;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesShopData;
import com.jaltabex.store_chart.http.model.mytrade.BaseAftersalesData;

import java.util.List;

public class AftersalesListAdapter extends RecyclerView.Adapter {
    /**
     * Entries are shown in list order. Each entry's type code picks both the row layout and the
     * data class it is cast to while binding.
     */
    private List<BaseAftersalesData> items;
    private Context context;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        /**
         * At both call sites isFromList receives the entry's isReject() value.
         */
        void onItemClick(String oid,boolean isFromList);
    }

    public AftersalesListAdapter(List<BaseAftersalesData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A view type other than 0, 1 or 2 leaves this null, and null is returned.
        BaseViewHolder viewHolder = null;
        switch (i) {
            // shop header row
            case 0:
                viewHolder = new ShopViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chart_my_trade_child_shop_item, viewGroup, false));
                break;
            // goods row
            case 1:
                viewHolder = new GoodsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chart_order_child_goods_item, viewGroup, false));
                break;
            // order summary row
            case 2:
                viewHolder = new OtherViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chart_my_trade_child_other_item, viewGroup, false));
            // There is no break here, so case 2 falls into default, which only breaks; the holder
            // built above is still returned.
            default:
                break;
        }
        return viewHolder;
    }

    public List<BaseAftersalesData> getItems() {
        return items;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // The switch uses the entry's type, not the holder's class. So type 0 entries must be
        // AftersalesShopData, type 1 AftersalesListSkuData and type 2 AftersalesOtherData, or the
        // casts below throw ClassCastException.
        switch (getItemViewType(i)) {
            case 0:
                final AftersalesShopData shop = (AftersalesShopData) items.get(i);
                // An empty or null name or status is written as "", which also clears text a
                // recycled holder showed for an earlier row.
                if (!TextUtils.isEmpty(shop.getShop_name())) {
                    ((ShopViewHolder) viewHolder).mShopName.setText(shop.getShop_name());
                } else {
                    ((ShopViewHolder) viewHolder).mShopName.setText("");
                }
                if (!TextUtils.isEmpty(shop.getStatus_desc())) {
                    ((ShopViewHolder) viewHolder).mTradeStatusDes.setText(shop.getStatus_desc());
                } else {
                    ((ShopViewHolder) viewHolder).mTradeStatusDes.setText("");
                }
                break;
            case 1:
                final AftersalesListSkuData sku = (AftersalesListSkuData) items.get(i);
                if (null != sku) {
                    // Both branches of this check and the next two set the same value, so an empty
                    // title, price or spec goes to the view unchanged.
                    if (!TextUtils.isEmpty(sku.getTitle())) {
                        ((GoodsViewHolder) viewHolder).mGoodsName.setText(sku.getTitle());
                    } else {
                        ((GoodsViewHolder) viewHolder).mGoodsName.setText(sku.getTitle());
                    }
                    // The price is shown as "￥" followed by StringUtils.formatPrice of the raw
                    // price string.
                    if (!TextUtils.isEmpty(sku.getPrice())) {
                        ((GoodsViewHolder) viewHolder).mGoodsPrice.setText("￥" + StringUtils.formatPrice(sku.getPrice()));
                    } else {
                        ((GoodsViewHolder) viewHolder).mGoodsPrice.setText("￥" + StringUtils.formatPrice(sku.getPrice()));
                    }
                    if (!TextUtils.isEmpty(sku.getSpec_nature_info())) {
                        ((GoodsViewHolder) viewHolder).mGoodsSize.setText(sku.getSpec_nature_info());
                    } else {
                        ((GoodsViewHolder) viewHolder).mGoodsSize.setText(sku.getSpec_nature_info());
                    }
                    String url = sku.getPic_path();
                    // With no picture URL, the local ic_goods_default image is set instead of
                    // loading through ImageLoader. This replaces any image left from a recycled
                    // row.
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.loadImageFromUrl(((GoodsViewHolder) viewHolder).mGoodsImage, url);
                    } else {
                        ((GoodsViewHolder) viewHolder).mGoodsImage.setImageResource(R.drawable.ic_goods_default);
                    }
                    ((GoodsViewHolder) viewHolder).mGoodsDivider.setVisibility(View.GONE);
                    ((GoodsViewHolder) viewHolder).mGoodsAmount.setText("x" + sku.getNum());
                    ((GoodsViewHolder) viewHolder).mGoodsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Taps that ClickUtils reports as repeated are ignored. Otherwise the
                            // listener, if set, gets the sku's oid and reject flag, and then the
                            // tap is traced.
                            if (!ClickUtils.isRepeatedClick()) {
                                if (null != clickListener) {
                                    clickListener.onItemClick(sku.getOid(),sku.isReject());
                                }
                                TraceUtil.trackView(view);
                            }
                        }
                    });
                }
                break;
            case 2:
                // The summary row fills the single_order_total format string with the total item
                // count and prefixes the payment with ￥. This case always hides the status
                // container and divider.
                final AftersalesOtherData other = (AftersalesOtherData) items.get(i);
                ((OtherViewHolder) viewHolder).mOrderAmount.setText(String.format(context.getString(R.string.single_order_total), other.getTotalItem()));
                // Both branches set "￥" plus the payment, so a null payment shows as "￥null".
                if (!TextUtils.isEmpty(other.getPayment())) {
                    ((OtherViewHolder) viewHolder).mTotalPrice.setText("￥" + other.getPayment());
                } else {
                    ((OtherViewHolder) viewHolder).mTotalPrice.setText("￥" + other.getPayment());
                }
                ((OtherViewHolder) viewHolder).mStatusContainer.setVisibility(View.GONE);
                ((OtherViewHolder) viewHolder).mOtherDivider.setVisibility(View.GONE);
                ((OtherViewHolder) viewHolder).mOtherContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same rule as goods rows: repeated taps are dropped, and the listener
                        // gets this summary's oid and reject flag.
                        if (!ClickUtils.isRepeatedClick()) {
                            if (null != clickListener) {
                                clickListener.onItemClick(other.getOid(),other.isReject());
                            }
                            TraceUtil.trackView(view);
                        }
                    }
                });
            // Case 2 reaches here by falling through; default only leaves the switch.
            default:
                break;
        }
    }

    public void setItems(List<BaseAftersalesData> items) {
        // Only replaces the reference; the RecyclerView shows the new entries only after the
        // caller notifies it.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they follow the row slot rather than the entry.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entry's own type code. Codes outside 0–2 get a null holder from
        // createItemViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItemViewHolder((BaseViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the base constructor on the runtime subclass, so each concrete
            // holder's @BindView fields are filled without another bind call.
            ButterKnife.bind(this, itemView);
        }
    }

    class ShopViewHolder extends BaseViewHolder {
        @BindView(R.id.tradeShopName)
        TextView mShopName;
        @BindView(R.id.tradeStatusDes)
        TextView mTradeStatusDes;
        @BindView(R.id.tradeShopImage)
        SimpleDraweeView mShopImg;

        public ShopViewHolder(View itemView) {
            super(itemView);
        }
    }

    class GoodsViewHolder extends BaseViewHolder {
        @BindView(R.id.goodsImage)
        SimpleDraweeView mGoodsImage;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goodsSize)
        TextView mGoodsSize;
        @BindView(R.id.goodsPrice)
        TextView mGoodsPrice;
        @BindView(R.id.goodsAmount)
        TextView mGoodsAmount;
        @BindView(R.id.goodsDivider)
        View mGoodsDivider;
        @BindView(R.id.goodsContainer)
        LinearLayout mGoodsContainer;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OtherViewHolder extends BaseViewHolder {
        @BindView(R.id.orderAmount)
        TextView mOrderAmount;
        @BindView(R.id.totalPrice)
        TextView mTotalPrice;
        @BindView(R.id.tradeStatusContainer)
        LinearLayout mStatusContainer;
        @BindView(R.id.otherContainer)
        LinearLayout mOtherContainer;
        @BindView(R.id.OtherDivider)
        View mOtherDivider;

        public OtherViewHolder(View itemView) {
            super(itemView);
        }
    }
}
