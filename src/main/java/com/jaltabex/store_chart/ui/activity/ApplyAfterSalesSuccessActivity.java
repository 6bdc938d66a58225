/*
 * Shows the confirmation page after an after-sales request succeeds. It loads no data; its back
 * click closes the page, and its browse-other click opens the main screen on the home tab.
 */
package com.jaltabex.store_chart.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.store_base.routedic.AppRouteUtils;
import com.jaltabex.store_chart.R;

@Route(path = "/chart/trade_aftersales_success")
public class ApplyAfterSalesSuccessActivity extends BasicNeedLoginActivity {

    private Unbinder unbinder;

    @Override
    public void initPageName() {
        pageName = "ApplyAfterSalesSuccessActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_activity_apply_aftersales_success);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The browse-other branch routes to the home tab without finishing this activity.
     */
    @OnClick({R.id.backImg, R.id.browserOther})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (R.id.backImg == viewId) {
            finish();
        } else if (R.id.browserOther == viewId) {
            AppRouteUtils.openMainTab(this, AppRouteUtils.TabSelect.HOME);
        }
    }

    private void initViews() {
    }
}
