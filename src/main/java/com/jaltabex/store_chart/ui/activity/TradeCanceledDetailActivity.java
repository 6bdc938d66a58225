/*
 * Shows the progress and details of a cancelled trade. onCreate binds the views, injects router
 * arguments, reads the cancel id from the Intent and requests the cancel detail off the main
 * thread. If the page is still alive when the response arrives, showDetail fills the screen. It
 * sets the step view's position and formats the apply time. Based on the refund status, it shows
 * either a completion time or an in-progress label. It also fills in the trade id, paid amount and
 * reason.
 */
package com.jaltabex.store_chart.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.http.TradeApiClient;
import com.jaltabex.store_chart.http.model.mytrade.TradeCanceledDetailData;
import com.jaltabex.store_chart.ui.widget.HorizontalStepView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

@Route(path = "/chart/trade_canceled_detail")
public class TradeCanceledDetailActivity extends BasicNeedLoginActivity {
    @BindView(R.id.stepView)
    HorizontalStepView mStepView;

    @BindView(R.id.applyTime)
    TextView mApplyTime;

    @BindView(R.id.status)
    TextView mStatus;

    @BindView(R.id.completeTime)
    TextView mCompleteTime;

    @BindView(R.id.tradeId)
    TextView mTradeId;

    @BindView(R.id.tradePayment)
    TextView mTradePayment;

    @BindView(R.id.cancelReason)
    TextView mCancelReason;
    private Unbinder unbinder;
    /**
     * Set in onDestroy so that a response arriving after the page closes skips showDetail. By that
     * point unbind has nulled the views that showDetail writes to.
     */
    private boolean destroyed;


    private String cancelId;
    /**
     * The four step labels. showDetail passes them together with a position from 0 to 3.
     */
    private String[] steps = {"提交申请", "取消处理", "退款处理", "完成"};

    @Override
    public void setPageName() {
        pageName = "TradeCanceledDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_trade_canceled_detail);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        applyNavBarPadding();
        unregisterNavObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        unbinder.unbind();
    }

    private void applyNavBarPadding() {
        if (getIntent() != null) {
            cancelId = getIntent().getStringExtra("cancel_id");
        }
    }

    private void unregisterNavObserver() {
        String token = AccountManager.instance.getAccessToken();
        TradeApiClient.getBaseUrl().getTradeCanceledDetail(token, cancelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TradeCanceledDetailData>() {
                    @Override
                    public void onNext(TradeCanceledDetailData responseBody) {
                        if (responseBody != null && !destroyed) {
                            showDetail(responseBody);
                        }
                    }
                });
    }

    @OnClick({R.id.backImg})
    public void onViewClick(View view) {
        int id = view.getId();
        if (R.id.backImg == id) {
            finish();
        }

    }

    private void showDetail(TradeCanceledDetailData tradeCanceledDetailData) {
        //取消进度
        int process = tradeCanceledDetailData.getProcess();
        // A process at or above the number of steps falls back to the first step; for example, a
        // process of 4 with four labels shows position 0. A negative value passes this check
        // unchanged.
        if (process < steps.length) {
            mStepView.setSteps(Arrays.asList(steps), process);
        } else {
            mStepView.setSteps(Arrays.asList(steps), 0);
        }

        //申请时间
        String applyDateStr = DateUtils.formatTimestamp(tradeCanceledDetailData.getCreated_time() * 1000L);
        // applyDateStr comes from created_time multiplied by 1000L, turning a seconds value into
        // the milliseconds the formatter receives.
        mApplyTime.setText(applyDateStr);


        //图中状态显示
        //退款成功 显示完成时间
        if ("SUCCESS".equals(tradeCanceledDetailData.getRefunds_status())) {
            // Only the exact status string SUCCESS shows the completion time. Any other value,
            // including null, hides it and shows the in-progress label instead.
            mCompleteTime.setVisibility(View.VISIBLE);
            mStatus.setVisibility(View.GONE);
            // Multiplying by the long literal 1000L keeps the product from overflowing int. For
            // example, 1700000000 seconds becomes 1700000000000 milliseconds.
            String finishDate = DateUtils.formatTimestamp(tradeCanceledDetailData.getModified_time() * 1000L);
            mCompleteTime.setText(finishDate);
        } else {
            //退款未完成 状态显示进行中
            mCompleteTime.setVisibility(View.GONE);
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("进行中");
        }

        //订单号
        mTradeId.setText("" + tradeCanceledDetailData.getTid());
        //累计实收
        mTradePayment.setText(tradeCanceledDetailData.getPayed_fee());
        //取消原因
        mCancelReason.setText(tradeCanceledDetailData.getReason());
    }
}
