/*
 * Keeps the signed-in session in preferences and tells registered callbacks when it starts or
 * ends. The access token, user id and user info JSON live under three keys and are read afresh on
 * every call through a new PreferenceStore. isLoggedIn treats a non-empty token as signed in.
 * Every method reaches preferences through EnvManager's context, so EnvManager.init must have run
 * first.
 */
package com.jaltabex.framework.account;

import android.app.Activity;

import com.elbebex.auth.openapi.WkLogin;
import com.zennora.data.open.WKDataExt;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.NetworkUtils;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.lsaio.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
    public static final AccountManager instance = new AccountManager();

    private List<Callback> listeners = new ArrayList<>();

    private AccountManager() {
    }

    public void clearSession() {
        // All three session keys are removed before notifying, so callbacks already see
        // isLoggedIn() as false.
        new PreferenceStore(EnvManager.getInstance().getContext()).remove("s_u_k_at");
        new PreferenceStore(EnvManager.getInstance().getContext()).remove("s_u_k_u_i");
        new PreferenceStore(EnvManager.getInstance().getContext()).remove("s_u_k_u_in");
        notifySignOff();
    }

    public void login(Activity activity) {
        // With no network the SDK login is not started, and the caller gets no signal.
        if (NetworkUtils.isNetworkConnected(EnvManager.getInstance().getContext())) {
            WkLogin.login(activity);
        }
    }

    public void saveUserInfo(UserInfoResponse userInfoResponse) {
        new PreferenceStore(EnvManager.getInstance().getContext()).putString("s_u_k_u_in", JsonUtils.toJson(userInfoResponse));
    }

    public void addListener(Callback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are allowed, and a callback added twice is notified twice.
        listeners.add(listener);
    }

    public void saveAccessToken(String accessToken) {
        new PreferenceStore(EnvManager.getInstance().getContext()).putString("s_u_k_at", accessToken);
    }

    public void removeListener(Callback listener) {
        if (listeners != null && listeners.contains(listener)) {
            // remove drops only one occurrence, so a callback added twice needs two calls.
            listeners.remove(listener);
        }
    }

    public void saveUserId(String user_id) {
        new PreferenceStore(EnvManager.getInstance().getContext()).putString("s_u_k_u_i", user_id);
    }

    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(getAccessToken());
    }

    void notifySignOff() {
        WKDataExt.onProfileSignOff();
        // A callback that adds or removes a listener while being notified makes this for-each
        // throw ConcurrentModificationException.
        for (Callback c : listeners) {
            c.onFailure();
        }
    }

    /**
     * 设置登录状态, 同时通知监听者
     */
    public void onSignIn() {
        // Reads the user id from preferences, so saveUserId must come first, as AIOActivity does.
        WKDataExt.onProfileSignIn("wifi", getUserId());

        for (Callback c : listeners) {
            c.onSuccess();
        }
    }

    public String getAccessToken() {
        return new PreferenceStore(EnvManager.getInstance().getContext()).getString("s_u_k_at", "");
    }

    public String getUserId() {
        return new PreferenceStore(EnvManager.getInstance().getContext()).getString("s_u_k_u_i", "");
    }

    public UserInfoResponse getUserInfo() {
        String data = new PreferenceStore(EnvManager.getInstance().getContext()).getString("s_u_k_u_in", "");
        return JsonUtils.fromJson(data, UserInfoResponse.class);
    }
}
