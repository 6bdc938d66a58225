/*
 * Shows the user's coupons for one validity flag in a paged list with pull-to-refresh and
 * load-more. onCreateView reads the flag and cid from the arguments, initView builds the list and
 * adapter, and every onResume shows the loading view and reloads from page 1. requestData fetches
 * 20 items on an io thread. handleData, back on the main thread, replaces or extends the adapter's
 * list and advances pageNo, which both methods share. Rows may carry a CountDownTimer as their
 * view tag; those timers stop when rows detach, and the adapter's timers are cancelled on destroy.
 */
package com.jaltabex.store_chart.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.basic.BasicLazyFragment;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.LSLoadingView;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.MyCouponListAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.coupon.CouponGoodsInfo;
import com.jaltabex.store_chart.http.model.coupon.MyCouponData;
import com.jaltabex.store_chart.http.model.coupon.MyCouponListData;
import com.jaltabex.store_chart.http.requestmodel.MyCouponListRequest;
import com.jaltabex.store_chart.track.CartBiTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyCouponListFragment extends BasicLazyFragment implements CustomSmartRefreshLayout.LoadMoreListener, MyCouponListAdapter.CouponActionListener {

    private static final String PARAM_CID = "param_cid";
    private static final String PARAM_IS_VALID = "param_is_valid";

    private CustomSmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LSEmptyView emptyView;
    private LSLoadingView loadingView;

    private Context context;

    /**
     * Validity filter from the arguments, 0 when absent; it goes into each request and to the
     * adapter, and a value of 1 suppresses the trailing bottom item.
     */
    private int isValid;

    private String cid;

    private MyCouponListAdapter adapter;
    private int pageNo = 1;

    public static MyCouponListFragment newInstance(int isValid, String cid) {
        MyCouponListFragment fragment = new MyCouponListFragment();
        Bundle b = new Bundle();
        b.putString(PARAM_CID, cid);
        b.putInt(PARAM_IS_VALID, isValid);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * pageNo is the next page to request. It advances only after a response is handled, so a
     * failed request leaves it unchanged and the next load-more asks for the same page. An empty
     * first page clears the list, shows the empty view and returns without advancing.
     */
    private void handleData(MyCouponListData data) {
        if (pageNo == 1) {
            if (data == null || data.getList() == null || data.getList().isEmpty()) {
                smartRefreshLayout.getSmartRefreshLayout().finishRefresh();
                smartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
                emptyView.setVisibility(View.VISIBLE);
                adapter.setCoupons(new ArrayList<MyCouponData>());
                adapter.notifyDataSetChanged();
                return;
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        if (data.getList() != null) {
            if (pageNo == 1) {
                adapter.setCoupons(data.getList());
            } else {
                adapter.getCoupons().addAll(data.getList());
            }

            // 数据全部加载完后在末尾追加底部项
            if (adapter.getItemCount() == data.getPagers().getTotal() && isValid != 1) {
                // Example: a total of 45 arrives as pages of 20, 20 and 5; only after the third
                // page does the count reach 45, so one extra item flagged as bottom is appended,
                // making 46.
                MyCouponData bottomItemData = new MyCouponData();
                bottomItemData.setBottomItem(true);
                adapter.getCoupons().add(bottomItemData);
            }

            adapter.notifyDataSetChanged();
        }
        // pageNo advances even when a later page has a null list.
        pageNo++;
        boolean isEmpty = data == null || data.getList() == null || data.getList().size() == 0;
        smartRefreshLayout.finishRefresh(data.getPagers(), isEmpty);

    }

    /**
     * Clearing no-more-data is needed because an empty first page sets it, which would otherwise
     * keep load-more blocked after the reload.
     */
    private void refresh() {
        pageNo = 1;
        smartRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
        requestData();
    }

    @Override
    protected void initView(View view) {
        ARouter.getInstance().inject(this);
        context = getActivity();
        initViews();
    }

    private void initViews() {
        smartRefreshLayout = (CustomSmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        emptyView = (LSEmptyView) contentView.findViewById(R.id.emptyView);
        loadingView = (LSLoadingView) contentView.findViewById(R.id.loadingView);
        recyclerView = smartRefreshLayout.getRecyclerView();
        // When a row scrolls off or is removed, any CountDownTimer stored as its tag is cancelled,
        // so countdowns for rows no longer shown stop ticking; the instanceof test also rules out
        // a null tag.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() != null && (view.getTag() instanceof CountDownTimer)) {
                    CountDownTimer timer = (CountDownTimer) view.getTag();
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and receives cid and isValid, so both must already be read from
        // the arguments.
        adapter = new MyCouponListAdapter(context, new ArrayList<MyCouponData>(), hashCode(), cid, isValid);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        smartRefreshLayout.setHeaderStyle(getActivity(), 1);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        new BackTopHelper(getContext(), (ViewGroup) contentView) {
            @Override
            public View findScrollView() {
                return recyclerView;
            }
        };
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void requestData() {
        MyCouponListRequest t = new MyCouponListRequest();
        t.is_valid = isValid;
        t.page_no = pageNo;
        // Page size is fixed at 20; page_no is whatever pageNo holds, 1 right after refresh.
        t.page_size = 20;
        t.v = "v3";
        CartApiClient.getBaseUrl()
                   .getMyCouponList(t)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new BaseObserver<MyCouponListData>() {
                       @Override
                       public void onNext(MyCouponListData data) {
                           // A response can arrive after the fragment is detached; then the views
                           // are left alone and pageNo is not advanced.
                           if (isAdded()) {
                               loadingView.hide();
                               handleData(data);
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           // Hides the loading view and stops the load-more indicator; the list
                           // and pageNo stay as they were.
                           loadingView.hide();
                           smartRefreshLayout.finishLoadMore();
                       }
                   });
    }

    @Override
    public void initPageInfo() {
        autoTrackPage = false;
        pageName = "MyCouponListFragment";
    }

    @Override
    public void onCouponUse(int couponType, int cid, String cat_id) {
        // Inside this method cid is the adapter's parameter, so the fragment's own cid from the
        // arguments is reached through this.cid; both go to the detail route and to the tracker.
        ChartRouteUtils.openCouponDetail(this.cid, couponType, cid, cat_id);

        CartBiTracker.trackCouponLizard(this.cid, couponType, cid);
    }

    @Override
    public void onTidClick(String tid) {
        ChartRouteUtils.openTradeDetail(tid);
    }

    @Override
    public void onGoodsClick(CouponGoodsInfo info) {
        int goodsId = info.getItem_id();
        String goodsUrl = info.getImage_default_id();
        // The goods detail route gets the item id, the item's default image id as its url argument
        // and empty strings for the other two.
        GoodsRouteUtils.openDetail(goodsId, goodsUrl, "", cid, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.chart_fragment_my_coupon;
    }

    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            // Read before super.onCreateView runs; without arguments cid stays null and isValid
            // stays 0.
            isValid = b.getInt(PARAM_IS_VALID, 0);
            cid = b.getString(PARAM_CID);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // adapter is null if the view was never built; cancelling its timers keeps countdowns from
        // running after the fragment is gone.
        if (adapter != null) {
            adapter.cancelTimers();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including returns from the detail screens, shows the loading view and
        // reloads from page 1, so the list reflects changes made elsewhere.
        loadingView.show();
        refresh();
    }
}
