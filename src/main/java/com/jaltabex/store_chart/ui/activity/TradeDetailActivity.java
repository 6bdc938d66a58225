/*
 * Shows one trade's details for a logged-in user and drives the actions allowed in the trade's
 * current status. The trade id comes from the launching intent in initData, and every onResume
 * fetches the detail again. bindData copies the response into fields (logistics, payment id,
 * cancel id, receiver, first item) and sets which action buttons show and the tag each carries.
 * onViewClick then reads those tags and fields to open cancel, logistics, review, payment or chat
 * flows. Payment runs through the PayView selection, then startPay, then the PayManager callback
 * that onCreate registers and onDestroy removes.
 */
package com.jaltabex.store_chart.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.pay.PayManager;
import com.jaltabex.framework.pay.PayView;
import com.jaltabex.framework.pay.http.PayHttpClient;
import com.jaltabex.framework.pay.http.response.doPay.PayInfo;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.adapter.TradeDetailAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.mytrade.Logi;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailData;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailInfo;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailStatus;
import com.jaltabex.store_chart.track.CartBiTracker;
import com.jaltabex.store_chart.ui.widget.CustomListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under an ARouter path so other modules can open it by route. It implements the pay
 * view listener to learn the chosen pay method, and the adapter listener to handle after-sales and
 * complaint actions for each item.
 */
@Route(path = "/chart/trade_detail")
public class TradeDetailActivity extends BasicNeedLoginActivity implements PayView.PayViewListener, TradeDetailAdapter.TradeActionListener {

    @BindView(R.id.tradeCancel)
    TextView mTradeCancel;
    @BindView(R.id.tradeStatus)
    TextView mTradeStatus;
    @BindView(R.id.tradeStatusImg)
    ImageView mTradeStatuImg;
    @BindView(R.id.tradeStatusDetail)
    TextView mTradeStatusDetail;
    @BindView(R.id.tradeStatusContainer)
    LinearLayout mTradeStatusContainer;
    @BindView(R.id.payType)
    TextView mPayType;
    @BindView(R.id.tradePayTime)
    TextView mTradePayTime;
    @BindView(R.id.tradePaymentContainer)
    RelativeLayout mTradePaymentContainer;
    @BindView(R.id.payTypeContainer)
    RelativeLayout mPayTypeContainer;
    @BindView(R.id.payView)
    PayView mPayView;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.goodsListView)
    CustomListView mListView;
    @BindView(R.id.tradeShopImage)
    ImageView mShopImg;
    @BindView(R.id.tradeShopName)
    TextView mShopName;
    @BindView(R.id.tradeStatusDes)
    TextView mTradeStatusDes;
    @BindView(R.id.goodsPayment)
    TextView mGoodsPayment;
    @BindView(R.id.shippingPayment)
    TextView mShippingPayment;
    @BindView(R.id.couponPayment)
    TextView mCouponPayment;
    @BindView(R.id.totalPayment)
    TextView mTotalPayment;
    @BindView(R.id.tradeId)
    TextView mTradeId;
    @BindView(R.id.tradeDrawback)
    TextView mTradeDrawback;
    @BindView(R.id.tradeConfirm)
    TextView mTradeConfirm;
    @BindView(R.id.tradeTitle)
    RelativeLayout mTitleContainer;
    @BindView(R.id.contactIM)
    TextView mContactIM;
    @BindView(R.id.payDivider)
    View mPayDivider;
    @BindView(R.id.tradeCreateTime)
    TextView mTradeCreateTime;

    /**
     * Backing list shared with the adapter. loadTradeDetail clears and refills this same instance,
     * so the adapter only sees new data if this reference is kept.
     */
    private List<TradeDetailInfo> orders;

    private TradeDetailAdapter adapter;

    /**
     * Last response passed to bindData. Click handlers read its orders and shop id, so they depend
     * on a detail having loaded.
     */
    private TradeDetailData tradeDetail;

    /**
     * Trade id read from the intent extra "tid". It is used for loading, paying, cancelling,
     * review and copying.
     */
    private String tid;

    private Unbinder unbinder;

    /**
     * Emits in onDestroy. The takeUntil in loadTradeDetail uses it to stop delivering a detail
     * response after the activity is destroyed.
     */
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();

    /**
     * Pay method code reported by PayView. startPay switches on it to pick the payment channel.
     */
    private String payType;

    /**
     * Payment id from the loaded detail. It is sent when requesting pay info and passed on to the
     * result screen.
     */
    private String paymentId;

    private Logi logi;
    private String picPath;
    private String title;
    private String receiverMobile;
    /**
     * Cancel record id from the detail. While awaiting payment or shipment, 0 shows the cancel
     * button; for closed trades it is the id opened as cancel details.
     */
    private int cancelId;
    /**
     * Set only by the two PayView callbacks. The pay button refuses to start payment until it is
     * true.
     */
    private boolean payTypeSelected;

    /**
     * Success and failure each open PayResultActivity with a count of 1 and then close this
     * screen. Cancel closes it and opens the trade detail route again for the same tid.
     */
    private PayManager.PayCallback payCallback = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess() {
            showPayResult(true ,1);
            finish();

        }

        @Override
        public void onPayFailed() {
            showPayResult(false ,1);
            finish();
        }

        @Override
        public void onPayCancelled() {
            finish();
            ChartRouteUtils.openTradeDetail(tid);
        }
    };

    /**
     * Applies a detail response to the fields and views; null data is ignored, so earlier views
     * stay. The pay view shows only for WAIT_BUYER_PAY, and other statuses show the pay name and
     * pay time instead. The status switch then picks the icon, the visible buttons, each button's
     * text and tag, and a step name for analytics. An unlisted status leaves visibility as it was.
     */
    private void bindData(TradeDetailData data) {
        tradeDetail = data;
        if (tradeDetail != null) {
            logi = tradeDetail.getLogi();
            paymentId = tradeDetail.getPayment_id();
            cancelId = tradeDetail.getCancelInfo().getCancel_id();

            if (!"WAIT_BUYER_PAY".equals(tradeDetail.getStatus())) {
                mPayDivider.setVisibility(View.GONE);
                mPayView.setVisibility(View.GONE);
                mPayType.setText(tradeDetail.getPay_name());
                // The long literal keeps the seconds-to-milliseconds product in long arithmetic.
                // For example, 90 seconds becomes 90000 ms.
                mTradePayTime.setText(DateUtils.formatTimestamp(tradeDetail.getPay_time() * 1000L));
            } else {
                mPayDivider.setVisibility(View.VISIBLE);
                mPayView.setVisibility(View.VISIBLE);
                // With this listener set, the PayView selection callbacks update payType and
                // payTypeSelected.
                mPayView.setOnPayViewListener(this);
                mPayView.bindPayItems(tradeDetail.getPaymentList());
            }
            TradeDetailStatus status = tradeDetail.getOrder_status();
            if (!TextUtils.isEmpty(tradeDetail.getStatus())) {
                String step = "";
                mTradeStatusContainer.setVisibility(View.VISIBLE);
                // Each button's text is also stored as its tag, and onViewClick compares tags.
                // Text and tag must therefore change together, or the click does nothing.
                switch (tradeDetail.getStatus()) {
                    case "WAIT_BUYER_CONFIRM_GOODS":
                        mTradeStatuImg.setImageResource(R.drawable.ic_to_be_shipped);
                        mTradePaymentContainer.setVisibility(View.VISIBLE);
                        mPayTypeContainer.setVisibility(View.VISIBLE);
                        mTradeCancel.setVisibility(View.GONE);
                        mTradeDrawback.setVisibility(View.VISIBLE);
                        mTradeConfirm.setVisibility(View.VISIBLE);
                        mTradeDrawback.setText("查看物流");
                        mTradeDrawback.setTag("查看物流");
                        mTradeConfirm.setText("确认收货");
                        mTradeConfirm.setTag("确认收货");
                        step = "readytoreceive";
                        break;
                    case "WAIT_SELLER_SEND_GOODS":
                        mTradeStatuImg.setImageResource(R.drawable.ic_to_be_shipped);
                        mTradePaymentContainer.setVisibility(View.VISIBLE);
                        mPayTypeContainer.setVisibility(View.VISIBLE);
                        if (cancelId == 0) {
                            mTradeCancel.setVisibility(View.VISIBLE);
                            //商家待发货状态，订单允许取消
                        } else {
                            mTradeCancel.setVisibility(View.GONE);
                            //订单不允许取消
                        }
                        mTradeDrawback.setVisibility(View.GONE);
                        mTradeConfirm.setVisibility(View.GONE);
                        mTradeCancel.setText("取消订单");
                        mTradeCancel.setTag("取消订单");
                        step = "readytoship";
                        break;
                    case "WAIT_BUYER_PAY":
                        mTradeStatuImg.setImageResource(R.drawable.ic_payment);
                        mTradePaymentContainer.setVisibility(View.GONE);
                        mPayTypeContainer.setVisibility(View.GONE);
                        if (cancelId == 0) {
                            mTradeCancel.setVisibility(View.VISIBLE);
                            //订单允许取消
                        } else {
                            mTradeCancel.setVisibility(View.GONE);
                            //订单不允许取消
                        }
                        mTradeDrawback.setVisibility(View.GONE);
                        mTradeConfirm.setVisibility(View.VISIBLE);
                        mTradeCancel.setText("取消订单");
                        mTradeCancel.setTag("取消订单");
                        mTradeConfirm.setText("去付款");
                        mTradeConfirm.setTag("去付款");
                        step = "readytopay";
                        break;
                    // Both closed statuses share one branch. The cancel button is reused as a link
                    // to the cancel details for cancelId.
                    case "TRADE_CLOSED_BY_SYSTEM":
                    case "TRADE_CLOSED":
                        mTradeStatuImg.setImageResource(R.drawable.ic_cancelled);
                        mTradePaymentContainer.setVisibility(View.VISIBLE);
                        mPayTypeContainer.setVisibility(View.VISIBLE);
                        mTradeCancel.setVisibility(View.VISIBLE);
                        mTradeDrawback.setVisibility(View.GONE);
                        mTradeConfirm.setVisibility(View.GONE);
                        mTradeCancel.setText("取消详情");
                        mTradeCancel.setTag("取消详情");
                        step = "";
                        break;
                    case "TRADE_FINISHED":
                        mTradeStatuImg.setImageResource(R.drawable.ic_completed);
                        mTradeStatusContainer.setVisibility(View.VISIBLE);
                        mPayTypeContainer.setVisibility(View.VISIBLE);
                        mTradeCancel.setVisibility(View.GONE);
                        mTradeDrawback.setVisibility(View.VISIBLE);
                        mTradeDrawback.setText("查看物流");
                        mTradeDrawback.setTag("查看物流");
                        // A trade the buyer has already rated hides the review button and reports
                        // an empty step.
                        if (tradeDetail.getBuyer_rate()) {
                            mTradeConfirm.setVisibility(View.GONE);
                            step = "";
                        } else {
                            step = "readytocomment";
                            mTradeConfirm.setVisibility(View.VISIBLE);
                            mTradeConfirm.setText("去评价");
                            mTradeConfirm.setTag("去评价");
                        }
                        break;
                    default:
                        break;

                }

                // Builds a bracketed id list by appending each oid and a comma, then dropping the
                // last comma. For example, oids 11 and 12 give "[11,12," and then "[11,12]".
                StringBuilder oids = new StringBuilder();
                oids.append("[");
                for (TradeDetailInfo tradeDetailInfo : tradeDetail.getOrders()) {
                    oids.append(tradeDetailInfo.getOid()).append(",");
                }
                oids.delete(oids.length() - 1, oids.length());
                oids.append("]");
                // Reported with this activity's hashCode and the step chosen above. Statuses that
                // set no step report an empty string.
                BiReporter.reportDetailLizard(hashCode(), step, oids.toString());
            } else {
                mTradeStatusContainer.setVisibility(View.GONE);
            }
            // The first item's picture and title are kept for the logistics screen and the shop
            // chat, so the response is expected to carry at least one order.
            picPath = tradeDetail.getOrders().get(0).getPic_path();
            title = tradeDetail.getOrders().get(0).getTitle();
            receiverMobile = tradeDetail.getReceiver_mobile();
            mTradeStatus.setText(status.getStatus());
            mTradeStatusDetail.setText(status.getMsg());
            mName.setText(tradeDetail.getReceiver_name());
            mPhone.setText(tradeDetail.getReceiver_mobile());
            String district = "";
            // A missing district is treated as empty, so nothing is added for it in the
            // concatenated address.
            if (!TextUtils.isEmpty(tradeDetail.getReceiver_district())) {
                district = tradeDetail.getReceiver_district();
            }
            String address = tradeDetail.getReceiver_state() + tradeDetail.getReceiver_city() + district + tradeDetail.getReceiver_address();
            mAddress.setText(address);

            mShopName.setText(tradeDetail.getShopname());
            mTradeStatusDes.setText(tradeDetail.getStatus_desc());

            // Amounts are formatted with a yuan sign. The discount gets a leading minus because it
            // is subtracted from the total.
            mGoodsPayment.setText("￥" + StringUtils.formatPrice(tradeDetail.getTotal_fee()));
            mCouponPayment.setText("-￥" + StringUtils.formatPrice(tradeDetail.getDiscount_fee()));
            mShippingPayment.setText("￥" + StringUtils.formatPrice(tradeDetail.getPost_fee()));
            mTotalPayment.setText("￥" + StringUtils.formatPrice(tradeDetail.getPayment()));
            mTradeId.setText(tradeDetail.getTid());

            // The creation time is converted from seconds to milliseconds the same way as the pay
            // time.
            mTradeCreateTime.setText(DateUtils.formatTimestamp(tradeDetail.getCreated_time() * 1000L));
            mContactIM.setText("联系客服");
        }
    }

    /**
     * Submits an after-sales detail record with the trade, shop id and first item title, and
     * ignores the response. It opens the chat at once without waiting for the request. The chat id
     * is "S" plus the shop id, so shop 42 gives "S42". The shop id is also passed as the logo
     * argument.
     */
    private void openShopChat(String tid, int shopId, String title) {
        String accessToken = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl()
                .submitAftersalesDetail(accessToken, tid, shopId, title, "v3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse response) {

                    }
                });
        openChat("S" + tradeDetail.getShop_id(), tradeDetail.getShopname(), shopId);
    }

    /**
     * Needs two sessions. Without an account login it starts login and opens no chat. With an
     * account login but no user-module session, it goes through connectAndOpenChat first.
     */
    private void openChat(String shopId, String shopName, int shopLogo) {
        if (AccountManager.instance.isLoggedIn()) {
            if (UserModuleFacade.getInstance().isLoggedIn()) {
                UserModuleFacade.getInstance().startCommand(this, shopId, shopName, shopLogo);
            } else {
                connectAndOpenChat(shopId, shopName, shopLogo);
            }
        } else {
            AccountManager.instance.login(this);
        }
    }

    /**
     * Passes the payment id, trade id, outcome and count to the result screen under fixed extra
     * keys.
     */
    private void showPayResult(boolean payResult, int payCount) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("pay_result_tid", tid);
        intent.putExtra("pay_result_is_success", payResult);
        intent.putExtra("pay_result_count", payCount);

        startActivity(intent);
    }

    /**
     * Uses mListView, so it must run after ButterKnife.bind. onCreate keeps that order.
     */
    private void initData() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
        }
        orders = new ArrayList<>();
        adapter = new TradeDetailAdapter(orders, this);
        adapter.setListener(this);
        mListView.setAdapter(adapter);
    }

    /**
     * Completion of the first call does nothing. On failure, the error message is passed to
     * reportItem. If reportItem completes, a connection-failed toast shows. If it fails, the
     * returned url is removed and the chat is started with the original shop values.
     */
    private void connectAndOpenChat(final String shopId, final String shopName, final int logo) {
        UserModuleFacade.getInstance().cancelItem(AccountManager.instance.getAccessToken(), new ResultCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(String errorMessage) {
                UserModuleFacade.getInstance().reportItem(errorMessage, new ResultCallback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.show(TradeDetailActivity.this, "连接客服失败");
                    }

                    @Override
                    public void onFailure(String url) {
                        UserModuleFacade.getInstance().removeItem(url);
                        UserModuleFacade.getInstance().startCommand(TradeDetailActivity.this, shopId, shopName, logo);
                    }
                });
            }
        });
    }

    /**
     * 订单当前状态
     * WAIT_BUYER_PAY 待付款
     * WAIT_SELLER_SEND_GOODS 待发货
     * WAIT_BUYER_CONFIRM_GOODS 待收货
     * TRADE_FINISHED 待评价
     * TRADE_CLOSED 交易关闭
     */
    private void loadTradeDetail() {
        // Cleared before the request so that a reload on each resume replaces the items instead of
        // appending to them.
        orders.clear();
        String accessToken = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl()
                .getTradeDetail(accessToken, tid, "v3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed)
                .subscribe(new BaseObserver<TradeDetailData>() {
                    @Override
                    public void onNext(TradeDetailData response) {
                        if (response != null) {
                            bindData(response);
                            // Items are added right after bindData, so the header and the list
                            // show the same response, and the adapter is refreshed once.
                            orders.addAll(response.getOrders());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Shows a success toast only when the response reports success. On error, BaseObserver's
     * handling runs first and then a failure toast shows.
     */
    private void confirmReceipt(String tid) {
        String accessToken = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl()
                .cancelTrade(accessToken, tid)
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse response) {
                        if (response.isSuccess()) {
                            ToastHelper.show(TradeDetailActivity.this, "确认收货成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.show(TradeDetailActivity.this, "确认收货失败");
                    }
                });
    }

    /**
     * 监听支付方式
     */
    @Override
    public void onPaySelected(String payType) {
        // Records the user's pick and unlocks the pay button check.
        this.payType = payType;
        payTypeSelected = true;
    }

    /**
     * openComplaintDetail by tradeId and orderId
     */
    @Override
    public void openComplaintDetail(String orderId, String tradeId) {
        // The route takes the trade id first, so the arguments are passed in reverse of this
        // method's order.
        UserRouteUtils.openComplainDetail(tradeId, orderId);
    }

    @Override
    public void openAfterSalesDetail(String orderId, boolean isComplaint) {
        ChartRouteUtils.openAftersalesDetail(orderId, isComplaint);
    }

    @Override
    public void onDefaultPaySelected(String payType) {
        // The default method set by PayView counts as a selection, so paying works without an
        // explicit tap.
        this.payType = payType;
        payTypeSelected = true;
    }

    @Override
    public void applyAfterSales(String orderId) {
        ChartRouteUtils.openTradeAftersales(orderId);
    }

    @Override
    public void applyComplaints(String orderId) {
        UserRouteUtils.openComplaintCreate(orderId);
    }

    /**
     * 点击控件响应
     */
    @OnClick({2131493294, 2131493295, 2131493299, 2131493296, 2131493320, 2131492966})
    public void onViewClick(View view) {
        // Dispatches first by view id, then by the tag bindData gave the button. The same button
        // therefore performs different actions depending on the status.
        int id = view.getId();
        if (R.id.tradeBack == id) {
            //返回
            finish();
        } else if (R.id.tradeCancel == id) {
            //取消订单
            if ("取消订单".equals(view.getTag())) {
                // Same id-list format as in bindData, sent with the cancel tracking event before
                // the cancel screen opens.
                StringBuilder oids = new StringBuilder("[");
                for (TradeDetailInfo tradeDetailInfo : tradeDetail.getOrders()) {
                    oids.append(tradeDetailInfo.getOid()).append(",");
                }
                oids.delete(oids.length() - 1, oids.length());
                oids.append("]");
                CartBiTracker.trackOrderCancel("", oids.toString());
                ChartRouteUtils.openCancelTrade(tid);
            } else if ("取消详情".equals(view.getTag())) {
                // Concatenating with an empty string turns the int id into the string the route
                // takes.
                ChartRouteUtils.openTradeCanceledDetail(cancelId+"");
            }

        } else if (R.id.tradeDrawback == id) {
            if ("查看物流".equals(view.getTag())) {
                // Uses the logistics data, receiver phone and first item picture saved by
                // bindData.
                UserRouteUtils.openExpressDetail(logi.getLogi_no(), logi.getCorp_code(), logi.getLogi_name(), receiverMobile, picPath);
            }
        } else if (R.id.tradeConfirm == id) {
            if ("确认收货".equals(view.getTag())) {
                confirmReceipt(tid);
            } else if ("去评价".equals(view.getTag())) {
                ChartRouteUtils.openAddComment(tid);
            } else if ("去付款".equals(view.getTag())) {
                StringBuilder oids = new StringBuilder("[");
                for (TradeDetailInfo info : tradeDetail.getOrders()) {
                    oids.append(info.getOid()).append(",");
                }
                oids.delete(oids.length() - 1, oids.length());
                oids.append("]");
                // Tracked before the selection check, so a pay click is reported even when no
                // method is chosen yet.
                CartBiTracker.trackPay("", oids.toString());

                if (!payTypeSelected) {
                    ToastHelper.show(this, "请选择支付方式！");
                } else {
                    startPay();
                }
            }
        } else if (R.id.tv_copy == id) {//复制订单号
            copyOrderId();
        } else if (R.id.contactIM == id) {
            // The "im_switch" preference, which defaults to false, chooses between the in-app shop
            // chat and the link opened by shop id.
            if (new PreferenceStore(this).getBoolean("im_switch", false)) {
                openShopChat(tid, tradeDetail.getShop_id(), title);
            } else {
                UserModuleFacade.getInstance().openLink(this, String.valueOf(tradeDetail.getShop_id()));
            }
        }
    }

    /**
     * 复制订单号
     */
    private void copyOrderId() {
        // If the clipboard service is unavailable, nothing is copied and no toast shows.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", tid);
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
            ToastHelper.show(this, "订单编号已复制");
        }
    }

    /**
     * Requests pay info for the saved payment id and method, then hands it to the matching
     * PayManager channel. Alipay also gets the payment id. A null info or a pay method code
     * outside the three cases does nothing.
     */
    private void startPay() {
        String accessToken = AccountManager.instance.getAccessToken();
        PayHttpClient.getInstance()
                .getPayInfo(accessToken, paymentId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayInfo>() {
                    @Override
                    public void onNext(PayInfo info) {
                        if (info != null) {
                            switch (payType) {
                                case "wxpayApp":
                                    PayManager.getInstance().payByWeChat(TradeDetailActivity.this, info);
                                    break;
                                case "alipayApp":
                                    PayManager.getInstance().payByAlipay(TradeDetailActivity.this, paymentId, info);
                                    break;
                                case "wifiApp":
                                    PayManager.getInstance().payByWifi(TradeDetailActivity.this, info);
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void setPageName() {
        // Page name used by the base activity for this screen.
        pageName = "orderdetail";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before injection and initData because initData sets the list adapter.
        // The pay callback registered here is removed in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_trade_detail);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        PayManager.getInstance().addCallback(payCallback);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emitted before unbinding so a pending detail response cannot reach views that are no
        // longer bound.
        destroyed.onNext(true);
        unbinder.unbind();
        PayManager.getInstance().removeCallback(payCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on screens opened from here, such as cancel,
        // review or after-sales, show on return.
        loadTradeDetail();
    }


}
