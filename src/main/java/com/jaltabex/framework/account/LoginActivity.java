package com.jaltabex.framework.account;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.framework.basic.BasicActivity;

/**
 * The /framework/login route, opened where a call finds the session gone (API codes 2000102 and
 * 2000103). It starts the sign-in SDK's login and closes; the SDK's answer comes back through
 * AIOActivity, which saves the new session and tells AccountManager's listeners.
 */
@Route(path = "/framework/login")
public class LoginActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.instance.login(this);
        finish();
    }

    @Override
    public void initConfig() {
        showTitle = false;
        tag = "LoginActivity";
    }
}
