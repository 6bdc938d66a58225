/*
 * Lists coupons that can be applied to an order, using two row layouts chosen by isCanUse. View
 * type 0 is for usable coupons and has a checkbox; type 1 is for unusable ones and shows a reason
 * line. selectedPosition marks the single checked row. Tapping a usable row's checkbox or
 * container moves the check, reports the choice to SelectListener with shop id, coupon code and a
 * short label, and rebinds every row so the old check clears. A usable coupon with an empty
 * limit_money shows only its name; otherwise it shows the deduction, the threshold and the dates.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.store_chart.http.model.trade.CouponData;

import java.util.Date;
import java.util.List;

public class CouponUseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CouponData> coupons;
    /**
     * Index of the checked row. It starts at 0, so the first row is checked until
     * setSelectedPosition or a tap changes it; setCoupons does not reset it.
     */
    private int selectedPosition = 0;

    private SelectListener selectListener;

    /**
     * ButterKnife.bind(this, ...) uses the runtime class of this, so the subclass holders get
     * their BindView fields filled here without binding again themselves.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for a usable coupon. Its own itemView field hides the inherited one and points at
     * coupon_container, where the row click listener goes.
     */
    class EnalbeCouponHolder extends CouponHolder {
        @BindView(R.id.coupon_deduct)
        TextView mCouponDeduct;
        @BindView(R.id.coupon_name)
        TextView mCouponName;
        @BindView(R.id.coupon_special_name)
        TextView mCouponSpecialName;
        @BindView(R.id.coupon_special_divider)
        View mCouponSpecialDivider;
        @BindView(R.id.coupon_use_time)
        TextView mCouponUseTime;
        @BindView(R.id.coupon_checkbox)
        CheckBox mCouponCheckbox;
        @BindView(R.id.coupon_container)
        RelativeLayout itemView;

        EnalbeCouponHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for an unusable coupon: it has no checkbox and no listeners, only the deduction,
     * threshold name, dates and reason.
     */
    class DisableCouponHolder extends CouponHolder {
        @BindView(R.id.coupon_deduct)
        TextView mCouponDeduct;
        @BindView(R.id.coupon_name)
        TextView mCouponName;
        @BindView(R.id.coupon_reason)
        TextView mCouponReason;
        @BindView(R.id.coupon_use_time)
        TextView mCouponUseTime;

        DisableCouponHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * selectListener starts null and both click handlers call it directly, so it must be set
     * before a usable row is tapped.
     */
    public CouponUseAdapter(Context context, List<CouponData> coupons) {
        this.context = context;
        this.coupons = coupons;
        this.selectListener = null;
    }

    public void bindCouponItem(@NonNull CouponHolder coupponHolder, final int position) {
        final CouponData coupon = coupons.get(position);
        // createHolder builds a holder from the same view type that getItemViewType returns here,
        // so each cast below matches the holder made for this position.
        switch (getItemViewType(position)) {
            case 0:
                EnalbeCouponHolder enalbeCouponHolder = (EnalbeCouponHolder) coupponHolder;
                // The checked state is set on every bind because a recycled holder keeps whatever
                // state it last showed.
                if(position == selectedPosition) {
                    enalbeCouponHolder.mCouponCheckbox.setChecked(true);
                } else {
                    enalbeCouponHolder.mCouponCheckbox.setChecked(false);
                }

                // TextUtils.isEmpty treats null as empty, so a null or empty limit_money takes the
                // special layout. Each branch sets all five visibilities because a recycled holder
                // may come from the other branch.
                if(!TextUtils.isEmpty(coupon.getLimit_money())) {
                    enalbeCouponHolder.mCouponName.setText(String.format(context.getString(R.string.coupon_use_enable_name), StringUtils.formatPrice(coupon.getLimit_money())));
                    enalbeCouponHolder.mCouponDeduct.setVisibility(View.VISIBLE);
                    enalbeCouponHolder.mCouponName.setVisibility(View.VISIBLE);
                    enalbeCouponHolder.mCouponUseTime.setVisibility(View.VISIBLE);
                    enalbeCouponHolder.mCouponSpecialDivider.setVisibility(View.GONE);
                    enalbeCouponHolder.mCouponSpecialName.setVisibility(View.GONE);

                    // Same styling as the receive list: index 0 to 1 colours the currency sign. A
                    // formatted amount of "12.5" gives length 5 and a 1.8x amount; "10" gives
                    // length 3 and 2.12x.
                    SpannableString str = new SpannableString("￥" + StringUtils.formatPrice(coupon.getDeduct_money()));
                    str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_highlight_tilte)), 0, 1 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if(str.length() >= 5) {
                        str.setSpan(new RelativeSizeSpan(1.8f), 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        str.setSpan(new RelativeSizeSpan(2.12f), 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    enalbeCouponHolder.mCouponDeduct.setText(str);
                    // Times are seconds since the epoch; the L suffix keeps the multiplication in
                    // long arithmetic.
                    String startTime = DateUtils.formatDate(new Date(coupon.getCanuse_start_time() * 1000L), "yyyy.MM.dd");
                    String endTime = DateUtils.formatDate(new Date(coupon.getCanuse_end_time() * 1000L), "yyyy.MM.dd");
                    enalbeCouponHolder.mCouponUseTime.setText(String.format(context.getString(R.string.coupon_use_time), startTime, endTime));
                } else {
                    enalbeCouponHolder.mCouponSpecialName.setVisibility(View.VISIBLE);
                    enalbeCouponHolder.mCouponSpecialDivider.setVisibility(View.VISIBLE);
                    enalbeCouponHolder.mCouponName.setVisibility(View.GONE);
                    enalbeCouponHolder.mCouponDeduct.setVisibility(View.GONE);
                    enalbeCouponHolder.mCouponUseTime.setVisibility(View.GONE);
                    enalbeCouponHolder.mCouponSpecialName.setText(coupon.getCoupon_name());
                }

                // The handler stores the tapped position, builds the label and notifies the
                // listener. It then calls notifyDataSetChanged so that every visible row rebinds
                // and only the new selectedPosition stays checked. The label is "-￥" plus the
                // deduction when limit_money is set, otherwise the coupon name, matching what the
                // row displays.
                enalbeCouponHolder.mCouponCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isRepeatedClick()) {
                            selectedPosition = position;
                            String couponMatter = "";
                            if (!TextUtils.isEmpty(coupon.getLimit_money())) {
                                couponMatter = "-￥" + StringUtils.formatPrice(coupon.getDeduct_money());
                            } else {
                                couponMatter = coupon.getCoupon_name();
                            }
                            selectListener.onSelect(position, coupon.getShop_id(), coupon.getCoupon_code(), couponMatter);
                            notifyDataSetChanged();
                            TraceUtil.trackView(v);
                        }
                    }});

                // Same steps as the checkbox handler, so a tap anywhere on the container also
                // selects the coupon.
                enalbeCouponHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isRepeatedClick()) {
                            selectedPosition = position;
                            String couponMatter = "";
                            if (!TextUtils.isEmpty(coupon.getLimit_money())) {
                                couponMatter = "-￥" + StringUtils.formatPrice(coupon.getDeduct_money());
                            } else {
                                couponMatter = coupon.getCoupon_name();
                            }
                            selectListener.onSelect(position, coupon.getShop_id(), coupon.getCoupon_code(), couponMatter);
                            notifyDataSetChanged();
                            TraceUtil.trackView(v);
                        }
                    }});
                break;
            // For unusable coupons, the view type alone decides the layout; the deduction, the
            // threshold name and the reason are always filled in.
            case 1:
                DisableCouponHolder disableCouponHolder = (DisableCouponHolder) coupponHolder;
                SpannableString str = new SpannableString("￥" + StringUtils.formatPrice(coupon.getDeduct_money()));
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_highlight_tilte)), 0, 1 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if(str.length() >= 5) {
                    str.setSpan(new RelativeSizeSpan(1.8f), 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    str.setSpan(new RelativeSizeSpan(2.12f), 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                disableCouponHolder.mCouponDeduct.setText(str);
                disableCouponHolder.mCouponName.setText(String.format(context.getString(R.string.coupon_use_disable_name), StringUtils.formatPrice(coupon.getLimit_money())));
                String startTime = DateUtils.formatDate(new Date(coupon.getCanuse_start_time() * 1000L), "yyyy.MM.dd");
                String endTime = DateUtils.formatDate(new Date(coupon.getCanuse_end_time() * 1000L), "yyyy.MM.dd");
                disableCouponHolder.mCouponUseTime.setText(String.format(context.getString(R.string.coupon_use_time), startTime, endTime));
                // The reason line uses the same formatted limit_money as the name line above it.
                disableCouponHolder.mCouponReason.setText(String.format(context.getString(R.string.coupon_use_disable_reason), StringUtils.formatPrice(coupon.getLimit_money())));
                break;
        }
    }

    /**
     * Makes no notify call, so rows already on screen keep their old check until they are rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * selectedPosition is kept, so the check stays on the same index in the new list.
     */
    public void setCoupons(List<CouponData> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created before coupons are set.
        return coupons == null ? 0 :coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a usable coupon and 1 otherwise; createHolder and bindCouponItem branch on
        // these same two values.
        return coupons.get(position).isCanUse() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder this adapter creates extends CouponHolder, so the cast holds.
        bindCouponItem((CouponHolder) viewHolder, position);
    }

    /**
     * Inflates the enable layout for type 0 and the disable layout for type 1, not attached to
     * parent, as RecyclerView requires.
     */
    @NonNull
    public CouponHolder createHolder( @NonNull ViewGroup parent, int viewType) {
        CouponHolder viewHolder = null;
        if(viewType == 0) {
            viewHolder = new EnalbeCouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_coupon_enable_item, parent, false));
        } else if(1 == viewType) {
            viewHolder = new DisableCouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_coupon_disable_item, parent, false));
        }
        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * couponMatter is the label built by the click handlers: "-￥" with the deduction, or the
     * coupon name when limit_money is empty.
     */
    public interface SelectListener {
        void onSelect(int position, int shopId, String couponCode, String couponMatter);
    }
}
