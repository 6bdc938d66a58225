/*
 * Shows a coupon's value, usage limit and validity above a two-column grid of goods it applies to,
 * loaded in pages of 20 and sortable by default order, sales or price. onCreate reads the intent
 * extras, builds the grid and calls reloadFirstPage. Each loadCouponGoods response either fills
 * page one, which also fills the coupon header, or appends a later page, then advances pageNo so
 * onLoadMore fetches the next page. requestGeneration is shared state: reloadFirstPage and
 * onDestroy advance it, and callbacks from older requests return early. When the coupon expires
 * within a day, the time line shows a per-second countdown whose timer is cancelled before a new
 * one starts and on destroy.
 */
package com.jaltabex.store_chart.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.DrawableRadioButton;
import com.jaltabex.framework.widget.GridSpacingDecoration;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_chart.adapter.CouponGoodsListAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.coupon.CouponDetailData;
import com.jaltabex.store_chart.http.model.coupon.CouponDetailInfo;
import com.jaltabex.store_chart.http.model.coupon.CouponGoodsInfo;
import com.jaltabex.store_chart.http.requestmodel.CouponDetailRequest;
import com.jaltabex.store_chart.track.CartBiTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

@Route(path = "/chart/coupon_detail")
public class CouponDetailActivity extends BasicActivity implements CustomSmartRefreshLayout.LoadMoreListener {

    /**
     * Page identifier this screen reports through pageId.
     */
    @Override
    public void setPageId() {
        pageId = "coupondetail";
    }

    @BindView(R.id.empty_view)
    LSEmptyView emptyView; // 空页面
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.coupon_use_limit)
    TextView mCouponUseLimit;
    @BindView(R.id.coupon_use_shop)
    TextView mCouponUseShop;
    @BindView(R.id.coupon_use_time)
    TextView mCouponUseTime;
    @BindView(R.id.coupon_right_container)
    LinearLayout mCouponRightContainer;
    @BindView(R.id.orderTextView)
    DrawableRadioButton orderTextView; // 综合
    @BindView(R.id.saleTextView)
    RadioButton saleTextView; // 销量
    @BindView(R.id.priceTextView)
    AppCompatTextView priceTextView; // 价格
    @BindView(R.id.goods_search_result_layout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout; // 加载刷新控件
    /**
     * Taken from the refresh layout in initView rather than bound by id.
     */
    private RecyclerView goodsRecyclerView;
    private Unbinder unbinder;

    private CouponGoodsListAdapter goodsAdapter;
    /**
     * From the "coupon_id" extra, 0 when absent; sent with every goods request and with click
     * tracking.
     */
    private int couponId;
    /**
     * From the "coupon_position" extra; handed to the adapter and to click tracking.
     */
    private int couponPosition;
    private String couponCid;
    /**
     * Compared with the two type constants below to pick the shop line text; when it is null,
     * neither matches.
     */
    private String couponType;
    /**
     * Kept so a running countdown can be cancelled before a new one starts and when the screen is
     * destroyed.
     */
    private CountDownTimer countDownTimer;
    private final String multiSingleGoodsType = "2";
    private final String shopGoodsType = "3";
    /**
     * 86,400,000 ms; an expiry closer than this switches the time line from a date range to a
     * countdown.
     */
    private final long oneDayMillis = 24 * 60 * 60 * 1000;

    /**
     * Sort key sent with each goods request: "" for the default order, "sold_quantity", "price
     * asc" or "price desc", all set in onViewClick.
     */
    private String orderBy = "";

    /**
     * 显示优惠券信息
     */
    private void showCouponInfo(CouponDetailInfo couponDetailInfo) {
        // A null info object leaves the whole header as it was.
        if (couponDetailInfo != null) {
            mCouponRightContainer.setVisibility(View.GONE);
            SpannableString ss = new SpannableString("￥" + StringUtils.formatPrice(couponDetailInfo.getDeduct_money()));
            // Colours only the first character, the currency sign; the size span below covers the
            // rest.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_highlight_tilte)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The length includes the sign. A formatted amount of "12.50" gives six chars, and
            // "9.90" gives five, so both get 1.5x; "9.9" gives four chars and gets 1.89x.
            if (ss.length() >= 5) {//数据过大，缩小字体显示
                ss.setSpan(new RelativeSizeSpan(1.5f), 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new RelativeSizeSpan(1.89f), 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mCouponPrice.setText(ss);

            mCouponUseLimit.setText(couponDetailInfo.getLimit_desc());

            mCouponUseLimit.setText(String.format(getString(R.string.coupon_use_enable_name), StringUtils.formatPrice(couponDetailInfo.getLimit_money())));
            // Type "3" uses the shop text and type "2" the multi-single text; any other type, or
            // null, leaves the shop line unchanged.
            if (shopGoodsType.equals(couponType)) {
                mCouponUseShop.setText(String.format(getString(R.string.coupon_shop_goods), couponDetailInfo.getLimit_shop()));
            } else if (multiSingleGoodsType.equals(couponType)) {
                mCouponUseShop.setText(String.format(getString(R.string.coupon_multi_single_goods), couponDetailInfo.getLimit_shop()));
            }

            // Times arrive in seconds; the L suffix makes the product a long, so the millisecond
            // values do not overflow int.
            String timeStart = DateUtils.formatDate(new Date(couponDetailInfo.getCanuse_start_time() * 1000L), "yyyy.MM.dd");
            String timeEnd = DateUtils.formatDate(new Date(couponDetailInfo.getCanuse_end_time() * 1000L), "yyyy.MM.dd");

            //如果优惠券在一天内过期 按倒计时来计算，否则按日期来计算
            long deltaMillis = couponDetailInfo.getCanuse_end_time() * 1000L - System.currentTimeMillis();
            // Cancelling first keeps repeated calls from leaving several timers writing to the
            // same view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // For example, an end time three hours away gives deltaMillis 10,800,000, below
            // 86,400,000, so a countdown ticking every 1000 ms runs; an end two days away shows a
            // "yyyy.MM.dd-yyyy.MM.dd" range instead.
            if (deltaMillis < oneDayMillis) {
                countDownTimer = new CountDownTimer(deltaMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Guards ticks that fire after the activity is finishing or after unbind
                        // has set its views to null.
                        if (!isFinishing() && mCouponUseTime != null) {
                            mCouponUseTime.setText("仅剩" + DateUtils.formatCountdown(millisUntilFinished));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isFinishing() && mCouponUseTime != null) {
                            mCouponUseTime.setText("仅剩00:00:00");
                        }
                    }
                }.start();
            } else {
                mCouponUseTime.setText(String.format("%s-%s", timeStart, timeEnd));
            }
        }
    }

    private void readIntentExtras() {
        // Without an intent, all four fields keep their defaults.
        if (getIntent() == null) {
            return;
        }
        couponId = getIntent().getIntExtra("coupon_id", 0);
        couponPosition = getIntent().getIntExtra("coupon_position", 0);
        couponCid = getIntent().getStringExtra("cid");
        couponType = getIntent().getStringExtra("type");
    }//readIntentExtras()

    private void initView() {
        priceTextView.setSelected(false);
        orderTextView.setChecked(true);

        goodsRecyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        // The list starts empty and handleData fills it; this must run after readIntentExtras
        // because couponPosition is passed here.
        goodsAdapter = new CouponGoodsListAdapter(hashCode(), new ArrayList<>(), couponPosition);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 3dp of spacing between items.
        goodsRecyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dpToPx(3f)));
        goodsRecyclerView.setScrollbarFadingEnabled(true);
        goodsRecyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setItemClickListener(new CouponGoodsListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(int position, CouponGoodsInfo goodsInfo) {
                // Opens goods detail by item id and default image, with the remaining three
                // arguments empty.
                GoodsRouteUtils.openDetail(goodsInfo.getItem_id(),
                        goodsInfo.getImage_default_id(),
                        "", "", "");
                //埋点记录
                CartBiTracker.trackCouponClick(couponId, couponPosition, goodsInfo.getItem_id(), position);
            }
        });

        // The helper's back-to-top behaviour watches the goods grid that findScrollView returns.
        new BackTopHelper(this, container) {
            @Override
            public View findScrollView() {
                return goodsRecyclerView;
            }
        };

        mCustomSmartRefreshLayout.setHeaderStyle(this, 2);
        // Load-more gestures call onLoadMore on this activity.
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }//initView()

    /**
     * Next page to request; reloadFirstPage resets it to 1, and it rises by one after each
     * response that is not an empty first page.
     */
    private int pageNo = 1;

    /**
     * Advanced when a first-page load starts or the screen is destroyed. Responses to older
     * requests are ignored.
     */
    private int requestGeneration = 0;

    /**
     * Requests one page of 20 goods for the current couponId, orderBy and pageNo on the io
     * scheduler and handles the result on the main thread.
     */
    private void loadCouponGoods() {
        CouponDetailRequest couponDetailRequest = new CouponDetailRequest();
        couponDetailRequest.orderBy = orderBy;
        couponDetailRequest.page_no = pageNo;
        couponDetailRequest.page_size = 20;
        couponDetailRequest.coupon_id = couponId;
        couponDetailRequest.v = "v3";
        // Captured per request so handleData and onError can tell whether a newer first-page load
        // or onDestroy has happened since.
        final int generation = requestGeneration;

        CartApiClient.getBaseUrl().getCouponDetail(couponDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    public void handleData(CouponDetailData data) {
                        // Dropping a stale response keeps results for an old sort order out of the
                        // grid and keeps the callback away from views unbound in onDestroy.
                        if (generation != requestGeneration) {
                            return;
                        }
                        boolean isEmpty;
                        // An empty first page clears the grid, stops load-more and shows the empty
                        // view; an empty later page goes to the else branch instead.
                        if (pageNo == 1 && (data == null || data.getList() == null || data.getList().isEmpty())) {
                            goodsAdapter.setCoupons(null);
                            mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
                            mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            if (data != null && data.getList() != null) {
                                // Page 1 replaces the list and refreshes the coupon header; later
                                // pages append to the adapter's own list, so header info comes
                                // only from page one.
                                if (pageNo == 1) {
                                    goodsAdapter.setCoupons(data.getList());
                                    showCouponInfo(data.getInfo());
                                } else {
                                    goodsAdapter.getCoupons().addAll(data.getList());
                                }
                                goodsAdapter.notifyDataSetChanged();
                            }
                            // For example, reloadFirstPage sets pageNo to 1, the response arrives
                            // and pageNo becomes 2, so the next onLoadMore fetches page 2.
                            pageNo += 1;
                            // Passed to finishRefresh together with the response's pager value.
                            isEmpty = data == null || data.getList() == null || data.getList().size() == 0;
                            mCustomSmartRefreshLayout.finishRefresh(data.getPagers(), isEmpty);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so the base observer's error handling happens even for
                        // stale requests.
                        super.onError(e);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Ends the load-more state; pageNo is not advanced, so the next load asks
                        // for the same page again.
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to CouponDetailData before handling.
                        handleData((CouponDetailData) o);
                    }
                });
    }//loadCouponGoods()

    /**
     * 重新加载第一页数据列表
     */
    public void reloadFirstPage() {
        // Order matters: pageNo and requestGeneration change before the request, so the new
        // request carries the new generation and any in-flight one is ignored. The no-more-data
        // flag is cleared so paging can resume.
        pageNo = 1;
        requestGeneration++;
        mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
        loadCouponGoods();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() { //分页加载要调用的
        // Fetches pageNo, which the last successful response has already advanced.
        loadCouponGoods();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_coupon_detail);
        // Views are bound before initView uses them, and extras are read before initView passes
        // couponPosition on; reloadFirstPage needs the adapter that initView creates.
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        initView();
        reloadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and the generation advanced before unbind nulls the views, so
        // neither a late tick nor a late response touches them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        requestGeneration++;
        unbinder.unbind();
    }

    @OnClick({2131492926, 2131493147, 2131493212, 2131493169})
    public void onViewClick(View view) {
        int id = view.getId();
        if (R.id.backImg == id) {
            finish();
        } else if (R.id.orderTextView == id) { // 综合
            // Default and sales sorting update the radio buttons, clear the price view's selected
            // state and reload page one.
            orderTextView.setChecked(true);
            saleTextView.setChecked(false);
            orderBy = "";
            reloadFirstPage();
            priceTextView.setSelected(false);
        } else if (R.id.saleTextView == id) { // 销量优先
            orderTextView.setChecked(false);
            saleTextView.setChecked(true);
            orderBy = "sold_quantity";
            reloadFirstPage();
            priceTextView.setSelected(false);
        } else if (R.id.priceTextView == id) { // 价格排序
            orderTextView.setChecked(false);
            saleTextView.setChecked(false);
            priceTextView.setSelected(true);
            // Price sorting toggles direction: from another sort or from descending it goes to
            // "price asc" with the view activated, and from "price asc" it goes to "price desc"
            // with the view deactivated. For example, sales then price gives asc, price again
            // gives desc, and a third press gives asc.
            if (orderBy.equals("price asc")) {
                priceTextView.setActivated(false);
                orderBy = "price desc";
            } else {
                priceTextView.setActivated(true);
                orderBy = "price asc";
            }
            reloadFirstPage();
        }
    }
}
