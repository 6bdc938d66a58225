/*
 * Lists the user's after-sales cases in pages of 20 inside a pull-to-refresh list. A refresh
 * resets pageIndex to 1 and a load-more keeps it; both call requestList, whose response goes to
 * showList on the main thread. showList turns each case into a shop header row, an item row when
 * there is sku data, and a summary row, then replaces the adapter's items on page 1 or appends
 * them on later pages and advances pageIndex. Tapping a case opens the detail screen with its oid
 * and a reject flag derived from the status text.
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
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.AftersalesListAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesListData;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesListDataInfo;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesListSkuData;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesOtherData;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesShopData;
import com.jaltabex.store_chart.http.model.mytrade.BaseAftersalesData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后里列表
 */
@Route(path = "/chart/trade_aftersales_list")
public class AfterSalesListActivity extends BasicNeedLoginActivity implements CustomSmartRefreshLayout.LoadMoreListener, AftersalesListAdapter.OnItemClickListener {

    private Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mCustomSmartRefreshLayout;// 刷新
    @BindView(R.id.emptyView)
    LSEmptyView mEmptyView;// 空ui

    /**
     * Taken from the refresh layout instead of being bound, so it exists only after
     * initRecyclerView.
     */
    private RecyclerView recyclerView;
    /**
     * 1-based number of the next page to request; showList increments it after each page it
     * handles and onRefresh resets it.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size on every request.
     */
    private int pageSize = 20;
    private AftersalesListAdapter adapter;
    /**
     * Holds every list subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Example: page 1 with two cases, only the first with sku data, yields rows of type 0, 1, 2,
     * 0, 2, replaces the adapter items and moves pageIndex to 2. data must not be null, as getList
     * is called on it first.
     */
    private void showList(AftersalesListData data) {
        List<AftersalesListDataInfo> list = data.getList();

        List<BaseAftersalesData> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                AftersalesListDataInfo item = list.get(i);

                if (item != null) {
                    boolean isReject = false;
                    // Rejection is recognised only by the status text 已驳回; the flag is copied onto
                    // the item and summary rows.
                    if ("已驳回".equals(item.getStatus_desc())) {
                        isReject = true;
                    }

                    AftersalesShopData data1 = new AftersalesShopData();
                    data1.setShop_logo("");
                    // Rows here get type 0, 1 or 2 by role: header, item and summary.
                    data1.setType(0);
                    data1.setShop_name(item.getShopname());
                    data1.setStatus_desc(item.getStatus_desc());
                    data1.setTid(item.getTid());
                    newList.add(data1);

                    // Without sku data the summary shows 0.00 as the payment.
                    String payment = "0.00";
                    AftersalesListSkuData skuData = item.getSku();
                    if(skuData != null){
                        // The sku object from the response is changed in place to carry the case
                        // number, oid, count and reject flag its row needs.
                        skuData.setAftersaleBn(item.getAftersales_bn() + "");
                        skuData.setOid(item.getOid());
                        skuData.setType(1);
                        skuData.setNum(item.getNum());
                        skuData.setReject(isReject);
                        newList.add(skuData);
                        payment = skuData.getPayment();
                    }

                    AftersalesOtherData data2 = new AftersalesOtherData();
                    data2.setTotalItem(item.getNum());
                    data2.setPayment(payment);

                    data2.setReject(isReject);
                    data2.setAftersaleBn(item.getAftersales_bn() + "");
                    data2.setOid(item.getOid());
                    data2.setType(2);

                    newList.add(data2);
                }
            }

            // A non-empty page turns load-more back on in case an empty first page had turned it
            // off.
            mCustomSmartRefreshLayout.setEnableLoadMore(true);
            mEmptyView.setVisibility(View.GONE);
        } else {
            // An empty later page leaves the rows and the load-more state as they were; only an
            // empty first page shows the empty view.
            if (pageIndex == 1) {
                mEmptyView.setVisibility(View.VISIBLE);
                mCustomSmartRefreshLayout.setEnableLoadMore(false);
            }
        }

        if (pageIndex == 1) {
            adapter.setItems(newList);
        } else {
            // Appends to the list returned by getItems, so this depends on it being the list the
            // adapter draws from.
            adapter.getItems().addAll(newList);
        }

        adapter.notifyDataSetChanged();
        // Incremented even for an empty page, so the next load-more asks for the page after it.
        pageIndex++;

        // An empty or missing list tells the layout there is no more data to load.
        boolean noMoreData = true;
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // Hands the pager info and the no-more flag to the layout to end the pending refresh or
        // load-more.
        mCustomSmartRefreshLayout.finishRefresh(data.getPagers(), noMoreData, 3);
    }

    private void initRecyclerView() {
        mCustomSmartRefreshLayout.autoRefresh();
        mCustomSmartRefreshLayout.setHeaderStyle(AfterSalesListActivity.this, 1);
        // The activity itself handles both the pull-down refresh and the load-more.
        mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView = mCustomSmartRefreshLayout.getRecyclerView();//获取RecyclerView对象

        recyclerView.setLayoutManager(new LinearLayoutManager(AfterSalesListActivity.this));// 创建一个线性布局管理器
        // Starts with an empty list that showList later replaces or extends.
        adapter = new AftersalesListAdapter(new ArrayList<>(),  AfterSalesListActivity.this);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void requestList() {
        // The access token is read again for each request, so each page uses the current token.
        String token = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl().getAftersalesList(token, pageIndex, pageSize, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    public void onSuccess(AftersalesListData aftersalesListData) {
                        // A response that arrives after finish() is dropped, so showList does not
                        // update a closing screen.
                        if(!isFinishing()){
                            showList(aftersalesListData);
                        }
                    }

                    // 完成和订阅时不做处理
                    @Override
                    public void onComplete() {
                    }

                    // An error ends the refresh or load-more. pageIndex does not advance, so the
                    // next pull requests the same page again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCustomSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((AftersalesListData) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Subscriptions collected here are cancelled together in onDestroy.
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void initPageName() {
        pageName = "refund";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_aftersales_list);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        unbinder.unbind();
    }

    @OnClick({R.id.backImg})
    public void onViewClick(View v) {
        int i = v.getId();
        if (R.id.backImg == i) {
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps pageIndex, which showList has already advanced past the last page it
        // handled.
        requestList();
    }

    @Override
    public void onRefresh() {
        // Reports the pull-down, then restarts paging from page 1 so showList replaces the rows.
        BiReporter.reportPulldown("");
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onItemClick(String oid, boolean isReject) {
        // isReject comes from the tapped row, which showList set from the status text.
        ChartRouteUtils.openAftersalesDetail(oid, isReject);
    }
}
