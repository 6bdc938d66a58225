/*
 * Lets a logged-in user apply for after-sales service on one order item. onCreate reads the item
 * id from the launching intent and then fetches the order's after-sales data, which fills in the
 * goods image and name, the order ids, the refund and change flags, and the list of reasons. Each
 * of the three choices (apply type, goods status, reason) opens an AftersalesApplyPopWindow, and
 * the pick comes back through onApply, which stores the label and shows it. The choices must be
 * made in order, and submitting maps the apply-type label to its API value and sends the request.
 */
package com.jaltabex.store_chart.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.store_chart.R;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.http.ApiException;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.mytrade.TradeAftersalesData;
import com.jaltabex.store_chart.http.model.mytrade.TradeAftersalesOrderInfo;
import com.jaltabex.store_chart.http.requestmodel.ApplyAftersalesRequest;
import com.jaltabex.store_chart.ui.widget.AftersalesApplyPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 申请售后
 */
@Route(path = "/chart/trade_aftersales")
public class ApplyAfterSalesActivity extends BasicNeedLoginActivity
        implements AftersalesApplyPopWindow.OnApplyListener {

    /**
     * ButterKnife fills these view fields when onCreate calls bind, and they are null again after
     * unbind in onDestroy.
     */
    @BindView(R.id.titleContainer)
    RelativeLayout mTitleContainer;
    @BindView(R.id.goodsImage)
    SimpleDraweeView mGoodsImage;
    @BindView(R.id.goodsName)
    TextView mGoodsName;
    @BindView(R.id.applyType)
    TextView mApplyTypeTv;
    @BindView(R.id.receiveType)
    TextView mReceiveTypeTv;
    @BindView(R.id.applyReason)
    TextView mApplyReasonTv;
    @BindView(R.id.aftersalesInstr)
    EditText mAftersalesInstrEt;
    @BindView(R.id.aftersalesSumbit)
    TextView mSubmitTv;
    @BindView(R.id.receiveTypeContainer)
    RelativeLayout mReceiveTypeContainer;

    private Unbinder unbinder;
    /**
     * Captured in doOnSubscribe during loadTradeData so that onDestroy can cancel the request.
     */
    private Disposable tradeDisposable;

    /**
     * Both flags are false until the order info arrives from the server.
     */
    private boolean refundEnabled;
    private boolean changingEnabled;
    /**
     * tid comes only from the server data, while oid starts as the intent extra and is then
     * overwritten by the server value.
     */
    private String tid;
    private String oid;
    /**
     * Created empty in readIntentData and refilled in place by showAftersalesData, so the reason
     * popup always receives this same list object; it stays empty until a load succeeds.
     */
    private List<String> reasons;
    /**
     * These hold the display labels picked in the popups, not API values; submitApplication
     * converts applyType before sending.
     */
    private String applyType;//申请类型
    private String goodsStatus;//货物状态
    private String applyReason;//申请原因

    //弹窗类型
    private final String applyTypeKey = "申请类型";
    private final String goodsStatusKey = "货物状态";
    private final String applyReasonKey = "申请原因";

    //申请类型接口上报
    private final String onlyRefundValue = "ONLY_REFUND";//仅退款
    private final String refundGoodsValue = "REFUND_GOODS";//退货退款
    private final String exchangingGoodsValue = "EXCHANGING_GOODS";//换货

    /**
     * The labels must match the strings compared in onApply and submitApplication, or a pick would
     * map to no API value.
     */
    private String[] singleApplyTypes = {"退货退款"};
    private String[] applyTypesNoExchange = {"仅退款", "退货退款"};
    private String[] applyTypesNoReturn = {"仅退款", "换货"};
    private String[] allApplyTypes = {"仅退款", "退货退款", "换货"};

    private String[] receiveStatusOptions = {"未收到货", "已收到货"};

    @Override
    public void initPageName() {
        pageName = "ApplyAfterSalesActivity";
    }

    /**
     * Called by the popup with the picked label and the key it was opened with. An empty pick
     * leaves the previous choice and its text unchanged, and an unknown key is ignored.
     */
    @Override
    public void onApply(String data, String type) {
        if (applyTypeKey.equals(type)) {
            if (!TextUtils.isEmpty(data)) {
                applyType = data;
                mApplyTypeTv.setText(applyType);
                //通过申请类型判断货物状态是否显示，如果选择仅退款，货物状态隐藏，否则显示
                if ("仅退款".equals(applyType)) {
                    // Hiding the row also drops the goods-status requirement that is checked
                    // before the reason popup opens; a goodsStatus picked earlier stays stored.
                    mReceiveTypeContainer.setVisibility(View.GONE);
                } else {
                    mReceiveTypeContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (goodsStatusKey.equals(type)) {
            if (!TextUtils.isEmpty(data)) {
                goodsStatus = data;
                mReceiveTypeTv.setText(goodsStatus);
            }
        } else if (applyReasonKey.equals(type)) {
            if (!TextUtils.isEmpty(data)) {
                applyReason = data;
                mApplyReasonTv.setText(applyReason);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_apply_aftersales);
        // The views must be bound before loading, because showAftersalesData writes to them.
        // readIntentData must run first, because the request needs oid and the reasons list must
        // exist before it is refilled.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        readIntentData();
        loadTradeData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a late response from reaching showAftersalesData after the views
        // are unbound below.
        if (tradeDisposable != null) {
            tradeDisposable.dispose();
        }
        unbinder.unbind();
    }

    /**
     * One handler serves all five clickable views, which are told apart by view id.
     */
    @OnClick({R.id.backImg, R.id.receiveType, R.id.applyReason, R.id.aftersalesSumbit, R.id.applyType})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (R.id.backImg == viewId) {
            finish();
        } else if (R.id.applyType == viewId) {
            // A new popup is built for each click and given the current choice along with the
            // options.
            AftersalesApplyPopWindow popWindow = new AftersalesApplyPopWindow(this);
            popWindow.setListener(this);
            //每种组合目前都只提供退货退款
            if (refundEnabled && changingEnabled) {
                popWindow.setData(applyTypeKey, applyType, Arrays.asList(singleApplyTypes));
            } else if (refundEnabled && !changingEnabled) {
                popWindow.setData(applyTypeKey, applyType, Arrays.asList(singleApplyTypes));
            } else if (!refundEnabled && changingEnabled) {
                popWindow.setData(applyTypeKey, applyType, Arrays.asList(singleApplyTypes));
            } else {
                popWindow.setData(applyTypeKey, applyType, Arrays.asList(singleApplyTypes));
            }
            popWindow.showAsDropDown(mTitleContainer);
        } else if (R.id.receiveType == viewId) {
            // Goods status and reason both need an apply type first; without one, only a toast is
            // shown.
            if (TextUtils.isEmpty(applyType)) {
                ToastHelper.show(this, "请先选择申请类型");
                return;
            }
            AftersalesApplyPopWindow popWindow = new AftersalesApplyPopWindow(this);
            popWindow.setListener(this);
            popWindow.setData(goodsStatusKey, goodsStatus, Arrays.asList(receiveStatusOptions));
            popWindow.showAsDropDown(mTitleContainer);
        } else if (R.id.applyReason == viewId) {
            if (TextUtils.isEmpty(applyType)) {
                ToastHelper.show(this, "请先选择申请类型");
                return;
            }

            // Goods status is required only while its row is visible, so it is not needed for the
            // refund-only label or when the order allows neither refund nor change.
            if (mReceiveTypeContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(goodsStatus)) {
                ToastHelper.show(this, "请先选择获取状态");
                return;
            }

            AftersalesApplyPopWindow popWindow = new AftersalesApplyPopWindow(this);
            popWindow.setListener(this);
            // This is the list filled from the server, so it is empty if the load has not
            // finished.
            popWindow.setData(applyReasonKey, applyReason, reasons);
            popWindow.showAsDropDown(mTitleContainer);
        } else if (R.id.aftersalesSumbit == viewId) {
            submitApplication();
        }
    }

    /**
     * Runs on the main thread from the load observer. Reasons are replaced before orderInfo is
     * checked, so a missing orderInfo still leaves the reasons usable while the ids, flags and
     * goods views are left as they were.
     */
    private void showAftersalesData(TradeAftersalesData data) {
        if (data == null) {
            return;
        }

        reasons.clear();
        reasons.addAll(data.getReason());

        TradeAftersalesOrderInfo orderInfo = data.getOrderInfo();
        if (orderInfo == null) {
            return;
        }
        tid = orderInfo.getTid();
        oid = orderInfo.getOid();
        refundEnabled = orderInfo.getRefund_enabled();
        changingEnabled = orderInfo.getChanging_enabled();
        // A later apply-type pick other than the refund-only label makes this row visible again in
        // onApply.
        if (!refundEnabled && !changingEnabled) {
            //退款和换货都不支持，隐藏货物状态
            mReceiveTypeContainer.setVisibility(View.GONE);
        }

        String picPath = orderInfo.getPic_path();
        // A null or empty picture path falls back to the default goods drawable.
        if (!TextUtils.isEmpty(picPath)) {
            ImageLoader.loadImageFromUrl(mGoodsImage, picPath);
        } else {
            mGoodsImage.setImageResource(R.drawable.ic_goods_default);
        }

        mGoodsName.setText(orderInfo.getTitle());
    }

    private void readIntentData() {
        if (getIntent() != null) {
            // oid is null when the intent has no "oid" extra.
            oid = getIntent().getStringExtra("oid");
        }
        reasons = new ArrayList<>();
    }

    private void loadTradeData() {
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        String token = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl().getTradeAftersales(token, oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        tradeDisposable = d;
                    }
                })
                .subscribe(new BaseObserver() {
                    public void onDataReceived(TradeAftersalesData data) {
                        if (data != null) {
                            showAftersalesData(data);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        onDataReceived((TradeAftersalesData) value);
                    }
                });
    }

    //提交申请
    private void submitApplication() {
        // Disabled to block repeat taps while the request is pending; onComplete below turns it on
        // again.
        mSubmitTv.setEnabled(false);

        ApplyAftersalesRequest request = new ApplyAftersalesRequest();
        request.tid = tid;
        request.oid = oid;
        // The description is sent as typed and may be empty. If applyType matches none of the
        // three labels, aftersales_type is left unset.
        request.description = mAftersalesInstrEt.getText().toString();
        request.reason = applyReason;

        // For example, the label "退货退款" is sent as REFUND_GOODS.
        if ("仅退款".equals(applyType)) {
            request.aftersales_type = onlyRefundValue;
        } else if ("退货退款".equals(applyType)) {
            request.aftersales_type = refundGoodsValue;
        } else if ("换货".equals(applyType)) {
            request.aftersales_type = exchangingGoodsValue;
        }

        CartApiClient.getBaseUrl().applyAftersales(request).subscribe(new BaseObserver() {
            public void onSubmitResult(BooleanResponse result) {
                // On success the success page opens, a toast is shown and this page closes; a
                // result that is not a success does nothing here.
                if (result != null && result.isSuccess()) {
                    ChartRouteUtils.openAftersalesSuccess();
                    ToastHelper.show(ApplyAfterSalesActivity.this, "申请退换货成功");
                    finish();
                }
            }

            @Override
            public boolean handleApiError(ApiException e) {
                if (e != null) {
                    // For error code 11000 the server's message is shown as a toast, and the base
                    // handling still runs and decides the return value.
                    if (e.code == 11000) {
                        ToastHelper.show(ApplyAfterSalesActivity.this, e.message);
                    }
                }
                return super.handleApiError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mSubmitTv.setEnabled(true);
            }

            @Override
            public void onNext(Object value) {
                onSubmitResult((BooleanResponse) value);
            }
        });
    }
}
