/*
 * Receives a login or pay result intent, rebroadcasts it as JSON on the actions jsReceiver in
 * Application listens for, then leaves at once so nothing stays on screen.
 */
package com.zennora.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elbebex.auth.stub.WkSDKResp;
import com.zennora.mall.R;
import com.zennora.mall.utils.ErrorLogger;

/**
 * Describe: 首页
 */

public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "home";
        this.setTitle(getString(R.string.app_name));
        setContentView(R.layout.home_activity);

        // decode yields null when the intent carries no result; only "login" and "pay" are
        // forwarded and any other value is ignored.
        WkSDKResp resp = WkSDKResp.decode(this.getIntent());
        if (resp != null) {
            if ("login".equals(resp.mWhat)) {
                ErrorLogger.log("decode", resp);
                Intent intent = new Intent("com.zennora.mall.JS_LOGIN_CODE");
                intent.putExtra("loginJSON", resp.toJSON());
                this.sendBroadcast(intent);
            } else if ("pay".equals(resp.mWhat)) {
                ErrorLogger.log("decode", resp);
                Intent intent = new Intent("com.zennora.mall.JS_PAY_CODE");
                intent.putExtra("payJSON", resp.toJSON());
                this.sendBroadcast(intent);
            }
        }

        // Called inside onCreate, so the activity finishes right after the broadcast.
        onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
