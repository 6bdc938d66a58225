/*
 * Binds a user's coupon list into a RecyclerView with two row kinds: coupon cards, and a footer
 * row for items whose isBottomItem is true. bindHolder styles each card from its is_valid status
 * ("0", "1" or "2") and its coupon_type, reports every bind to analytics, and wires click handlers
 * that forward to the CouponActionListener given through setListener. Unused coupons ending within
 * a day get a CountDownTimer that rewrites the validity text every second. Each timer is kept both
 * in the card container's tag, so a recycled holder cancels it before rebinding, and in
 * countDownTimers, which cancelTimers walks to stop them all. Whether the usage-scope panel is
 * open is stored on the MyCouponData item itself, so the state survives recycling.
 */
package com.jaltabex.store_chart.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.http.model.coupon.CouponGoodsInfo;
import com.jaltabex.store_chart.http.model.coupon.MyCouponData;
import com.jaltabex.store_chart.track.CartBiTracker;

import java.util.Date;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts every holder to BaseHolder and
 * bindHolder casts again to the concrete holder that matches the view type.
 */
public class MyCouponListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyCouponData> coupons;
    private CouponActionListener listener;
    /**
     * Running countdown timers keyed by the hashCode of the card's use-time TextView, so a rebind
     * of the same holder replaces its entry; cancelTimers reads this map.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    /**
     * Compared against coupon_type: type "1" shows the first goods item directly on an unused
     * card, and any other type shows a collapsible usage-scope panel.
     */
    private final String typeOne = "1";
    private final String typeTwo = "2";
    /**
     * Compared against coupon_type to pick the shop-goods wording for the shop line instead of the
     * multi/single-goods wording.
     */
    private final String typeThree = "3";
    /**
     * 86,400,000 ms; the unused branch compares the time left against two of these (expire-soon
     * badge) and one of these (live countdown).
     */
    private final long oneDayMillis = 24 * 60 * 60 * 1000;
    /**
     * pageId and entrance are passed unchanged to the analytics calls made on bind and on opening
     * the scope panel.
     */
    private int pageId;
    private String entrance;
    /**
     * Chooses the footer text: 0 gives the used-list message, 2 the expired-list message, and any
     * other value leaves the footer text unset by this adapter.
     */
    private int listType;

    /**
     * The list is held by reference, not copied, so edits the caller makes to it show up here once
     * the adapter is notified.
     */
    public MyCouponListAdapter(Context context, List<MyCouponData> coupons, int pageId, String entrance, int type) {
        this.context = context;
        this.coupons = coupons;
        this.pageId = pageId;
        this.entrance = entrance;
        this.listType = type;
        countDownTimers = new SparseArray<>();
        // With no listener set, card clicks do nothing except the view trace.
        listener = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 for a coupon card, 1 for the footer.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds BaseHolder subclasses.
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the footer item and 0 for every other item; createHolder and bindHolder
        // both switch on these two values.
        return (coupons.get(position).isBottomItem()) ? 1 : 0;
    }

    /**
     * 创建holder
     */
    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 0 or 1.
        BaseHolder baseHolder = null;
        if (viewType == 0) {
            baseHolder = new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_my_coupon_item, parent, false));
        } else if (1 == viewType) {
            baseHolder = new BottomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_my_coupon_bottom_item, parent, false));
        }
        return baseHolder;
    }

    /**
     * 绑定holder
     */
    public void bindHolder(@NonNull BaseHolder holder, int position) {
        //绑定
        final MyCouponData data = coupons.get(position);
        // Calls getItemViewType again instead of checking the holder class; this stays consistent
        // as long as the item at this position has not changed since the holder was created.
        switch (getItemViewType(position)) {
            case 0: {
                final CouponHolder couponHolder = (CouponHolder) holder;
                // 复用的holder先停掉上一次绑定的倒计时
                Object previousTimer = couponHolder.mCouponContainer.getTag();
                if (previousTimer instanceof CountDownTimer) {
                    ((CountDownTimer) previousTimer).cancel();
                    couponHolder.mCouponContainer.setTag(null);
                }
                final int couponId = data.getCoupon_id();
                // Runs on every bind, so a card that scrolls away and back is reported again with
                // its current position.
                BiReporter.reportCouponLizard(pageId, entrance, couponId, position);


                // The usage-limit line and the shop line are set for every status; only their
                // colours differ by branch below.
                couponHolder.mCouponUseLimit.setText(String.format(context.getString(R.string.coupon_use_enable_name), StringUtils.formatPrice(data.getLimit_money())));
                if (typeThree.equals(data.getCoupon_type()))
                    couponHolder.mCouponUseShop.setText(String.format(context.getString(R.string.coupon_shop_goods), data.getShop_name()));
                else
                    couponHolder.mCouponUseShop.setText(String.format(context.getString(R.string.coupon_multi_single_goods), data.getShop_name()));
                // The can-use times are in seconds; multiplying by 1000L turns them into
                // milliseconds in long arithmetic before building the Date for the "yyyy.MM.dd"
                // range text.
                final String start_time = DateUtils.formatDate(new Date(data.getCanuse_start_time() * 1000L), "yyyy.MM.dd");
                final String end_time = DateUtils.formatDate(new Date(data.getCanuse_end_time() * 1000L), "yyyy.MM.dd");
                // The same object as couponHolder, used inside the timer callbacks below.
                final CouponHolder finalCouponHolder = couponHolder;
                // If is_valid is null, empty or not one of "0", "1" or "2", none of the status
                // styling runs and the recycled views keep whatever an earlier bind set.
                if (!TextUtils.isEmpty(data.getIs_valid())) {
                    switch (data.getIs_valid()) {
                        case "0": {//过期或者已用完
                            // The price text is "￥" plus the formatted amount; only the currency
                            // sign gets the colour span, and the size span covers the digits from
                            // index 1 to the end.
                            SpannableString spannableString = new SpannableString("￥" + StringUtils.formatPrice(data.getDeduct_money()));
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.coupon_expire_used_text_color)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // Longer amounts are enlarged less: if formatPrice returned "100.00"
                            // the text has 7 characters and gets 1.5x, while "5" gives a
                            // 2-character text and 1.89x.
                            if (spannableString.length() >= 5) {
                                spannableString.setSpan(new RelativeSizeSpan(1.5F), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(new RelativeSizeSpan(1.89F), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            couponHolder.mCouponPrice.setText(spannableString);

                            // Used or exhausted cards hide the action button and the left badge,
                            // but keep the obtain container visible so a tap opens the related
                            // order through onTidClick.
                            couponHolder.mCouponRightContainer.setVisibility(View.GONE);
                            couponHolder.mCouponStatusLeft.setVisibility(View.GONE);
                            couponHolder.mCouponObtainContainer.setVisibility(View.VISIBLE);

                            couponHolder.mCouponGoodsInfo.setVisibility(View.VISIBLE);
                            couponHolder.mCouponDetailImg.setVisibility(View.GONE);
                            couponHolder.mCouponStatusRight.setVisibility(View.VISIBLE);
                            couponHolder.mCouponStatusRight.setImageResource(R.drawable.chart_svg_my_coupon_used);
                            couponHolder.mCouponPrice.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseLimit.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseTime.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseShop.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));

                            // Only the first goods item is shown; with a null or empty list the
                            // image and name keep their previous content.
                            List<CouponGoodsInfo> list = data.getItem_list();
                            if (null != list && list.size() > 0) {
                                if (!TextUtils.isEmpty(list.get(0).getImage_default_id())) {
                                    ImageLoader.loadImageFromUrl(couponHolder.mCouponGoodsImg, list.get(0).getImage_default_id());
                                } else {
                                    couponHolder.mCouponGoodsImg.setImageResource(R.drawable.ic_goods_default);
                                }
                                couponHolder.mCouponGoodsName.setText(list.get(0).getTitle());
                            }
                            couponHolder.mCouponUseTime.setText(start_time + "-" + end_time);
                            break;
                        }
                        case "1": {//未使用
                            // Same price span as the "0" branch, but the currency sign gets the
                            // highlight colour.
                            SpannableString spannableString = new SpannableString("￥" + StringUtils.formatPrice(data.getDeduct_money()));
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_highlight_tilte)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (spannableString.length() >= 5) {
                                spannableString.setSpan(new RelativeSizeSpan(1.5F), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(new RelativeSizeSpan(1.89F), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            couponHolder.mCouponPrice.setText(spannableString);

                            // The right container and its "立即使用" label appear only for unused
                            // coupons.
                            couponHolder.mCouponRightContainer.setVisibility(View.VISIBLE);
                            couponHolder.mCouponStatus.setText("立即使用");
                            couponHolder.mCouponStatusRight.setVisibility(View.GONE);

                            // A stored entry under "coupon_code" plus the coupon code, whose value
                            // equals that code, marks the coupon as new.
                            String showNewCouponCode = new PreferenceStore(context).getString("coupon_code" + data.getCoupon_code(), "");
                            // A new coupon shows the "new" badge and the plain date range and
                            // skips the expiry check; its entry is then removed, so the next bind
                            // takes the expiry path below.
                            if (!TextUtils.isEmpty(showNewCouponCode) && showNewCouponCode.equals(data.getCoupon_code())) {
                                couponHolder.mCouponStatusLeft.setVisibility(View.VISIBLE);
                                couponHolder.mCouponStatusLeft.setImageResource(R.drawable.chart_svg_my_coupon_new);
                                couponHolder.mCouponUseTime.setTextColor(context.getResources().getColor(R.color.color_top_level_tilte));
                                couponHolder.mCouponUseTime.setText(start_time + "-" + end_time);
                                new PreferenceStore(context).remove("coupon_code" + data.getCoupon_code());
                            } else {
                                // Time left in ms until the can-use end. For example, 30 hours
                                // left is under two days but not under one, so the card gets the
                                // expire-soon badge and the date range with no timer; 5 hours left
                                // also starts a countdown.
                                long countDownRemaining = data.getCanuse_end_time() * 1000L - System.currentTimeMillis();
                                //剩余时间小于两天
                                if (countDownRemaining < 2 * oneDayMillis) {
                                    couponHolder.mCouponStatusLeft.setVisibility(View.VISIBLE);
                                    couponHolder.mCouponStatusLeft.setImageResource(R.drawable.chart_svg_my_coupon_expire_soon);
                                    // Only under one day left does a timer start; its ticks
                                    // replace the date range written just below.
                                    if (countDownRemaining < oneDayMillis) {
                                        couponHolder.mCouponUseTime.setTextColor(context.getResources().getColor(R.color.color_highlight_tilte));
                                        // Counts down from the remaining time and fires onTick
                                        // every 1000 ms, writing "仅剩" plus the formatted time left
                                        // into the use-time text.
                                        CountDownTimer countDownTimer = new CountDownTimer(countDownRemaining, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                // Writes through the holder captured at bind time;
                                                // this is correct only while the timer is tied to
                                                // that holder, which the cancel at the top of this
                                                // case ensures on the next rebind.
                                                if (finalCouponHolder != null && finalCouponHolder.mCouponUseTime != null) {
                                                    finalCouponHolder.mCouponUseTime.setText("仅剩" + DateUtils.formatCountdown(millisUntilFinished));
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                if (finalCouponHolder != null && finalCouponHolder.mCouponUseTime != null) {
                                                    finalCouponHolder.mCouponUseTime.setText("仅剩00:00:00");
                                                }
                                            }
                                        }.start();
                                        // The tag lets the next bind of this holder find and
                                        // cancel the timer, and lets the colour code at the end of
                                        // this branch tell that a countdown is running.
                                        couponHolder.mCouponContainer.setTag(countDownTimer);
                                        // Also recorded in the adapter-wide map so cancelTimers
                                        // can stop timers on holders that are never rebound.
                                        countDownTimers.put(finalCouponHolder.mCouponUseTime.hashCode(), countDownTimer);
                                    }
                                } else {
                                    // Two days or more left: no badge, and no timer is started.
                                    couponHolder.mCouponStatusLeft.setVisibility(View.GONE);
                                }
                                couponHolder.mCouponUseTime.setTextColor(context.getResources().getColor(R.color.color_top_level_tilte));
                                couponHolder.mCouponUseTime.setText(start_time + "-" + end_time);
                            }

                            //类型1直接展示商品信息，其他类型需要点击加号显示使用范围
                            if (typeOne.equals(data.getCoupon_type())) {//商品信息
                                // Type "1" coupons always show the goods row and hide the scope
                                // toggle and scope text, so isDescOpened has no visible effect for
                                // them.
                                couponHolder.mCouponObtainContainer.setVisibility(View.VISIBLE);
                                couponHolder.mCouponGoodsInfo.setVisibility(View.VISIBLE);
                                couponHolder.mCouponDetailImg.setVisibility(View.GONE);
                                couponHolder.mCouponUseScope.setVisibility(View.GONE);
                                List<CouponGoodsInfo> listMine = data.getItem_list();
                                if (null != listMine && listMine.size() > 0) {
                                    if (!TextUtils.isEmpty(listMine.get(0).getImage_default_id())) {
                                        ImageLoader.loadImageFromUrl(couponHolder.mCouponGoodsImg, listMine.get(0).getImage_default_id());
                                    } else {
                                        couponHolder.mCouponGoodsImg.setImageResource(R.drawable.ic_goods_default);
                                    }
                                    couponHolder.mCouponGoodsName.setText(listMine.get(0).getTitle());
                                }
                            } else {//商品使用范围
                                // Other types show a plus/close toggle; the panel state is read
                                // from the data item, so a rebind restores what the user last
                                // chose.
                                couponHolder.mCouponUseScope.setText(data.getLimit());
                                couponHolder.mCouponDetailImg.setVisibility(View.VISIBLE);
                                couponHolder.mCouponGoodsInfo.setVisibility(View.GONE);
                                if (data.isDescOpened()) {
                                    couponHolder.mCouponDetailImg.setImageResource(R.drawable.ic_coupon_close);
                                    couponHolder.mCouponObtainContainer.setVisibility(View.VISIBLE);
                                    couponHolder.mCouponUseScope.setVisibility(View.VISIBLE);
                                } else {
                                    couponHolder.mCouponDetailImg.setImageResource(R.drawable.ic_coupon_open);
                                    couponHolder.mCouponObtainContainer.setVisibility(View.GONE);
                                    couponHolder.mCouponUseScope.setVisibility(View.GONE);
                                }
                            }
                            // Applied after the branches above, so these are the colours the
                            // unused card ends with; a running countdown keeps the highlight.
                            couponHolder.mCouponPrice.setTextColor(context.getResources().getColor(R.color.color_highlight_tilte));
                            couponHolder.mCouponUseLimit.setTextColor(context.getResources().getColor(R.color.color_highlight_tilte));
                            couponHolder.mCouponUseShop.setTextColor(context.getResources().getColor(R.color.color_top_level_tilte));
                            couponHolder.mCouponUseTime.setTextColor(context.getResources().getColor(couponHolder.mCouponContainer.getTag() instanceof CountDownTimer ? R.color.color_highlight_tilte : R.color.color_third_level_tilte));
                            break;
                        }
                        case "2": {//已过期
                            // Same layout as the "0" price, greyed; expired cards differ from used
                            // ones by hiding the obtain container and goods row and by their
                            // right-hand stamp image.
                            SpannableString spannableString = new SpannableString("￥" + StringUtils.formatPrice(data.getDeduct_money()));
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.coupon_expire_used_text_color)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (spannableString.length() >= 5) {
                                spannableString.setSpan(new RelativeSizeSpan(1.5F), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(new RelativeSizeSpan(1.89F), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            couponHolder.mCouponPrice.setText(spannableString);

                            // With the obtain container hidden, only the whole card can be tapped,
                            // and its handler does nothing for status "2" except the view trace.
                            couponHolder.mCouponRightContainer.setVisibility(View.GONE);
                            couponHolder.mCouponStatusLeft.setVisibility(View.GONE);

                            couponHolder.mCouponObtainContainer.setVisibility(View.GONE);
                            couponHolder.mCouponGoodsInfo.setVisibility(View.GONE);
                            couponHolder.mCouponDetailImg.setVisibility(View.GONE);
                            couponHolder.mCouponStatusRight.setVisibility(View.VISIBLE);
                            couponHolder.mCouponStatusRight.setImageResource(R.drawable.chart_svg_my_coupon_expire);
                            couponHolder.mCouponPrice.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseLimit.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseTime.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseShop.setTextColor(context.getResources().getColor(R.color.coupon_expire_used_text_color));
                            couponHolder.mCouponUseTime.setText(start_time + "-" + end_time);
                            break;
                        }
                    }
                }
                //切换加号
                couponHolder.mCouponDetailImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps that ClickUtils flags as repeated; otherwise flips the
                        // panel and stores the new state on the data item so later binds agree.
                        if (!ClickUtils.isRepeatedClick()) {
                            if (data.isDescOpened()) {
                                couponHolder.mCouponDetailImg.setImageResource(R.drawable.ic_coupon_open);
                                data.setDescOpened(false);
                                couponHolder.mCouponObtainContainer.setVisibility(View.GONE);
                                couponHolder.mCouponUseScope.setVisibility(View.GONE);
                            } else {
                                couponHolder.mCouponObtainContainer.setVisibility(View.VISIBLE);
                                couponHolder.mCouponUseScope.setVisibility(View.VISIBLE);
                                couponHolder.mCouponDetailImg.setImageResource(R.drawable.ic_coupon_close);
                                data.setDescOpened(true);
                                // Reports only when the panel opens, not when it closes.
                                CartBiTracker.trackCouponMore(entrance, couponId, position);
                            }
                            TraceUtil.trackView(v);
                        }
                    }
                });

                // Routes like the whole-card click: "0" opens the order by tid, unused type "1"
                // opens the first goods item, other unused types ask the listener to use the
                // coupon; "2", unknown statuses or a missing listener only trace the view.
                couponHolder.mCouponObtainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isRepeatedClick()) {
                            if (!TextUtils.isEmpty(data.getIs_valid()) && null != listener) {
                                if ("0".equals(data.getIs_valid())) {//过期或者已用完
                                    listener.onTidClick(data.getTid());
                                } else if ("1".equals(data.getIs_valid())) {//未使用
                                    // With a null or empty item list this tap calls no listener
                                    // method.
                                    if (typeOne.equals(data.getCoupon_type())) {//商品信息
                                        List<CouponGoodsInfo> listMine = data.getItem_list();
                                        if (null != listMine && listMine.size() > 0) {
                                            listener.onGoodsClick(data.getItem_list().get(0));
                                        }
                                    } else {//商品使用范围
                                        // position is the bind-time position captured by this
                                        // listener, so it can be stale if items were inserted or
                                        // removed without rebinding this card.
                                        listener.onCouponUse(data.getCoupon_id(), position, data.getCoupon_type());
                                    }
                                }
                            }
                            TraceUtil.trackView(v);
                        }
                    }
                });

                // Same routing as the obtain container, so a tap anywhere on the card acts the
                // same; this is the only active target on expired cards.
                couponHolder.mCouponContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isRepeatedClick()) {
                            if (!TextUtils.isEmpty(data.getIs_valid()) && null != listener) {
                                if ("0".equals(data.getIs_valid())) {//过期或者已用完
                                    listener.onTidClick(data.getTid());
                                } else if ("1".equals(data.getIs_valid())) {//未使用
                                    if (typeOne.equals(data.getCoupon_type())) {//商品信息
                                        List<CouponGoodsInfo> listMine = data.getItem_list();
                                        if (null != listMine && listMine.size() > 0) {
                                            listener.onGoodsClick(data.getItem_list().get(0));
                                        }
                                    } else {//商品使用范围
                                        listener.onCouponUse(data.getCoupon_id(), position, data.getCoupon_type());
                                    }
                                }
                            }
                            TraceUtil.trackView(v);
                        }
                    }
                });
                break;
            }
            // Footer row; its text depends only on listType, not on the footer data item.
            case 1: {
                BottomHolder bottomHolder = (BottomHolder) holder;
                if (listType == 0) {
                    bottomHolder.mCouponBottom.setText(context.getString(R.string.coupon_used_bottom_info));
                } else if (listType == 2) {
                    bottomHolder.mCouponBottom.setText(context.getString(R.string.coupon_expired_bottom_info));
                }
                break;
            }
        }
    }

    /**
     * Returns the list held by the adapter, not a copy.
     */
    public List<MyCouponData> getCoupons() {
        return coupons;
    }

    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to redraw.
     */
    public void setCoupons(List<MyCouponData> coupons) {
        this.coupons = coupons;
    }

    /**
     * Cancels each timer still in countDownTimers; entries are not removed, and timers that a
     * rebind replaced in the map were already cancelled through the container tag.
     */
    public void cancelTimers() {
        if (null != countDownTimers) {
            // len is read once before the loop, which is fine because nothing adds to the map
            // while it runs.
            for (int i = 0, len = countDownTimers.size(); i < len; i++) {
                CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
                if (null != timer) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * 监听列表页每项button的点击
     */
    public interface CouponActionListener {
        /**
         * Called for unused coupons whose type is not "1", with the coupon id, bind-time position
         * and coupon type.
         */
        void onCouponUse(int couponId, int position, String couponType);//使用优惠劵

        /**
         * Called with the first goods item of an unused type "1" coupon.
         */
        void onGoodsClick(CouponGoodsInfo couponGoodsInfo);//点击商品

        /**
         * Called with the coupon's tid when a used or exhausted card (status "0") is tapped.
         */
        void onTidClick(String tid);//去查看无效订单
    }

    class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View refs for one coupon card; mCouponContainer's tag also carries the card's running
     * CountDownTimer, or null when none is running.
     */
    class CouponHolder extends BaseHolder {
        @BindView(R.id.coupon_container)
        RelativeLayout mCouponContainer;
        @BindView(R.id.coupon_price)
        TextView mCouponPrice;
        @BindView(R.id.coupon_use_limit)
        TextView mCouponUseLimit;
        @BindView(R.id.coupon_use_shop)
        TextView mCouponUseShop;
        @BindView(R.id.coupon_use_time)
        TextView mCouponUseTime;
        @BindView(R.id.coupon_status)
        TextView mCouponStatus;
        @BindView(R.id.couponDetailImg)
        ImageView mCouponDetailImg;
        @BindView(R.id.coupon_obtain_container)
        LinearLayout mCouponObtainContainer;
        @BindView(R.id.coupon_goods_info)
        LinearLayout mCouponGoodsInfo;
        @BindView(R.id.coupon_right_container)
        LinearLayout mCouponRightContainer;
        @BindView(R.id.coupon_goods_img)
        SimpleDraweeView mCouponGoodsImg;
        @BindView(R.id.coupon_goods_name)
        TextView mCouponGoodsName;
        @BindView(R.id.coupon_use_scope)
        TextView mCouponUseScope;
        @BindView(R.id.coupon_status_left)
        ImageView mCouponStatusLeft;
        @BindView(R.id.coupon_status_right)
        ImageView mCouponStatusRight;

        CouponHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer row holder with the single text view that bindHolder fills from listType.
     */
    class BottomHolder extends BaseHolder {
        @BindView(R.id.coupon_bottom)
        TextView mCouponBottom;

        public BottomHolder(View itemView) {
            super(itemView);
        }
    }
}
