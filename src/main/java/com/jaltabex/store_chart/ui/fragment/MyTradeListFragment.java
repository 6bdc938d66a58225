/*
 * Shows the user's orders for one status in a paged list with pull-to-refresh, load-more and
 * per-order actions. The status comes from the title argument, and "ALL" is sent as an empty
 * status. handleData flattens each order into a shop row (type 0), one row per goods item (type 1)
 * and a summary row (type 2), which the adapter tells apart by type. Page 1 replaces the adapter's
 * list and later pages append to it. Adapter callbacks open other screens, start payment, confirm
 * receipt through the client's cancelTrade call, or send a submitAftersales request that is
 * throttled per order and followed by a reminder dialog.
 */
package com.jaltabex.store_chart.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicLazyFragment;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIFunId;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.pay.PayActivity;
import com.jaltabex.framework.widget.CommonIconDialog;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.LSLoadingView;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.MyTradeListAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.mytrade.BaseTradeData;
import com.jaltabex.store_chart.http.model.mytrade.MyTradeData;
import com.jaltabex.store_chart.http.model.mytrade.MyTradeListData;
import com.jaltabex.store_chart.http.model.mytrade.TradeGoods;
import com.jaltabex.store_chart.http.model.mytrade.TradeOtherData;
import com.jaltabex.store_chart.http.model.mytrade.TradeShopData;
import com.jaltabex.store_chart.http.requestmodel.MyTradeListRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTradeListFragment extends BasicLazyFragment implements CustomSmartRefreshLayout.LoadMoreListener, MyTradeListAdapter.TradeActionListener {

    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_CID = "param_cid";

    private CustomSmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LSEmptyView emptyView;
    private LSLoadingView loadingView;
    private Context context;

    /**
     * Order status taken from the title argument; requestData overwrites "ALL" with an empty
     * string, so it must not be null when the first request runs.
     */
    private String status;
    private MyTradeListAdapter adapter;
    private String cid;
    private int pageNo = 1;
    private CommonIconDialog reminderDialog;
    /**
     * Prefix of the per-order preference key; tid 123 gives the key trade_tid123.
     */
    private final String tradeIdKey = "trade_tid";
    /**
     * 21,600,000 ms is 6 hours, the minimum gap between two successful submitAftersales calls for
     * the same order.
     */
    private final long cacheInterval = 21600000;

    public static MyTradeListFragment newInstance(String title, String cid) {
        MyTradeListFragment fragment = new MyTradeListFragment();
        Bundle b = new Bundle();
        b.putString(PARAM_CID, cid);
        b.putString(PARAM_TITLE, title);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Callers pass non-null data. Example: a page with two orders holding 2 and 1 goods becomes 4
     * + 3 = 7 rows: shop, goods, goods, summary, shop, goods, summary.
     */
    private void handleData(MyTradeListData data) {
        List<MyTradeData> originList = data.getList();
        List<BaseTradeData> tradeData = new ArrayList<>();
        if (originList != null && originList.size() > 0) {
            for (int i = 0; i < originList.size(); i++) {
                MyTradeData item = originList.get(i);
                if (item != null) {
                    //订单列表按照 店铺 商品 订单三种item依次显示，因此对原始数据进行转换和封装
                    TradeShopData shopData = new TradeShopData();
                    shopData.setShop_logo("");
                    shopData.setType(0);
                    shopData.setShop_name(item.getShopname());
                    shopData.setStatus_desc(item.getStatus_desc());
                    shopData.setTid(item.getTid());
                    shopData.setStatus(item.getStatus());
                    tradeData.add(shopData);
                    //商品部分需要对原始数据总的goods进行构造，type主要用于适配器判断
                    for (TradeGoods goods : item.getOrder()) {
                        goods.setType(1);
                        tradeData.add(goods);
                    }

                    //订单item部分，type主要用于显示不同的view和适配器判断
                    TradeOtherData otherData = new TradeOtherData();
                    otherData.setShopId(item.getShop_id());
                    otherData.setTotalItem(item.getTotalItem());
                    otherData.setPayment(item.getPayment());
                    otherData.setBuyerRate(item.getBuyer_rate());
                    otherData.setStatus(item.getStatus());
                    if (item.getDelivery() != null) {
                        otherData.setDelivery(item.getDelivery());
                    }
                    // The summary row's oid and picture come from the first goods item, so each
                    // order needs at least one goods entry.
                    otherData.setOid(item.getOrder().get(0).getOid());
                    otherData.setPic(item.getOrder().get(0).getPic_path());
                    otherData.setPhone(item.getReceiver_mobile());

                    otherData.setType(2);
                    otherData.setCancelStatus(item.getCancel_status());
                    otherData.setTid(item.getTid());
                    otherData.setPid(item.getPayment_id());
                    tradeData.add(otherData);
                }
            }
            // A page with orders re-enables load-more; an empty first page shows the empty view
            // and disables it, while an empty later page leaves both as they were.
            smartRefreshLayout.setEnableLoadMore(true);
            emptyView.setVisibility(View.GONE);
        } else {
            if (pageNo == 1) {
                emptyView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }

        }

        // On page 1 tradeData may be empty, which clears rows left from an earlier load.
        if (pageNo == 1) {
            adapter.setTradeList(tradeData);
        } else {
            adapter.getTradeList().addAll(tradeData);

        }
        adapter.notifyDataSetChanged();
        // pageNo advances after every handled page, empty or not; onError leaves it, so the next
        // load-more asks for the same page again.
        pageNo++;
        boolean isEmpty = data == null || data.getList() == null || data.getList().size() == 0;
        smartRefreshLayout.finishRefresh(data.getPagers(), isEmpty, 3);
    }

    /**
     * Sends submitAftersales for tid only if the last success is older than cacheInterval;
     * lastTime is 0 for a new tid, so the first call always goes out. Example: a success at 10:00
     * blocks further calls until just after 16:00. The time is stored only in onNext, so a failed
     * call does not block a retry. The dialog is scheduled whether or not the request was sent.
     */
    private void requestTradeCache(final int type, final String tid) {
        final PreferenceStore prefs = new PreferenceStore(context);
        long lastTime = prefs.getLong(tradeIdKey + tid, 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > cacheInterval) {
            CartApiClient.getBaseUrl()
                    .submitAftersales(AccountManager.instance.getAccessToken(), tid, type, "v3")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResponse>() {
                        @Override
                        public void onNext(BooleanResponse response) {
                            prefs.putLong(tradeIdKey + tid, System.currentTimeMillis());
                        }
                    });
        }

        // new Handler() uses the calling thread's looper; after 500 ms the activity is checked
        // again since it may have finished meanwhile, and runOnUiThread puts showReminderDialog on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReminderDialog();
                    }
                });
            }
        }, 500);
    }

    /**
     * A successful response reloads from page 1 and shows a success toast; an unsuccessful one
     * only hides the loading view; an error shows a failure toast.
     */
    private void requestConfirmReceipt(String tid) {
        final String accessToken = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl()
                .cancelTrade(accessToken, tid)
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse response) {
                        loadingView.hide();
                        if (response.isSuccess()) {
                            refresh();
                            ToastHelper.show(context, "确认收货成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.hide();
                        ToastHelper.show(context, "确认收货失败");
                    }
                });
    }


    /**
     * Restarts paging at page 1; used by pull-down, resume and a confirmed receipt.
     */
    private void refresh() {
        pageNo = 1;
        requestData();
    }

    private void initViews() {
        smartRefreshLayout = (CustomSmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setHeaderStyle(getActivity(), 1);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = smartRefreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        emptyView = (LSEmptyView) contentView.findViewById(R.id.emptyView);
        loadingView = (LSLoadingView) contentView.findViewById(R.id.loadingView);
        // The adapter starts empty and gets this fragment as its action listener, so its callbacks
        // land in the methods below.
        adapter = new MyTradeListAdapter(new ArrayList<BaseTradeData>(), context, hashCode(), cid);
        adapter.setTradeActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onRefresh() {
        // Reports the current status, which is already an empty string for the ALL tab after the
        // first request.
        BiReporter.reportPulldown(status);
        refresh();
    }

    @Override
    public void openGoodsDetail(String tid) {
        ChartRouteUtils.openTradeDetail(tid);
    }

    @Override
    public void confirmReceipt(String tid) {
        // Shows the loading view, which both confirm-receipt callbacks hide again.
        loadingView.show();
        requestConfirmReceipt(tid);
    }

    @Override
    public void cancelTrade(String tid) {
        ChartRouteUtils.openCancelTrade(tid);
    }

    @Override
    public void showLogistics(String shopId, String shopType, String expressCompanyName, String expressNO, String cid) {
        UserRouteUtils.openExpressDetail(shopId, shopType, expressCompanyName, expressNO, cid);
    }

    @Override
    public void payTrade(String pid) {
        // Reports the pay click with its pid, then opens PayActivity with the pid as payment_id.
        new BIData(BIFunId.OTHERCLICK_PAY).put("pid", pid).send();
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("payment_id", pid);
        startActivity(intent);
    }

    @Override
    public void applyRefund(String tid) {
        ChartRouteUtils.openTradeAftersales(tid);
    }

    @Override
    public void rateTrade(String tid) {
        ChartRouteUtils.openAddComment(tid);
    }

    @Override
    public void onShopAction(int type, String tid) {
        // Returns early when the activity is gone, so neither the request nor the delayed dialog
        // is scheduled.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        requestTradeCache(type, tid);

    }

    private void requestData() {
        final MyTradeListRequest tradeListRequest = new MyTradeListRequest();

        // The field itself is overwritten, so "ALL" is replaced only once and every later request
        // sends the empty status.
        if (status.equals("ALL")) {
            status = "";
        }
        tradeListRequest.status = status;
        tradeListRequest.page_no = pageNo;
        tradeListRequest.page_size = 20;

        CartApiClient.getBaseUrl()
                .getMyTradeList(tradeListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyTradeListData>() {
                    // onSubscribe and onComplete are overridden with empty bodies, so whatever
                    // BaseObserver does in them does not run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(MyTradeListData data) {
                        // A null body or a detached fragment leaves the list and pageNo as they
                        // were.
                        if (isAdded()) {
                            loadingView.hide();
                            if (data != null) {
                                handleData(data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.hide();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    public void initPageInfo() {
        autoTrackPage = false;
        pageName = "MyTradeListFragment";
    }

    @Override
    protected void initView(View view) {
        ARouter.getInstance().inject(this);
        context = getActivity();
        initViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.chart_fragment_my_trade;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            // status is read from the title argument; without arguments both fields stay null.
            status = b.getString(PARAM_TITLE);
            cid = b.getString(PARAM_CID);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The dialog is built once on first use and then reused; its submit button only dismisses it.
     */
    private void showReminderDialog() {
        if (reminderDialog == null) {
            reminderDialog = new CommonIconDialog(context, R.style.dialog);
            reminderDialog.withMessage(getString(R.string.reminder_trade_dialog_content));
            reminderDialog.withTitle(getString(R.string.reminder_trade_dialog_title));
            reminderDialog.withSubmitText("知道了");
            reminderDialog.withIcon(R.drawable.framework_svg_remind_trade);
            reminderDialog.withListener(new CommonIconDialog.IconDialogListener() {
                @Override
                public void onSubmit(Dialog dialog) {
                    reminderDialog.dismiss();
                }
            });
            reminderDialog.show();
        } else {
            reminderDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading view and reloads from page 1, so returning from pay,
        // cancel or detail screens shows current orders.
        loadingView.show();
        refresh();
    }

}
