/*
 * Shows one after-sales case: onCreate reads the order item id and a reject flag from the intent,
 * requestDetail fetches the case on an IO thread and showDetail fills the views on the main
 * thread. The reject flag chooses between the two-step reject flow and the five-step flows, whose
 * labels depend on the after-sales type. showDetail also stores the case number and any
 * return-shipping carrier and number, which the click handler later passes to the express screens.
 * Subscriptions go into a shared CompositeDisposable that onDestroy disposes before it releases
 * the view bindings.
 */
package com.jaltabex.store_chart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.mytrade.SendbackData;
import com.jaltabex.store_chart.http.model.mytrade.TradeAftersalesDetailData;
import com.jaltabex.store_chart.http.requestmodel.TradeAftersalesDetailRequest;
import com.jaltabex.store_chart.ui.widget.HorizontalStepView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

/**
 * 售后详情
 */
@Route(path = "/chart/trade_aftersales_detail")
public class AfterSalesDetailActivity extends BasicNeedLoginActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, so it must be assigned before
     * the activity can be destroyed.
     */
    private Unbinder unbinder;

    /**
     * Collects each detail request's subscription so onDestroy can cancel a response still in
     * flight before it reaches showDetail.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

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
    @BindView(R.id.aftersalesBn)
    TextView mAftersalesBnTv;
    @BindView(R.id.aftersalesType)
    TextView mAftersalesType;
    @BindView(R.id.aftersalesPayment)
    TextView mAftersalesPayment;
    @BindView(R.id.aftersalesReason)
    TextView mAftersalesReason;
    @BindView(R.id.aftersalesDesc)
    TextView mAftersalesDesc;
    @BindView(R.id.shippingInfoContainer)
    RelativeLayout mShippingInfoContainer;
    @BindView(R.id.aftersalesInstr)
    TextView mAftersalesInstr;
    @BindView(R.id.fillShipping)
    TextView mFillShipping;

    /**
     * Order item id from the intent extra oid; it is sent with every detail request.
     */
    private String oid;
    /**
     * Carrier name and tracking number of the return, set only when showDetail sees sendback data;
     * until then both stay null and are passed that way to the express info screen.
     */
    private String logisticsName;
    private String logisticsNo;

    /**
     * Case number from the last detail response; requestDetail sends it and the fill-shipping tap
     * passes it on, so it is null until the first response arrives.
     */
    private String aftersalesBn;
    /**
     * Taken from the intent extra aftersales_is_reject, default false; it picks the reject layout
     * in showDetail.
     */
    private boolean isReject;

    /**
     * Type codes compared with getAftersales_type; a type that matches none of them leaves the
     * step view unset.
     */
    private final String onlyRefundType = "ONLY_REFUND";
    private final String refundGoodsType = "REFUND_GOODS";
    private final String exchangingGoodsType = "EXCHANGING_GOODS";

    /**
     * Step labels; the index given to setSteps marks the current step, so each array's length is
     * the bound checked before it is used.
     */
    private String [] normalSteps = new String[]{"提交申请", "等待寄回", "已寄回", "退款", "完成"};
    private String [] exchangeSteps = new String[]{"提交申请", "等待寄回", "已寄回", "待换货", "完成"};
    private String [] rejectSteps = new String[]{"提交申请", "商家驳回"};

    @Override
    public void initPageName() {
        pageName = "AfterSalesDetailActivity";
    }

    /**
     * In the reject flow the step index is the absolute process value when process is below 2,
     * else 0. Otherwise process 1 shows the fill-shipping button, a process above 1 hides it and
     * reads the shipping data, and 4 counts as complete. Example: a REFUND_GOODS case with process
     * 2 marks 已寄回 at index 2 and shows 进行中.
     */
    private void showDetail(TradeAftersalesDetailData data){
        aftersalesBn = data.getAftersales_bn();
        // 流程
        int process = data.getProcess();

        if(isReject){
            if(process < rejectSteps.length){
                mStepView.setSteps(Arrays.asList(rejectSteps), Math.abs(process));
            } else {
                mStepView.setSteps(Arrays.asList(rejectSteps), 0);
            }
            mShippingInfoContainer.setVisibility(View.GONE);
            mFillShipping.setVisibility(View.GONE);

            // Index 1 is the 商家驳回 step, so the case counts as closed and its modification time is
            // shown in place of the status text.
            if(Math.abs(process) == 1){
                mCompleteTime.setVisibility(View.VISIBLE);
                mStatus.setVisibility(View.GONE);
                // Treats the server time as seconds and turns it into milliseconds; the 1000L
                // literal makes the multiplication use long.
                String completeTimeStr = DateUtils.formatTimestamp(data.getModified_time() * 1000L);
                mCompleteTime.setText(completeTimeStr);
            } else {
                mCompleteTime.setVisibility(View.GONE);
                mStatus.setVisibility(View.VISIBLE);
                mStatus.setText("进行中");
            }
        } else {
            // 售后类型
            String aftersales_type = data.getAftersales_type();

            // Process 1 is the 等待寄回 step, so the user still has to enter a tracking number; the
            // shipping container's visibility is not changed in this branch.
            if(process == 1){ // 显示“去填写快递单”
                mFillShipping.setVisibility(View.VISIBLE);
            } else if(process > 1){
                mFillShipping.setVisibility(View.GONE);
                mShippingInfoContainer.setVisibility(View.VISIBLE);
                SendbackData data1 = data.getSendback_data();

                if(data1 != null){
                    mShippingInfoContainer.setVisibility(View.VISIBLE);
                    logisticsName = data1.getLogi_name();
                    logisticsNo = data1.getLogi_no();
                }
            }

            // ONLY_REFUND and REFUND_GOODS share the normal labels; a process of 5 or more falls
            // back to step 0.
            if(onlyRefundType.equals(aftersales_type)||refundGoodsType.equals(aftersales_type)){
                if(process < normalSteps.length){
                    mStepView.setSteps(Arrays.asList(normalSteps), Math.abs(process));
                } else {
                    mStepView.setSteps(Arrays.asList(normalSteps), 0);
                }
            } else if(exchangingGoodsType.equals(aftersales_type)){
                if(process < exchangeSteps.length){
                    mStepView.setSteps(Arrays.asList(exchangeSteps), process);
                } else {
                    mStepView.setSteps(Arrays.asList(exchangeSteps), 0);
                }
            }

            // Step 4 is 完成 in both five-step arrays, so only then is the completion time shown in
            // place of the status.
            if(process == 4){
                mCompleteTime.setVisibility(View.VISIBLE);
                mStatus.setVisibility(View.GONE);
                String completeTimeStr = DateUtils.formatTimestamp(data.getModified_time() * 1000L);
                mCompleteTime.setText(completeTimeStr);
            } else {
                mCompleteTime.setVisibility(View.GONE);
                mStatus.setVisibility(View.VISIBLE);
                mStatus.setText("进行中");
            }
        }

        mAftersalesType.setText(data.getAftersales_type_desc());
        String applyTimeStr = DateUtils.formatTimestamp(data.getCreated_time() * 1000L);
        mApplyTime.setText(applyTimeStr);
        // Concatenating with an empty string turns the tid and case number into text whatever
        // their type; a null reference would show as null.
        mTradeId.setText(data.getTid() + "");
        mAftersalesBnTv.setText(data.getAftersales_bn() + "");
        // Without refund data the amount shows as ￥0.00.
        if(data.getRefunds() != null){
            mAftersalesPayment.setText("￥"+data.getRefunds().getRefund_fee());
        } else {
            mAftersalesPayment.setText("￥0.00");
        }
        mAftersalesReason.setText(data.getReason());
        mAftersalesInstr.setText(data.getDescription());
        mAftersalesDesc.setText(data.getShop_explanation());
    }

    /**
     * With no intent, oid stays null and isReject stays false.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            oid = getIntent().getStringExtra("oid");
            isReject = getIntent().getBooleanExtra("aftersales_is_reject", false);
        }
    }

    /**
     * The request is built from the current fields, so a reload after onActivityResult sends the
     * case number stored from the previous response.
     */
    private void requestDetail() {
        TradeAftersalesDetailRequest request = new TradeAftersalesDetailRequest();
        request.aftersales_bn = aftersalesBn;
        request.oid = oid;

        CartApiClient.getBaseUrl().getTradeAftersalesDetail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        disposables.add(d);
                    }
                })
                .subscribe(new BaseObserver() {
                    // A null response is ignored and the views keep their current content.
                    public void onSuccess(TradeAftersalesDetailData tradeAftersalesDetailData) {
                        if (tradeAftersalesDetailData != null) {
                            showDetail(tradeAftersalesDetailData);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext receives an untyped value; the cast assumes the detail endpoint
                        // emits TradeAftersalesDetailData and throws ClassCastException for
                        // anything else.
                        onSuccess((TradeAftersalesDetailData) o);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1002 with RESULT_OK reloads the detail, so new process and
        // shipping data are shown.
        if (1002 == requestCode && RESULT_OK == resultCode) {
            requestDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_aftersales_detail);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The extras must be read before requestDetail, which sends oid.
        readIntentExtras();

        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing before unbind stops a late response from calling showDetail after unbind has
        // set the view fields to null.
        disposables.dispose();
        unbinder.unbind();
    }

    @OnClick({R.id.backImg, R.id.shippingInfoContainer, R.id.fillShipping})
    public void onViewClick(View v) {
        int i = v.getId();
        if (R.id.backImg == i) {
            finish();
        } else if (R.id.shippingInfoContainer == i) {
            // Passes the carrier and number that showDetail stored last.
            UserRouteUtils.openExpressInfo(logisticsName, logisticsNo);
        } else if(R.id.fillShipping == i){
            // Passes the case number taken from the last detail response.
            UserRouteUtils.openExpressList(this, aftersalesBn);
        }
    }
}
