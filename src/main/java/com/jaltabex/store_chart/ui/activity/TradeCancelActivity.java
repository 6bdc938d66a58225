/*
 * Lets a signed-in user choose a reason for cancelling a trade and submit it. onCreate binds the
 * list, injects router arguments, reads the trade id from the Intent and attaches an adapter over
 * an empty reason list. It then fetches the reasons off the main thread and adds them to that
 * list. The adapter reports the chosen reason through onReasonSelected. The submit and back
 * buttons both log a click report carrying that reason, then submit the cancellation or close the
 * page. A response that contains a trade id is taken as success: it shows a toast and finishes the
 * page.
 */
package com.jaltabex.store_chart.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.util.ToastUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.CancelReasonAdapter;
import com.jaltabex.store_chart.cart.CartBiReporter;
import com.jaltabex.store_chart.http.TradeApiClient;
import com.jaltabex.store_chart.http.model.mytrade.SumitCancelReasonData;
import com.jaltabex.store_chart.http.model.mytrade.TradeCancelReasonData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/chart/cancel_trade")
public class TradeCancelActivity extends BasicNeedLoginActivity implements CancelReasonAdapter.ReasonSelectListener {
    private CancelReasonAdapter adapter;

    @BindView(R.id.reasonList)
    RecyclerView mListView;
    private Unbinder unbinder;
    private String tid;
    /**
     * Passed to the adapter when the adapter is created. It is later filled in place by the reason
     * request, followed by notifyDataSetChanged.
     */
    private List<String> reasons;
    /**
     * Stays null until the user picks a reason. A submit or back click before any selection
     * reports null and, on submit, sends null.
     */
    private String cancelReason;

    @Override
    public void setPageName() {
        trackPage = true;
        pageName = "cancelreason";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_trade_cancel_reason);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Must run before the fetch below, because the fetch callback appends to the reasons list
        // and notifies the adapter created here.
        applyNavBarPadding();
        unregisterNavObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void applyNavBarPadding() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
        }
        reasons = new ArrayList<>();
        adapter = new CancelReasonAdapter(this, reasons);
        adapter.setReasonSelectListener(this);
        mListView.setAdapter(adapter);
    }

    private void unregisterNavObserver() {
        String token = AccountManager.instance.getAccessToken();
        TradeApiClient.getBaseUrl().getTradeCancelReasons(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TradeCancelReasonData>() {
                    @Override
                    public void onNext(TradeCancelReasonData responseBody) {
                        if (responseBody != null) {
                            reasons.addAll(responseBody.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.imgBack, R.id.cancelSubmit})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelSubmit) {
            // The last argument separates the submit click ("1") from the back click ("0") in the
            // report. The first argument is empty in both cases.
            CartBiReporter.reportCancelClick("", tid, cancelReason, "1");
            submitCancel();
        } else if (id == R.id.imgBack) {
            CartBiReporter.reportCancelClick("", tid, cancelReason, "0");
            finish();
        }
    }

    private void submitCancel() {
        TradeApiClient.getBaseUrl().createCancel(AccountManager.instance.getAccessToken(), tid, cancelReason)
                .subscribe(new ApiObserver<SumitCancelReasonData>() {
                    @Override
                    public void onNext(SumitCancelReasonData responseBody) {
                        // Success depends only on a non-null tid in the response. A response
                        // without one leaves the page open and shows no message.
                        if (responseBody != null && responseBody.getTid() != null) {
                            ToastUtils.postToast(TradeCancelActivity.this, "取消订单成功");
                            TradeCancelActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void onReasonSelected(String reason) {
        this.cancelReason = reason;
    }

}
