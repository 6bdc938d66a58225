/*
 * Shows the tracking number and courier name for one shipment, which arrive as Intent extras
 * through the route "/user/express_info". onCreate binds the views, injects the extras and then
 * writes them into the two text views. The back button closes the screen.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.user.R;

@Route(path = "/user/express_info")
public class ExpressInfoActivity extends BasicActivity {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.tv_logi_no_hint)
    AppCompatTextView tvLogiNoHint;
    @BindView(R.id.tv_express_name_hint)
    AppCompatTextView tvExpressNameHint;

    @Autowired
    String logiNo;
    @Autowired
    String expressName;


    @Override
    public void setPageName() {
        pageName = "ExpressInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_express_info);
        // ButterKnife.bind has to follow setContentView, because it looks the bound views up in
        // the layout that was just set.
        ButterKnife.bind(this);
        // Injection must run before the setText calls below, since logiNo and expressName stay
        // null until it has run.
        ARouter.getInstance().inject(this);
        tvLogiNoHint.setText(logiNo);
        tvExpressNameHint.setText(expressName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.backImageView)
    public void onViewClicked() {
        finish();
    }
}
