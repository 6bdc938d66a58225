/*
 * Shows canceled orders as one flat RecyclerView list of three row kinds: a shop header, one row
 * per goods item and an order summary row. Each BaseCancelData item reports its kind through
 * getType, which getItemViewType returns. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindViewHolder, which switch on that same number to inflate and fill the
 * matching holder. Goods and summary rows forward taps to the optional CancelItemListener with
 * their item's cancel id. The list is held by reference, and setItems does not refresh the view.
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
import com.jaltabex.store_chart.http.model.mytrade.BaseCancelData;
import com.jaltabex.store_chart.http.model.mytrade.CancelOtherData;
import com.jaltabex.store_chart.http.model.mytrade.CancelShopData;
import com.jaltabex.store_chart.http.model.mytrade.CanceledListOrderData;

import java.util.List;

public class CancelListAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order. Each element's getType must be 0, 1 or 2, and its runtime class must
     * match that type, because bindViewHolder casts on it.
     */
    private List<BaseCancelData> items;

    private Context context;

    /**
     * Optional; when null, taps on goods and summary rows are still traced but notify no one.
     */
    private CancelItemListener cancelListener;

    public CancelListAdapter(List<BaseCancelData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int type) {
        BaseViewHolder baseViewHolder = null;
        // Type 0 inflates the shop header, 1 a goods row and 2 the order summary; any other number
        // leaves the holder null.
        switch (type) {
            case 0:
                baseViewHolder = new ShopViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chart_my_trade_child_shop_item, parent, false));
                break;
            case 1:
                baseViewHolder = new GoodsViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chart_order_child_goods_item, parent, false));
                break;
            case 2:
                baseViewHolder = new OtherViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chart_my_trade_child_other_item, parent, false));
                break;
            default:
                baseViewHolder = null;
        }
        return baseViewHolder;
    }

    public List<BaseCancelData> getItems() {
        return items;
    }

    public void setCancelListener(CancelItemListener listener) {
        this.cancelListener = listener;
    }

    /**
     * The holder cast in each case relies on createHolder having built that kind of holder for the
     * same view type number.
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Shop rows get no click handler, so tapping a header does nothing.
                CancelShopData shop = (CancelShopData) items.get(position);
                ((ShopViewHolder) holder).mShopName.setText(shop.getShop_name());
                ((ShopViewHolder) holder).mTradeStatusDes.setText(shop.getStatus_desc());
                break;
            case 1:
                final CanceledListOrderData order = (CanceledListOrderData) items.get(position);
                if (order != null) {
                    // Every text field is reset to empty when its value is missing, because a
                    // recycled holder would otherwise keep the previous row's text.
                    if (!TextUtils.isEmpty(order.getTitle())) {
                        ((GoodsViewHolder) holder).mGoodsName.setText(order.getTitle());
                    } else {
                        ((GoodsViewHolder) holder).mGoodsName.setText("");
                    }

                    // A present price is shown as the yuan sign followed by the result of
                    // StringUtils.formatPrice; a missing price shows the sign alone.
                    if (!TextUtils.isEmpty(order.getPrice())) {
                        ((GoodsViewHolder) holder).mGoodsPrice.setText("￥" + StringUtils.formatPrice(order.getPrice()));
                    } else {
                        ((GoodsViewHolder) holder).mGoodsPrice.setText("￥");
                    }

                    if (!TextUtils.isEmpty(order.getSpec_nature_info())) {
                        ((GoodsViewHolder) holder).mGoodsSize.setText(order.getSpec_nature_info());
                    } else {
                        ((GoodsViewHolder) holder).mGoodsSize.setText("");
                    }

                    // The picture falls back to the default goods drawable when the path is empty,
                    // so a recycled row never keeps another item's image. The count that follows
                    // is prefixed with x, so a quantity of 3 reads "x3", and the divider is hidden
                    // on every goods row.
                    String image = order.getPic_path();
                    if (!TextUtils.isEmpty(image)) {
                        ImageLoader.loadImageFromUrl(((GoodsViewHolder) holder).mGoodsImage, image);
                    } else {
                        ((GoodsViewHolder) holder).mGoodsImage.setImageResource(R.drawable.ic_goods_default);
                    }
                    ((GoodsViewHolder) holder).mGoodsAmount.setText("x" + order.getNum());

                    ((GoodsViewHolder) holder).mGoodsDivider.setVisibility(View.GONE);


                    ((GoodsViewHolder) holder).mGoodsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps that ClickUtils.isRepeatedClick rejects return early, so
                            // neither the listener nor tracing sees them.
                            if (ClickUtils.isRepeatedClick()) {
                                return;
                            }
                            if (cancelListener != null) {
                                // The order is captured as final, so the id sent belongs to the
                                // item bound when this listener was set; each rebind replaces the
                                // listener.
                                cancelListener.onCancelSelected(order.getCancel_id());
                            }
                            TraceUtil.trackView(v);
                        }
                    });
                }

                break;
            case 2:
                // The summary text fills R.string.single_order_total with the total item count
                // through String.format, so the resource needs a matching placeholder. The payment
                // gets the same yuan-sign prefix as goods prices, and the status row and divider
                // are always hidden.
                final CancelOtherData other = (CancelOtherData) items.get(position);
                ((OtherViewHolder) holder).mOrderAmount.setText(String.format(
                        context.getString(R.string.single_order_total),
                        other.getTotalItem()));
                ((OtherViewHolder) holder).mTotalPrice.setText("￥" + StringUtils.formatPrice(other.getPayment()));
                ((OtherViewHolder) holder).mStatusContainer.setVisibility(View.GONE);
                ((OtherViewHolder) holder).mOtherDivider.setVisibility(View.GONE);

                ((OtherViewHolder) holder).mOtherContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isRepeatedClick()) {
                            return;
                        }
                        if (cancelListener != null) {
                            // Summary taps report a cancel id just as goods rows do, so the
                            // listener cannot tell which kind of row was tapped.
                            cancelListener.onCancelSelected(other.getCancel_id());
                        }
                        TraceUtil.trackView(v);
                    }
                });
                break;
        }
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so callers need to request a
     * refresh afterwards.
     */
    public void setItems(List<BaseCancelData> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // createHolder and bindViewHolder both switch on the number returned here.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShopViewHolder extends BaseViewHolder {

        @BindView(R.id.tradeShopImage)
        SimpleDraweeView mShopImg;

        @BindView(R.id.tradeShopName)
        TextView mShopName;

        @BindView(R.id.tradeStatusDes)
        TextView mTradeStatusDes;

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

        @BindView(R.id.goodsDivider)
        View mGoodsDivider;

        @BindView(R.id.goodsAmount)
        TextView mGoodsAmount;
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

    /**
     * Receives the cancel id of a tapped goods or summary row.
     */
    public interface CancelItemListener {
        void onCancelSelected(String id);
    }
}
