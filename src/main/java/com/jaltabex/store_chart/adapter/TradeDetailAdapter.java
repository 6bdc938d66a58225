/*
 * Shows each goods line of a trade in a list: its picture, name, spec, price and quantity, and for
 * finished trades the after-sales and complaint buttons. getView reuses row views through a
 * ViewHolder kept in the view's tag and fills it from the TradeDetailInfo at that position. It
 * also tags each button with a string naming its action. The click listeners read that tag and
 * call the matching TradeActionListener method with the item's oid, so whoever is passed to
 * setListener decides what each action does. ClickUtils.isRepeatedClick filters clicks, and
 * TraceUtil records each accepted one.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailInfo;

import java.util.List;

public class TradeDetailAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so getCount and getView see the caller's later edits to this
     * list. It must not be null, because getCount reads it directly.
     */
    private List<TradeDetailInfo> items;
    private Context context;
    /**
     * This may stay null. Button clicks are then only traced and trigger no action.
     */
    private TradeActionListener listener;

    public TradeDetailAdapter(List<TradeDetailInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The click listeners read this field when a click happens, so a replacement also takes effect
     * for rows already shown.
     */
    public void setListener(TradeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position, not the item, when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout and binds its holder once, storing the holder as the tag.
        // Recycled rows take the holder back from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chart_trade_detail_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TradeDetailInfo info = items.get(i);
        // For a null entry the row is returned untouched, so a recycled view keeps the previous
        // item's content and listeners.
        if (info != null) {

            viewHolder.mGoodsName.setText(info.getTitle());
            // The price text is the yuan sign followed by whatever formatPrice returns.
            viewHolder.mGoodsPrice.setText("￥" + StringUtils.formatPrice(info.getPrice()));
            viewHolder.mGoodsSize.setText(info.getSpec_nature_info());
            String imgUrl = info.getPic_path();
            // A null or empty path shows the local placeholder. Setting it explicitly keeps a
            // recycled row from showing the last item's picture.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.loadImageFromUrl(viewHolder.mGoodsImage, imgUrl);
            } else {
                viewHolder.mGoodsImage.setImageResource(R.drawable.ic_goods_default);
            }
            viewHolder.mGoodsAmount.setText("x" + info.getNum());
            viewHolder.mGoodsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isRepeatedClick()) {
                        // Opens the goods detail with the item id and picture path. The three
                        // remaining arguments are empty strings.
                        GoodsRouteUtils.openDetail(info.getItem_id(), info.getPic_path(), "", "", "");
                        TraceUtil.trackView(v);
                    }
                }
            });

            // Only TRADE_FINISHED rows show the action area. In that area the after-sales button
            // is always visible, and the complaint button stays hidden unless the rejected case
            // below shows it.
            if("TRADE_FINISHED".equals(info.getStatus())){
                viewHolder.mGoodsStatusContainer.setVisibility(View.VISIBLE);
                viewHolder.mGoodsApplyAfterSales.setVisibility(View.VISIBLE);
                viewHolder.mGoodsApplyComplaints.setVisibility(View.GONE);

                // The tag chosen here decides which action the click listeners below trigger
                String aftersalesStatus = info.getAftersales_status();
                if(!TextUtils.isEmpty(aftersalesStatus)){
                    // Although default is written first, it still matches only values not listed
                    // below. For example, an unknown status "X" gets the same text and
                    // apply_after_sales tag as an empty status.
                    switch (aftersalesStatus){
                        default:
                            viewHolder.mGoodsApplyAfterSales.setText("申请退换货");
                            viewHolder.mGoodsApplyAfterSales.setTag("apply_after_sales");
                            break;
                        case "WAIT_SELLER_AGREE":
                            viewHolder.mGoodsApplyAfterSales.setText("售后处理中");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        case "WAIT_BUYER_RETURN_GOODS":
                            viewHolder.mGoodsApplyAfterSales.setText("已同意,请退货");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        case "WAIT_SELLER_CONFIRM_GOODS":
                            viewHolder.mGoodsApplyAfterSales.setText("待卖家确认收货");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        case "SELLER_SEND_GOODS":
                            viewHolder.mGoodsApplyAfterSales.setText("换货中");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        case "CLOSED" :
                            viewHolder.mGoodsApplyAfterSales.setText("退款关闭");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        case "SUCCESS" :
                            viewHolder.mGoodsApplyAfterSales.setText("退款完成");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        case "REFUNDING" :
                            viewHolder.mGoodsApplyAfterSales.setText("退款中");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales");
                            break;
                        // A rejected after-sales request is the only case that shows the complaint
                        // button. Its text and tag then come from the complaints status.
                        case "SELLER_REFUSE_BUYER" :
                            viewHolder.mGoodsApplyAfterSales.setText("售后驳回");
                            viewHolder.mGoodsApplyAfterSales.setTag("detail_after_sales_reject");

                            viewHolder.mGoodsApplyComplaints.setVisibility(View.VISIBLE);
                            String complaintsStatus = info.getComplaints_status();
                            // Null is switched on as an empty string so the switch does not throw.
                            // An empty or unlisted value matches no case and leaves the complaint
                            // button's text and tag as they were.
                            switch (complaintsStatus == null ? "" : complaintsStatus){
                                case "NOT_COMPLAINTS":
                                    viewHolder.mGoodsApplyComplaints.setText("投诉商家");
                                    viewHolder.mGoodsApplyComplaints.setTag("apply_complaints");
                                    break;
                                case "WAIT_SYS_AGREE":
                                    viewHolder.mGoodsApplyComplaints.setText("投诉处理中");
                                    viewHolder.mGoodsApplyComplaints.setTag("detail_complaints");
                                    break;
                                case "FINISHED":
                                    // A finished complaint turns this button into a new
                                    // after-sales request. The complaint click listener handles
                                    // that through its apply_after_sales branch.
                                    viewHolder.mGoodsApplyComplaints.setText("再次申请退换货");
                                    viewHolder.mGoodsApplyComplaints.setTag("apply_after_sales");
                                    break;

                                case "CLOSED":
                                    viewHolder.mGoodsApplyComplaints.setText("投诉已关闭");
                                    viewHolder.mGoodsApplyComplaints.setTag("detail_complaints");
                                    break;
                                case "SELLER_REFUSE_BUYER":
                                    viewHolder.mGoodsApplyComplaints.setText("投诉已关闭");
                                    viewHolder.mGoodsApplyComplaints.setTag("detail_complaints");
                                    break;
                            }
                            break;
                    }
                }else {
                    viewHolder.mGoodsApplyAfterSales.setText("申请退换货");
                    viewHolder.mGoodsApplyAfterSales.setTag("apply_after_sales");
                }

            }else {
                // Only the container is hidden, so tags set for an earlier item stay on the
                // invisible buttons.
                viewHolder.mGoodsStatusContainer.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, even when the buttons are hidden. Each one captures
            // this position's info and replaces the listener a recycled row had for its previous
            // item.
            viewHolder.mGoodsApplyAfterSales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isRepeatedClick()) {
                        // The tag alone picks the call. A null or unrecognised tag triggers
                        // nothing, but the click is still traced.
                        if(listener != null && v.getTag() != null){
                            if("apply_after_sales".equals(v.getTag())){
                                listener.applyAfterSales(info.getOid());
                            }else if("detail_after_sales".equals(v.getTag())){
                                listener.openAfterSalesDetail(info.getOid(), false);
                            }else if("detail_after_sales_reject".equals(v.getTag())){
                                // The true flag marks the detail as that of a rejected after-sales
                                // request.
                                listener.openAfterSalesDetail(info.getOid(), true);
                            }

                        }
                        TraceUtil.trackView(v);
                    }
                }
            });

            viewHolder.mGoodsApplyComplaints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isRepeatedClick()) {
                        if(listener != null && v.getTag() != null){
                            if("apply_complaints".equals(v.getTag())){
                                listener.applyComplaints(info.getOid());
                            }else if("detail_complaints".equals(v.getTag())){
                                // Unlike the other calls, this one also passes the complaint id.
                                listener.openComplaintDetail(info.getOid(), info.getComplaints_id());
                            }else if("apply_after_sales".equals(v.getTag())){
                                listener.applyAfterSales(info.getOid());
                            }
                        }
                        TraceUtil.trackView(v);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind, which the binding class implements with view
     * lookups. The instance lives in the row's tag for as long as the row view is reused.
     */
    class ViewHolder {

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
        @BindView(R.id.goodsStatusContainer)
        LinearLayout mGoodsStatusContainer;
        @BindView(R.id.goodsApplyAfterSales)
        TextView mGoodsApplyAfterSales;
        @BindView(R.id.goodsApplyComplaints)
        TextView mGoodsApplyComplaints;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the oid of the item whose button was clicked.
     */
    public interface TradeActionListener{

        void applyAfterSales(String oid);

        void openAfterSalesDetail(String oid, boolean isReject);

        void applyComplaints(String oid);

        void openComplaintDetail(String oid, String complaintsId);
    }
}
