/*
 * Shows the payment methods for the payment id in the launching intent and runs the one the user
 * picks. The list is bound first from a JSON copy cached in preferences, then refreshed from the
 * server and cached again. PayView reports the chosen type through the listener methods, and the
 * pay button fetches pay info and hands it to PayManager for that type. Outcomes return through
 * payViewListener; a cancelled payment relaunches the page and starts a countdown on timerHandler,
 * which finish stops.
 */
package com.jaltabex.framework.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltabex.framework.R;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIFunId;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.pay.http.PayHttpClient;
import com.jaltabex.framework.pay.http.response.PayList.PayList;
import com.jaltabex.framework.pay.http.response.doPay.PayInfo;
import com.jaltabex.framework.widget.CommonDialog;
import com.jaltabex.framework.widget.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayActivity extends BasicActivity implements PayView.PayViewListener {
    /**
     * Static, so it outlives the instance; initData overwrites it on every launch, even with a
     * null or empty id.
     */
    public static String lastPaymentId;

    private String paymentId;

    /**
     * Compared against alipayApp, wxpayApp and wifiApp in getPayTypeName and requestPay; stays
     * null until PayView reports a selection.
     */
    private String payType;

    @BindView(R.id.payTextView)
    AppCompatTextView payTextView;
    @BindView(R.id.mainLinearLayout)
    LinearLayoutCompat mainLinearLayout;
    @BindView(R.id.pay_cancel_img)
    AppCompatImageView payCancelImg;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.payView)
    PayView mPayView;

    private CommonDialog cancelDialog;

    /**
     * Set together with payType by both selection callbacks; while it is false the pay button only
     * shows a toast.
     */
    private boolean payTypeSelected;

    // 跟踪返回结果

    private PayManager.PayCallback payViewListener = new PayManager.PayCallback() {

        // Reports a successful payment with status 1 and closes the page, and finish also stops
        // the countdown; a failed payment closes the page with no BI event.
        @Override
        public void onPaySuccess() {
            new BIData(BIFunId.OTHERCLICK_PAYTYPE_PAY)
                    .put("sku_id", skuId)
                    .put("paytype", getPayTypeName())
                    .put("status", "1")
                    .send();
            finish();
        }

        @Override
        public void onPayFailed() {
            finish();
        }

        @Override
        public void onPayCancelled() {
            //取消支付
            new BIData(BIFunId.OTHERCLICK_PAYTYPE_PAY)
                    .put("sku_id", skuId)
                    .put("paytype", getPayTypeName())
                    .put("status", "0")
                    .send();

            // After reporting status 0, the page relaunches with the same payment_id; with
            // CLEAR_TOP and SINGLE_TOP an instance already in the task is brought to the top and
            // handed the intent instead of a second one being stacked.
            Intent reLauncherIntent = new Intent(PayActivity.this, PayActivity.class);
            reLauncherIntent.putExtra("payment_id",paymentId);
            //清除堆栈
            reLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(reLauncherIntent);
            tvTitle.setVisibility(View.GONE);
            layTime.setVisibility(View.VISIBLE);

            // The first tick comes after 10 ms and each tick schedules the next, so the countdown
            // runs until remainingTime reaches zero or message 1100 removes the pending ticks.
            timerHandler.sendEmptyMessageDelayed(1000, 10);
        }
    };

    /**
     * Created on the main thread during construction, so with no Looper argument it runs on the
     * main looper; message 1000 is one 10 ms tick.
     */
    Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1000:
                    // Each tick subtracts a fixed 10 ms whatever the real delay was. remainingTime
                    // is never reset, so a later countdown resumes where the last one stopped; at
                    // zero it shows 00:00:00 and schedules no further tick.
                    remainingTime -= 10;
                    tvLastTime.setText(formatTime(remainingTime));
                    if(remainingTime>0){
                        timerHandler.sendEmptyMessageDelayed(1000, 10);
                    }
                    break;
                case 1100:
                    // Stops the countdown: sent when paying again and when the page closes.
                    timerHandler.removeMessages(1000);
                    break;
            }
        }
    };

    /**
     * 30 minutes in milliseconds, 1,800,000, which 10 ms ticks take 180,000 steps to use up.
     */
    private long remainingTime = 30 * 60 * 1000;

    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;

    /**
     * Formats milliseconds as minutes:seconds:hundredths, each padded to two digits, with minutes
     * not wrapped; for example 1,234,560 ms gives l = 56, m = 34 and m1 = 20, so 20:34:56.
     */
    private String formatTime(long time){
        long l = time % 1000 / 10;
        long m = time / 1000 % 60;
        long m1 = time / 1000 / 60;

        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%02d",m1));
        builder.append(':');
        builder.append(String.format("%02d",m));
        builder.append(':');
        builder.append(String.format("%02d",l));

        return builder.toString();
    }

    /**
     * Maps the internal type to the name sent with BI events; an empty or unrecognised type yields
     * an empty string.
     */
    private String getPayTypeName() {
        String str = "";
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("alipayApp")) {
                str = "alipay";
            } else if (payType.equals("wxpayApp")) {
                str = "wxpay";
            } else if (payType.equals("wifiApp")) {
                str = "lspay";
            }
        }
        return str;
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        payCancelImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against double taps: the steps below run only for a click that ClickUtils
                // does not treat as repeated.
                if (!ClickUtils.isRepeatedClick())
                {
                    // The cancelled result is set as soon as the close icon is tapped, before the
                    // user answers the dialog.
                    setResult(RESULT_CANCELED);
                    new BIData(BIFunId.OTHERCLICK_CLOSE_PAY)
                            .put("sku_id", skuId)
                            .put("paytype", getPayTypeName())
                            .send();

                    showCancelDialog();
                    TraceUtil.trackView(v);
                }
            }

        });

        // 点击支付回调
        payTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick())
                {
                    if (!payTypeSelected) {
                        ToastHelper.show(PayActivity.this,"请选择支付方式！");
                    } else {
                        // Queues a stop for any running countdown before a new attempt starts.
                        timerHandler.sendEmptyMessage(1100);

                        // This event's type key is payType, while the other events use paytype.
                        new BIData(BIFunId.OTHERCLICK_PAY)
                                .put("sku_id", skuId)
                                .put("payType", getPayTypeName())
                                .send();
                        requestPay();
                    }
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    /**
     * Fetches pay info for paymentId and the selected type on an IO thread, then on the main
     * thread passes it to the PayManager method for that type; Alipay also receives paymentId. A
     * null payInfo or an unmatched type does nothing.
     */
    private void requestPay() {
        PayHttpClient.getInstance()
                .getPayInfo(AccountManager.instance.getAccessToken(), paymentId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayInfo>() {
                    @Override
                    public void onNext(PayInfo payInfo) {
                        if (payInfo != null) {
                            switch (payType) {
                                case "wxpayApp":
                                    PayManager.getInstance().payByWeChat(PayActivity.this, payInfo);
                                    break;
                                case "alipayApp":
                                    PayManager.getInstance().payByAlipay(PayActivity.this, paymentId, payInfo);
                                    break;
                                case "wifiApp":
                                    PayManager.getInstance().payByWifi(PayActivity.this, payInfo);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 加载订单支付列表
     */
    private void loadPayList() {
        // Caches the fresh list as JSON under pay_list so the next launch can show it before the
        // network answers, then rebinds the items and the price label.
        String token = AccountManager.instance.getAccessToken();
        PayHttpClient.getInstance().getPayList(token, paymentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PayList>() {
            @Override
            public void onNext(PayList payList) {
                if (payList != null) {
                    PreferenceStore sharedPrefs = new PreferenceStore(PayActivity.this);
                    sharedPrefs.putString("pay_list", JsonUtils.toJson(payList));
                    mPayView.bindPayItems(payList.getList());

                    // setText clears the previous label first, so repeated loads never stack
                    // prices; the amount is appended only when the list carries a payment.
                    payTextView.setText("订单支付：￥");
                    if (payList.getPayment() != null) {
                        payTextView.append(StringUtils.formatPrice(payList.getPayment().getMoney()));
                    }

                }
            }
        });
    }

    @Override
    public void onPayResult() {
        mPageName = "payresult";
    }

    @Override
    public void onPaySelected(String type) {
        // A user selection updates the state and sends a BI event, whereas onDefaultPaySelected
        // sets the same state without one.
        payType = type;
        payTypeSelected = true;

        new BIData(BIFunId.OTHERCLICK_PAYTYPE_PAY)
                .put("sku_id", skuId)
                .put("paytype", getPayTypeName())
                .send();
    }

    public void closeWithResult(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDefaultPaySelected(String type) {
        payType = type;
        payTypeSelected = true;
    }

    public void initData() {
        paymentId = getIntent().getStringExtra("payment_id");
        lastPaymentId = paymentId;
        skuId = getIntent().getStringExtra("params_sku_id");
        // finish() only schedules the close, so with an empty id the remaining steps still run,
        // including loadPayList.
        if (TextUtils.isEmpty(paymentId)) {
            ToastHelper.show(PayActivity.this, "订单号不能为空！");
            finish();
        }

        mPayView.setOnPayViewListener(this);

        PreferenceStore sharedPrefs = new PreferenceStore(PayActivity.this);
        String payListJson = sharedPrefs.getString("pay_list", "");
        PayList cachePayList = JsonUtils.fromJson(payListJson, PayList.class);
        // A list cached by an earlier load is bound at once, and loadPayList replaces it when the
        // server answers.
        if (cachePayList != null) {
            mPayView.bindPayItems(cachePayList.getList());
        }
        loadPayList();
    }

    private String skuId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeMessages(1000);
        PayManager.getInstance().removeCallback(payViewListener);
    }

    @Override
    public void showCancelDialog() {
        // The dialog is built once and kept in cancelDialog for reuse on later calls.
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog(this, R.style.dialog);
            cancelDialog.withMessage("超过订单支付时效后，订单将被取消请尽快完成支付")
                    .withTitle("确定放弃支付吗？")
                    .withNegativeText("暂时放弃")
                    .withPositiveText("继续支付")
                    .withListener(new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onCancel(Dialog dialog, boolean isCancel) {
                            // The negative answer closes the page with RESULT_CANCELED and then
                            // reports the pending-payment event.
                            closeWithResult();
                            cancelDialog.dismiss();
                            new BIData(BIFunId.OTHERCLICK_PENDING_PAY)
                                    .put("sku_id", skuId)
                                    .put("paytype", getPayTypeName())
                                    .send();
                        }

                        @Override
                        public void onSubmit(Dialog dialog, boolean isForce) {
                            // The positive answer only dismisses the dialog, leaving the page open
                            // for paying.
                            cancelDialog.dismiss();
                            new BIData(BIFunId.OTHERCLICK_RESUME_PAY)
                                    .put("sku_id", skuId)
                                    .put("paytype", getPayTypeName())
                                    .send();
                        }
                    }).show();
        } else {
            cancelDialog.show();
        }
    }

    @Override
    public void finish() {
        // The stop goes through the message queue rather than running at once; onDestroy also
        // removes ticks directly.
        timerHandler.sendEmptyMessage(1100);

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it asks first through the cancel dialog.
        showCancelDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to full screen width with content height, set before the layout is
        // inflated.
        Window window = this.getWindow();
        //与屏幕同宽
         WindowManager.LayoutParams lp = window.getAttributes();
         lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度为自适应
         lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
         window.setAttributes(lp);

        setContentView(R.layout.framework_activity_pay);
        // Views must be bound before initData and bindClickListeners, which both use them.
        ButterKnife.bind(this);
        PayManager.getInstance().addCallback(payViewListener);
        initData();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @BindView(R.id.lay_time)
    LinearLayout layTime;
}
