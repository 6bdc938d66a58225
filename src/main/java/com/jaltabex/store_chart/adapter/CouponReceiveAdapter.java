/*
 * Shows a shop's receivable coupons in a RecyclerView, one row per ShopCouponInfoResponse. Each
 * time a row is bound, it reports the coupon to analytics and draws the price, name, receive count
 * and validity dates. It then picks one of four status states from get_status, remain and
 * has_coupon, tracks that state, and wires the status button. A tap on an available coupon goes to
 * the ReceiveListener with the position and coupon id. setBiParams switches every analytics call
 * between detail-page and cart variants; rows bound before it is called use the cart variants.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.http.response.ShopCouponInfoResponse;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.store_chart.track.CartBiTracker;

import java.util.Date;
import java.util.List;

public class CouponReceiveAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ShopCouponInfoResponse> coupons;
    private int shopId;

    private ReceiveListener receiveListener;
    private boolean biEnabled;
    private String biSourceName;
    private String biPageName;

    /**
     * Codes for the displayed status states, passed to CartBiTracker so the tracked value matches
     * the branch bindCouponItem chose.
     */
    private final int STATUS_UNKNOWN = 0;
    private final int STATUS_RECEIVE = 1;
    private final int STATUS_RECEIVE_AGAIN = 2;
    private final int STATUS_RECEIVED = 3;
    private final int STATUS_SOLD_OUT = 4;

    /**
     * Holds the text views of one coupon row; ButterKnife fills them at construction, so the item
     * layout must contain every bound id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_price)
        TextView mCouponPrice;
        @BindView(R.id.coupon_use_shop)
        TextView mCouponUseShop;
        @BindView(R.id.coupon_use_time)
        TextView mCouponUseTime;
        @BindView(R.id.coupon_status)
        TextView mCouponStatus;
        @BindView(R.id.coupon_count)
        TextView mCouponCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * receiveListener starts null, so setReceiveListener must be called before anyone taps an
     * available coupon; biEnabled starts false, so cart analytics are used until setBiParams.
     */
    public CouponReceiveAdapter(Context context, List<ShopCouponInfoResponse> coupons, int shopId) {
        this.context = context;
        this.coupons = coupons;
        this.shopId = shopId;
        this.receiveListener = null;
    }

    /**
     * Returns the held list itself, so changes made through it show only after the adapter is
     * notified.
     */
    public List<ShopCouponInfoResponse> getCoupons() {
        return coupons;
    }

    /**
     * Runs on every bind, so a row scrolled back into view is reported and tracked again.
     */
    public void bindCouponItem(@NonNull ViewHolder viewHolder, final int position) {
        final ShopCouponInfoResponse coupon = coupons.get(position);
        if (biEnabled) {
            BiReporter.reportDetailCoupon(shopId, coupon.getCoupon_id(), biSourceName, biPageName);
        } else {
            BiReporter.reportCouponShow(shopId, coupon.getCoupon_id());
        }
        SpannableString str = new SpannableString("￥" + StringUtils.formatPrice(coupon.getDeduct_money()));
        // The span over index 0 to 1 colours only the currency sign, and the amount after it is
        // enlarged. If formatPrice returns "12.5", the string has length 5 and gets 1.8x. If it
        // returns "10", the length is 3 and it gets 2.12x, so longer amounts are drawn smaller.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_highlight_tilte)), 0, 1 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if(str.length() >= 5) {
            str.setSpan(new RelativeSizeSpan(1.8f), 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            str.setSpan(new RelativeSizeSpan(2.12f), 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.mCouponPrice.setText(str);

        viewHolder.mCouponUseShop.setText(coupon.getCoupon_name());
        viewHolder.mCouponCount.setText(String.format(context.getString(R.string.coupon_receive_count), coupon.getGet_total()));

        // The times are read as seconds since the epoch; the L suffix makes the multiplication
        // long, so a large seconds value does not overflow int.
        String startTime = DateUtils.formatDate(new Date(coupon.getCanuse_start_time() * 1000L), "yyyy.MM.dd");
        String endTime = DateUtils.formatDate(new Date(coupon.getCanuse_end_time() * 1000L), "yyyy.MM.dd");
        viewHolder.mCouponUseTime.setText(startTime + "-" + endTime);

        // Order decides the state: a get_status of "-1" wins first, then a remain of zero or less,
        // then has_coupon. Only the plain receive state hides the count line.
        if("-1".equals(coupon.getGet_status())) {
            viewHolder.mCouponStatus.setText("已领取");
            viewHolder.mCouponStatus.setTextColor(context.getResources().getColor(R.color.color_third_level_tilte));
            // Recycled rows may still carry the button background from a receivable state, so the
            // non-tappable states clear it explicitly.
            viewHolder.mCouponStatus.setBackground(null);
            viewHolder.mCouponCount.setVisibility(View.VISIBLE);
            if (biEnabled) {
                CartBiTracker.trackDetailGetCoupon(STATUS_RECEIVED, biPageName, biSourceName);
            } else {
                CartBiTracker.trackCartGetCoupon(STATUS_RECEIVED);
            }
        } else {
            if(coupon.getRemain() <= 0) {
                viewHolder.mCouponStatus.setText("已领完");
                viewHolder.mCouponStatus.setTextColor(context.getResources().getColor(R.color.color_third_level_tilte));
                viewHolder.mCouponStatus.setBackground(null);
                viewHolder.mCouponCount.setVisibility(View.VISIBLE);
                if (biEnabled) {
                    CartBiTracker.trackDetailGetCoupon(STATUS_SOLD_OUT, biPageName, biSourceName);
                } else {
                    CartBiTracker.trackCartGetCoupon(STATUS_SOLD_OUT);
                }
            } else if(coupon.has_coupon()) {
                viewHolder.mCouponStatus.setText("再领取");
                viewHolder.mCouponStatus.setTextColor(context.getResources().getColor(R.color.color_primary));
                viewHolder.mCouponStatus.setBackgroundResource(R.drawable.background_button_confirm);
                viewHolder.mCouponCount.setVisibility(View.VISIBLE);
                if (biEnabled) {
                    CartBiTracker.trackDetailGetCoupon(STATUS_RECEIVE_AGAIN, biPageName, biSourceName);
                } else {
                    CartBiTracker.trackCartGetCoupon(STATUS_RECEIVE_AGAIN);
                }
            } else {
                viewHolder.mCouponStatus.setText("领取");
                viewHolder.mCouponStatus.setTextColor(context.getResources().getColor(R.color.color_primary));
                viewHolder.mCouponStatus.setBackgroundResource(R.drawable.background_button_confirm);
                viewHolder.mCouponCount.setVisibility(View.GONE);
                if (biEnabled) {
                    CartBiTracker.trackDetailGetCoupon(STATUS_RECEIVE, biPageName, biSourceName);
                } else {
                    CartBiTracker.trackCartGetCoupon(STATUS_RECEIVE);
                }
            }
        }

        //点击按钮
        viewHolder.mCouponStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils drops repeated taps. The handler repeats the bind-time check on the
                // captured coupon, so only a coupon not marked "-1" with remain above zero reaches
                // the listener; both paths record the view for tracing.
                if (!ClickUtils.isRepeatedClick()) {
                    if(!"-1".equals(coupon.getGet_status()) && coupon.getRemain() > 0) {
                        receiveListener.onReceive(position, coupon.getCoupon_id());
                        TraceUtil.trackView(v);
                    }else {
                        TraceUtil.trackView(v);
                    }
                }
            }});
    }

    public void setReceiveListener(ReceiveListener listener) {
        this.receiveListener = listener;
    }

    /**
     * Replaces the list by reference and rebinds every row.
     */
    public void setCoupons(List<ShopCouponInfoResponse> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setBiParams(boolean biEnabled, String biSourceName, String biPageName) {
        this.biEnabled = biEnabled;
        this.biSourceName = biSourceName;
        this.biPageName = biPageName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before coupons arrive.
        return coupons == null ? 0 :coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because createHolder only ever builds this adapter's ViewHolder.
        bindCouponItem((ViewHolder)viewHolder, position);
    }

    @NonNull
    public ViewHolder createHolder( @NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_coupon_receive_item, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Receives the tapped row's position and the coupon id of that row.
     */
    public interface ReceiveListener {
        void onReceive(int position, int couponId);
    }
}
