package com.elbebex.auth.openapi;

import android.app.Activity;
import android.content.SharedPreferences;

import com.elbebex.auth.stub.WkSDKResp;

import java.security.SecureRandom;

/**
 * Stand-in for the sign-in SDK (a service not rebuilt here): no sign-in app or page. login signs
 * in with this device's local account, made once and kept in the preferences "wk_auth_stub", and
 * hands the app (WkSDKResp, mWhat "login", retcode 0) the code "wklogin." followed by the
 * account's id (16 hex digits). The store server stand-in's user.wifisignup takes such a code.
 */
public class WkLogin {

    public static final String CODE_PREFIX = "wklogin.";

    private static final String PREFS = "wk_auth_stub";
    private static final String KEY_ACCOUNT = "account_id";

    public static void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        String account = prefs.getString(KEY_ACCOUNT, null);
        if (account == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            account = hex.toString();
            prefs.edit().putString(KEY_ACCOUNT, account).apply();
        }
        new WkSDKResp("login", 0, "ok", CODE_PREFIX + account).send(activity);
    }
}
