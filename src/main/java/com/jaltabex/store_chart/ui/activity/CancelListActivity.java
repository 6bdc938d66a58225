/*
 * Shows the user's cancelled orders as a paged list with pull-to-refresh and load-more.
 * showCanceledList flattens each page returned by loadCanceledList into one mixed list for
 * CancelListAdapter: for each cancellation, a shop header of type 0, its order rows of type 1,
 * then a summary row of type 2. pageNum is the shared cursor: refresh resets it to 1, each
 * delivered page advances it, page 1 replaces the adapter's items and later pages are appended.
 * The adapter reports a chosen cancel id through onCancelSelected, which opens the detail page.
 */
package com.jaltabex.store_chart.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_chart.R;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.adapter.CancelListAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.mytrade.BaseCancelData;
import com.jaltabex.store_chart.http.model.mytrade.CancelOtherData;
import com.jaltabex.store_chart.http.model.mytrade.CancelShopData;
import com.jaltabex.store_chart.http.model.mytrade.CanceledListData;
import com.jaltabex.store_chart.http.model.mytrade.CanceledListDataInfo;
import com.jaltabex.store_chart.http.model.mytrade.CanceledListOrderData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单取消
 */
@Route(path = "/chart/trade_canceled_list")
public class CancelListActivity extends BasicNeedLoginActivity
        implements CustomSmartRefreshLayout.LoadMoreListener,
        CancelListAdapter.CancelItemListener {

    @BindView(R.id.emptyView)
    LSEmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;

    private Unbinder unbinder;
    /**
     * Each request's subscription is added here and cleared in onDestroy, so no callback runs
     * after the views are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView recyclerView;
    private CancelListAdapter adapter;
    /**
     * This is the number of the next page to request, starting at 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    public void initPageName() {
        pageName = "CancelListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_cancel_list);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initRecyclerView();
        loadCanceledList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        unbinder.unbind();
    }

    @OnClick(R.id.backImg)
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (R.id.backImg == viewId) {
            finish();
        }
    }

    private void showCanceledList(CanceledListData data) {
        // data is read without a null check; the caller passes only non-null results.
        List<CanceledListDataInfo> list = data.getList();
        List<BaseCancelData> items = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CanceledListDataInfo dataInfo = list.get(i);
                // A null entry adds no rows at all.
                if (dataInfo == null) {
                    continue;
                }

                CancelShopData shopData = new CancelShopData();
                // The shop header is always built with an empty logo.
                shopData.setShop_logo("");
                shopData.setType(0);
                shopData.setShop_name(dataInfo.getShopname());
                shopData.setStatus_desc(dataInfo.getStatus_desc());
                items.add(shopData);

                if (dataInfo.getOrder() != null && dataInfo.getOrder().size() > 0) {
                    List<CanceledListOrderData> orderDataList = dataInfo.getOrder();
                    for (CanceledListOrderData orderData : orderDataList) {
                        // Each order row gets type 1 and its parent's cancel id as a string, so
                        // cancel_id 42 becomes "42" on every order row of that cancellation.
                        orderData.setType(1);
                        orderData.setCancel_id(dataInfo.getCancel_id() + "");
                    }
                    items.addAll(orderDataList);
                }
                CancelOtherData otherData = new CancelOtherData();
                otherData.setTotalItem(dataInfo.getTotalItem());
                otherData.setPayment(dataInfo.getPayed_fee());
                otherData.setCancel_id(dataInfo.getCancel_id() + "");
                otherData.setType(2);
                items.add(otherData);
            }
            // Any non-empty page, even one with only null entries, hides the empty view and turns
            // load-more on.
            mEmptyView.setVisibility(View.GONE);
            mCustomSmartRefreshLayout.setEnableLoadMore(true);
        } else {
            // An empty page after the first leaves the empty view and the load-more state
            // unchanged.
            if (pageNum == 1) {
                mEmptyView.setVisibility(View.VISIBLE);
                mCustomSmartRefreshLayout.setEnableLoadMore(false);
            }
        }

        // After a refresh, pageNum 1 replaces the items and becomes 2, so the next load-more
        // fetches page 2 and appends it.
        if (pageNum == 1) {
            adapter.setItems(items);
        } else {
            adapter.getItems().addAll(items);
        }
        adapter.notifyDataSetChanged();

        // The cursor advances even on an empty page, so an empty page 3 leaves pageNum at 4.
        pageNum++;

        boolean noMoreData = data == null || data.getList() == null || data.getList().size() == 0;
        // noMoreData is true when this page had no entries; it goes to the layout with the
        // server's pager info to end the refresh or load-more.
        mCustomSmartRefreshLayout.finishRefresh(data.getPagers(), noMoreData, 3);
    }

    private void initRecyclerView() {
        mCustomSmartRefreshLayout.setHeaderStyle(this, 1);
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The adapter starts with an empty list until the first page sets its items.
        adapter = new CancelListAdapter(new ArrayList<>(), this);
        adapter.setCancelListener(this);

        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadCanceledList() {
        String token = AccountManager.instance.getAccessToken();
        // Requests the page at the current pageNum with pageSize rows on the io scheduler, and
        // delivers the result on the main thread.
        CartApiClient.getBaseUrl().getCanceledList(token, pageNum, pageSize, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    // onComplete is overridden with an empty body; an error is handled as
                    // BaseObserver does and ends the refresh or load-more.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void onCanceledList(CanceledListData result) {
                        // A result that arrives while the page is finishing, or a null result, is
                        // dropped without touching the views.
                        if (!isFinishing() && result != null) {
                            showCanceledList(result);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        onCanceledList((CanceledListData) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling runs, load-more is also finished, so the
                        // footer stops loading.
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // No reset is done here, so this fetches the page that pageNum was advanced to by the last
        // delivered page.
        loadCanceledList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the current items instead of appending to them.
        pageNum = 1;
        loadCanceledList();
    }

    @Override
    public void onCancelSelected(String cancelId) {
        ChartRouteUtils.openTradeCanceledDetail(cancelId);
    }
}
