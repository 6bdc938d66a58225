/*
 * Renders a flat list of trade rows in a RecyclerView, where each item's getType value picks one
 * of three row kinds: 0 a shop header, 1 a goods line, 2 an order footer with totals and action
 * buttons. onCreateViewHolder inflates the matching layout into a holder whose constructor binds
 * its views, and onBindViewHolder casts the item to the data class for its type and fills the
 * views. Footer buttons get a label and an identical tag from the order status, and their click
 * handlers match that tag to choose a TradeActionListener call. Paying first asks the server for a
 * payment and passes its id, or the order's pid, on.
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
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.PayCreateResponse;
import com.jaltabex.store_chart.http.model.mytrade.BaseTradeData;
import com.jaltabex.store_chart.http.model.mytrade.Delivery;
import com.jaltabex.store_chart.http.model.mytrade.TradeGoods;
import com.jaltabex.store_chart.http.model.mytrade.TradeOtherData;
import com.jaltabex.store_chart.http.model.mytrade.TradeShopData;

import java.util.List;

public class MyTradeListAdapter extends RecyclerView.Adapter{
    /**
     * Rows in display order; null is reported as zero rows by getItemCount, and getItemViewType
     * and bindItem read it unchecked, so they run only for positions below that count.
     */
    private List<BaseTradeData> tradeList;
    /**
     * Receiver of all row actions; it is read at click time, and while it is null a click only
     * records the trace.
     */
    private TradeActionListener listener;
    /**
     * Used for string resources and the toast in the footer handlers.
     */
    private Context context;
    /**
     * Page type and name, forwarded to BiReporter each time a goods row is bound.
     */
    private int biPageType;
    private String biPageName;

    public MyTradeListAdapter(List<BaseTradeData> tradeList,Context context,int biPageType,String biPageName){
        this.tradeList = tradeList;
        this.context = context;
        this.biPageType = biPageType;
        this.biPageName = biPageName;
    }

    /**
     * Base of the three holders; ButterKnife.bind uses the runtime class, so each subclass gets
     * its own fields filled by its _ViewBinding class during construction.
     */
    class TradeViewHolder extends RecyclerView.ViewHolder {

        public TradeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Maps the view type to a layout and holder: 0 to the shop layout and ShopViewHolder, 1 to the
     * goods layout and GoodsViewHolder, 2 to the footer layout and OtherViewHolder. Inflating with
     * the parent but attachToRoot false keeps the parent's layout params without adding the view,
     * which RecyclerView does itself.
     */
    @NonNull
    public TradeViewHolder createTradeViewHolder(@NonNull ViewGroup parent, int viewType){
        TradeViewHolder viewHolder = null;
        switch (viewType){
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_my_trade_child_shop_item,parent,false);
                viewHolder = new ShopViewHolder(itemView);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_order_child_goods_item,parent,false);
                viewHolder = new GoodsViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_my_trade_child_other_item,parent,false);
                viewHolder = new OtherViewHolder(itemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller show up on the
     * next bind.
     */
    public List<BaseTradeData> getTradeList() {
        return tradeList;
    }

    /**
     * The branch is picked by the same type that created the holder, so the casts rely on type 0,
     * 1 and 2 items being TradeShopData, TradeGoods and TradeOtherData.
     */
    public void bindItem(@NonNull TradeViewHolder viewHolder, int position){
        switch (getItemViewType(position)){
            case 0:
                TradeShopData shopData = (TradeShopData) tradeList.get(position);
                ((ShopViewHolder)viewHolder).mShopName.setText(shopData.getShop_name());
                ((ShopViewHolder)viewHolder).mTradeStatusDes.setText(shopData.getStatus_desc());
                ((ShopViewHolder)viewHolder).mShopImg.setVisibility(View.GONE);
                ImageLoader.loadSmallImage(((ShopViewHolder)viewHolder).mShopImg,shopData.getShop_logo());
                break;
            case 1:
                TradeGoods goods = (TradeGoods) tradeList.get(position);
                // Runs on every bind, so scrolling a goods row back into view reports it again.
                BiReporter.reportDetailLizard(biPageType,biPageName,goods.getOid());
                if (goods!=null){
                    ((GoodsViewHolder)viewHolder).mGoodsDivider.setVisibility(View.GONE);
                    ((GoodsViewHolder)viewHolder).mGoodsName.setText(goods.getTitle());
                    ((GoodsViewHolder)viewHolder).mGoodsPrice.setText("￥"+ StringUtils.formatPrice(goods.getPrice()));
                    ((GoodsViewHolder)viewHolder).mGoodsSize.setText(goods.getSpec_nature_info());
                    // An empty or null path falls back to the default drawable; setting it
                    // explicitly also replaces any image a recycled holder still shows.
                    String pic_path = goods.getPic_path();
                    if (!TextUtils.isEmpty(pic_path)){
                        ImageLoader.loadImageFromUrl(((GoodsViewHolder)viewHolder).mGoodsImage,pic_path);
                    }else {
                        ((GoodsViewHolder)viewHolder).mGoodsImage.setImageResource(R.drawable.ic_goods_default);
                    }
                    ((GoodsViewHolder)viewHolder).mGoodsAmount.setText("x"+goods.getNum());
                    ((GoodsViewHolder)viewHolder).mGoodsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isRepeatedClick filters quick repeat taps; tracing happens only for
                            // taps that pass, even when no listener is set.
                            if (!ClickUtils.isRepeatedClick()){
                                if (listener != null) {
                                    // goods is captured from this bind, and the click listener is
                                    // replaced on each bind, so a recycled holder opens the detail
                                    // for its current row.
                                    listener.openGoodsDetail(goods.getTid());
                                }
                                TraceUtil.trackView(view);
                            }
                        }
                    });
                }

                break;
            case 2:
                // String.format fills the single_order_total resource with getTotalItem, and the
                // payment is shown after the currency sign.
                TradeOtherData otherData = (TradeOtherData) tradeList.get(position);
                ((OtherViewHolder)viewHolder).mOrderAmount.setText(String.format(context.getString(R.string.single_order_total),otherData.getTotalItem()));
                ((OtherViewHolder)viewHolder).mTotalPrice.setText("￥"+StringUtils.formatPrice(otherData.getPayment()));
                // Copied into finals so the three click listeners below see this row's ids; every
                // type 2 bind installs fresh listeners, so a recycled holder never acts on an
                // earlier row.
                final String tid = otherData.getTid();
                final String oid = otherData.getOid();
                final String pid = otherData.getPid();
                final int shopId = otherData.getShopId();
                final String status = otherData.getStatus();
                final String cancelStatus = otherData.getCancelStatus();
                // Container and divider are made visible first; the branches for a rated finished
                // trade and for unknown statuses hide them again.
                if (!TextUtils.isEmpty(status)) {
                    ((OtherViewHolder) viewHolder).mStatusContainer.setVisibility(View.VISIBLE);
                    ((OtherViewHolder) viewHolder).mOtherDivider.setVisibility(View.VISIBLE);
                    // Each case sets the visibility of the buttons it uses and labels buttons by
                    // setting the same string as text and tag, and the click handlers read only
                    // the tag. Example: WAIT_SELLER_SEND_GOODS shows the reminder button with
                    // trade_reminder, hides the confirm button, and shows cancel only when
                    // cancelStatus is NO_APPLY_CANCEL.
                    switch (status) {
                        case "WAIT_BUYER_PAY":
                            //待付款
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setVisibility(View.GONE);
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setVisibility(View.VISIBLE);
                            // Cancel appears only when cancelStatus is exactly NO_APPLY_CANCEL;
                            // null, empty or any other value hides it.
                            if (!TextUtils.isEmpty(cancelStatus) && "NO_APPLY_CANCEL".equals(cancelStatus)) {
                                ((OtherViewHolder) viewHolder).mTradeCancel.setVisibility(View.VISIBLE);
                            }else {
                                ((OtherViewHolder) viewHolder).mTradeCancel.setVisibility(View.GONE);
                            }
                            ((OtherViewHolder) viewHolder).mTradeCancel.setText(context.getString(R.string.trade_cancel));
                            ((OtherViewHolder) viewHolder).mTradeCancel.setTag(context.getString(R.string.trade_cancel));
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setText(context.getString(R.string.trade_pay));
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setTag(context.getString(R.string.trade_pay));
                            break;
                        case "WAIT_SELLER_SEND_GOODS":
                            //待发货
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setVisibility(View.VISIBLE);
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(cancelStatus) && "NO_APPLY_CANCEL".equals(cancelStatus)) {
                                ((OtherViewHolder) viewHolder).mTradeCancel.setVisibility(View.VISIBLE);
                            }else {
                                ((OtherViewHolder) viewHolder).mTradeCancel.setVisibility(View.GONE);
                            }
                            ((OtherViewHolder) viewHolder).mTradeCancel.setText(context.getString(R.string.trade_cancel));
                            ((OtherViewHolder) viewHolder).mTradeCancel.setTag(context.getString(R.string.trade_cancel));
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setText(context.getString(R.string.trade_reminder));
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setTag(context.getString(R.string.trade_reminder));
                            break;
                        // Cancel is hidden here, though it is still given the trade_drawback text
                        // and tag; the other two buttons get trade_shipping and
                        // trade_confirm_receive.
                        case "WAIT_BUYER_CONFIRM_GOODS":
                            //待收货
                            ((OtherViewHolder) viewHolder).mTradeCancel.setVisibility(View.GONE);
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setVisibility(View.VISIBLE);
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setVisibility(View.VISIBLE);
                            ((OtherViewHolder) viewHolder).mTradeCancel.setText(context.getString(R.string.trade_drawback));
                            ((OtherViewHolder) viewHolder).mTradeCancel.setTag(context.getString(R.string.trade_drawback));
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setText(context.getString(R.string.trade_shipping));
                            ((OtherViewHolder) viewHolder).mTradeReminderPay.setTag(context.getString(R.string.trade_shipping));
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setText(context.getString(R.string.trade_confirm_receive));
                            ((OtherViewHolder) viewHolder).mTradeConfirmRade.setTag(context.getString(R.string.trade_confirm_receive));

                            break;
                        // A trade the buyer has rated shows no action row; otherwise only the
                        // confirm button stays, relabelled with trade_evaluate.
                        case "TRADE_FINISHED":
                            //交易完成
                            if (otherData.isBuyerRate()){
                                ((OtherViewHolder) viewHolder).mStatusContainer.setVisibility(View.GONE);
                                ((OtherViewHolder) viewHolder).mOtherDivider.setVisibility(View.GONE);
                            }else {
                                ((OtherViewHolder) viewHolder).mStatusContainer.setVisibility(View.VISIBLE);
                                ((OtherViewHolder) viewHolder).mOtherDivider.setVisibility(View.VISIBLE);
                                ((OtherViewHolder) viewHolder).mTradeCancel.setVisibility(View.GONE);
                                ((OtherViewHolder) viewHolder).mTradeReminderPay.setVisibility(View.GONE);
                                ((OtherViewHolder) viewHolder).mTradeConfirmRade.setVisibility(View.VISIBLE);
                                ((OtherViewHolder) viewHolder).mTradeConfirmRade.setText(context.getString(R.string.trade_evaluate));
                                ((OtherViewHolder) viewHolder).mTradeConfirmRade.setTag(context.getString(R.string.trade_evaluate));
                            }
                            break;
                        // Unknown statuses hide the whole action row, and the buttons inside keep
                        // whatever state they had.
                        default:
                            ((OtherViewHolder) viewHolder).mStatusContainer.setVisibility(View.GONE);
                            ((OtherViewHolder) viewHolder).mOtherDivider.setVisibility(View.GONE);
                            break;
                    }
                }else {
                    ((OtherViewHolder) viewHolder).mStatusContainer.setVisibility(View.GONE);
                    ((OtherViewHolder) viewHolder).mOtherDivider.setVisibility(View.GONE);
                }
                // The buttons' tags hold their current label, which selects the action
                ((OtherViewHolder) viewHolder).mTradeCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isRepeatedClick()){
                            if (listener != null) {
                                // The tag is compared with fixed escaped literals rather than the
                                // resource strings set above, so each literal must equal its
                                // resource text for the button to act. One match calls cancelTrade
                                // with tid, the other calls applyRefund with oid, and any other
                                // tag does nothing.
                                if ("\u53d6\u6d88\u8ba2\u5355".equals(view.getTag())){
                                    listener.cancelTrade(tid);
                                }else if ("\u7533\u8bf7\u9000\u6b3e".equals(view.getTag())){
                                    listener.applyRefund(oid);
                                }
                            }
                            TraceUtil.trackView(view);
                        }
                    }
                });

                ((OtherViewHolder) viewHolder).mTradeReminderPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isRepeatedClick()){
                            if (listener != null) {
                                // One tag calls onShopAction with shopId and tid, the other opens
                                // logistics; a tag matching neither does nothing.
                                if ("\u63d0\u9192\u53d1\u8d27".equals(view.getTag())){
                                    listener.onShopAction(shopId,tid);
                                }else if ("\u67e5\u770b\u7269\u6d41".equals(view.getTag())){
                                    // Delivery is read at click time from the captured row;
                                    // without it a toast is shown instead of calling the listener.
                                    Delivery delivery = otherData.getDelivery();
                                    if (delivery != null){
                                        listener.showLogistics(delivery.getLogi_no(),delivery.getCorp_code(),delivery.getLogi_name(),otherData.getPhone(),otherData.getPic());
                                    }else {
                                        ToastHelper.show(context,"暂无物流信息");
                                    }
                                }
                            }
                            TraceUtil.trackView(view);
                        }
                    }
                });

                ((OtherViewHolder) viewHolder).mTradeConfirmRade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickUtils.isRepeatedClick()){
                            if (listener != null) {
                                // Three tags are handled: one confirms receipt and one rates the
                                // trade, both with tid, and the third starts payment.
                                if ("\u786e\u8ba4\u6536\u8d27".equals(view.getTag())){
                                    listener.confirmReceipt(tid);
                                }else if ("\u53bb\u8bc4\u4ef7".equals(view.getTag())){
                                    listener.rateTrade(tid);
                                }else if ("\u53bb\u4ed8\u6b3e".equals(view.getTag())){

                                    // The payment request uses the current access token and tid;
                                    // the listener is called only when onNext delivers a response,
                                    // not on this click.
                                    CartApiClient.getBaseUrl()
                                            .createPayment(AccountManager.instance.getAccessToken(),tid)
                                            .subscribe(new BaseObserver<PayCreateResponse>() {

                                                public void onPayCreated(PayCreateResponse response) {
                                                    // A non-empty payment id from the response wins; a
                                                    // null response or an empty id falls back to the pid
                                                    // captured from the row.
                                                    if (response != null && !StringUtils.isEmpty(response.getPayment_id())){
                                                        listener.payTrade(response.getPayment_id());
                                                    }else {
                                                        listener.payTrade(pid);
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Only the base observer's error handling runs;
                                                    // payTrade is not called from here.
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onNext(PayCreateResponse response) {
                                                    // Each emitted response goes through onPayCreated,
                                                    // so every emission leads to one payTrade call.
                                                    onPayCreated(response);
                                                }
                                            });
                                }
                            }
                            // Tracing runs right after the request is sent, before any response
                            // arrives.
                            TraceUtil.trackView(view);
                        }
                    }
                });
                break;
        }


    }

    /**
     * Replaces the action receiver; handlers read it when clicked, so already bound rows need no
     * rebind.
     */
    public void setTradeActionListener(TradeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference only; the RecyclerView sees the new rows after one of the adapter's
     * notify methods is called.
     */
    public void setTradeList(List<BaseTradeData> tradeList) {
        this.tradeList = tradeList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no types or binds.
        return tradeList==null?0:tradeList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes whenever rows shift.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The data's type must be 0, 1 or 2 to match the branches in createTradeViewHolder and
        // bindItem.
        return tradeList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates extends TradeViewHolder, so the cast holds.
        bindItem((TradeViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to createTradeViewHolder, which receives the type from getItemViewType.
        return createTradeViewHolder(parent, viewType);
    }


    /**
     * Callbacks for row actions, fed with ids and fields of the bound row's data; the adapter only
     * decides which one a click calls.
     */
    public interface TradeActionListener {
        void onShopAction(int shop_id,String tid);
        void cancelTrade(String tid);
        /**
         * Arguments come from the row's Delivery plus the order's phone and pic.
         */
        void showLogistics(String logiNo, String corpCode, String LogisticsName, String phone, String pic);
        /**
         * Receives either the payment id returned by createPayment or the row's pid.
         */
        void payTrade(String pid);
        void applyRefund(String oid);
        void confirmReceipt(String tid);
        void rateTrade(String tid);
        /**
         * Called with the goods item's tid when its row body is tapped.
         */
        void openGoodsDetail(String tid);
    }


    /**
     * Header holder for type 0, built on the chart_my_trade_child_shop_item layout; its three
     * fields are filled by MyTradeListAdapter$ShopViewHolder_ViewBinding.
     */
    class ShopViewHolder extends TradeViewHolder {
        @BindView(R.id.tradeShopName)
        TextView mShopName;
        @BindView(R.id.tradeStatusDes)
        TextView mTradeStatusDes;
        @BindView(R.id.tradeShopImage)
        SimpleDraweeView mShopImg;


        public ShopViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Goods holder for type 1 on chart_order_child_goods_item; every id below must exist in that
     * layout, or binding throws.
     */
    class GoodsViewHolder extends TradeViewHolder {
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
        @BindView(R.id.goodsContainer)
        LinearLayout mGoodsContainer;
        @BindView(R.id.goodsDivider)
        View mGoodsDivider;

        public GoodsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Footer holder for type 2 on chart_my_trade_child_other_item; the three TextViews act as
     * buttons whose tags select their action.
     */
    class OtherViewHolder extends TradeViewHolder {
        @BindView(R.id.tradeCancel)
        TextView mTradeCancel;
        @BindView(R.id.tradeReminderPay)
        TextView mTradeReminderPay;
        @BindView(R.id.tradeConfirmRate)
        TextView mTradeConfirmRade;
        @BindView(R.id.totalPrice)
        TextView mTotalPrice;
        @BindView(R.id.tradeStatusContainer)
        LinearLayout mStatusContainer;
        @BindView(R.id.orderAmount)
        TextView mOrderAmount;
        @BindView(R.id.OtherDivider)
        View mOtherDivider;

        public OtherViewHolder(View view) {
            super(view);
        }

    }
}
