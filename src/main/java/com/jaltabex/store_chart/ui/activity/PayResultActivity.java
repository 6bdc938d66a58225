/*
 * Shows the outcome of a payment and offers a next step. onCreate binds the views and reads the
 * result flag, payment id and trade id from the launching Intent. It then fills the header, icon
 * and buttons for the success or failure case, and places a suggestion fragment in the
 * payResultSuggest container. The left button's text is also stored as its tag, and onViewClick
 * branches on that tag to open the home tab or reopen PayActivity with the saved payment id. The
 * right button, shown only on success, opens the trade detail for the saved trade id.
 */
package com.jaltabex.store_chart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.pay.PayActivity;
import com.jaltabex.store_base.routedic.AppRouteUtils;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_chart.R;

public class PayResultActivity extends BasicActivity {
    @BindView(R.id.titleTv)
    TextView mTitleTv;

    @BindView(R.id.payResultImg)
    ImageView mPayResultImg;

    @BindView(R.id.payResultTv)
    TextView mPayResultTv;

    @BindView(R.id.payResultLeft)
    TextView mPayResultLeft;

    @BindView(R.id.payResultRight)
    TextView mPayResultRight;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy. Unbinding nulls the bound
     * view fields, so nothing should touch them after onDestroy.
     */
    private Unbinder unbinder;

    private boolean isSuccess;
    private String paymentId;
    private String tradeId;

    private BasicFragment resultFragment;

    @Override
    public void setPageName() {
        pageName = "PayResultActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_pay_result);
        // Binding must happen before the two helpers below, because the second one writes into the
        // bound views.
        unbinder = ButterKnife.bind(this);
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
            // A missing extra counts as success, so the failure layout appears only when the
            // caller sets this flag to false.
            isSuccess = getIntent().getBooleanExtra("pay_result_is_success", true);
            paymentId = getIntent().getStringExtra("payment_id");
            tradeId = getIntent().getStringExtra("pay_result_tid");
        }
    }

    private void unregisterNavObserver() {
        if (isSuccess) {
            mTitleTv.setText("支付成功");
            mPayResultImg.setImageResource(R.drawable.ic_pay_successed);
            mPayResultTv.setText("支付成功");
            mPayResultLeft.setText("再逛逛");
            // onViewClick compares the tag, not the visible text, so the literals set here and the
            // ones checked there must stay identical.
            mPayResultLeft.setTag("再逛逛");
            mPayResultRight.setText("查看订单");
            mPayResultRight.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setText("支付失败");
            mPayResultImg.setImageResource(R.drawable.ic_pay_failed);
            mPayResultTv.setText("支付失败");
            mPayResultLeft.setText("重新支付");
            mPayResultLeft.setTag("重新支付");
            mPayResultRight.setVisibility(View.GONE);
        }
        if (resultFragment == null) {
            resultFragment = GoodsRouteUtils.getHotSuggestFragment("payResult", hashCode());
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.payResultSuggest,
                GoodsRouteUtils.getHotSuggestFragment("payResult", hashCode()));
        // Allowing state loss lets the commit go through even if the activity's state has already
        // been saved.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.backImg, R.id.payResultLeft, R.id.payResultRight})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.backImg) {
            finish();
        } else if (id == R.id.payResultLeft) {
            String tag = (String) mPayResultLeft.getTag();
            if ("再逛逛".equals(tag)) {
                AppRouteUtils.openMainTab(this, AppRouteUtils.TabSelect.HOME);
            } else if ("重新支付".equals(tag)) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("payment_id", paymentId);
                startActivity(intent);
            }
        } else if (id == R.id.payResultRight) {
            ChartRouteUtils.openTradeDetail(tradeId);
        }
    }
}
