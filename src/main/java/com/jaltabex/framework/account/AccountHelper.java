/*
 * Keeps the user's login state in a preference store: the access token, user id and user info are
 * each saved under a fixed key and read back on demand, with a new store built from the
 * environment context on every call. A non-empty stored token is what counts as logged in. One
 * shared instance holds the registered listeners. notifyLoggedIn reports the sign-in with the
 * stored user id and then calls each listener, so the id should be saved before that call.
 */
package com.jaltabex.framework.account;

import android.app.Activity;

import com.elbebex.auth.openapi.WkLogin;
import com.zennora.data.open.WKDataExt;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.common.util.NetworkUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.lsaio.listener.LoginStateListener;

import java.util.ArrayList;
import java.util.List;

public class AccountHelper {
    public final static AccountHelper instance = new AccountHelper();
    private List<LoginStateListener> listeners;
    private AccountHelper() {
        listeners = new ArrayList<>();
    }


    /**
     * The login flow starts only when the network is connected; otherwise nothing happens and no
     * listener is called.
     */
    public void login(Activity activity){
        if(NetworkUtils.isNetworkConnected(EnvManager.getInstance().getContext())){
            WkLogin.login(activity);
        }
    }

    public void saveUserInfo(UserInfoResponse userInfoResponse) {
        PreferenceStore store = new PreferenceStore(EnvManager.getInstance().getContext());
        // The response is kept as JSON text under the same key that getUserInfo parses back into a
        // UserInfoResponse.
        store.putString("s_u_k_u_in", JsonUtils.toJsonSafe(userInfoResponse));
    }
    public void addListener(LoginStateListener listener){
        if(listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public void saveAccessToken(String accessToken) {
        PreferenceStore store = new PreferenceStore(EnvManager.getInstance().getContext());
        store.putString("s_u_k_at", accessToken);
    }


    public boolean isLoggedIn(){
        // A missing or empty token means logged out; the token is not checked for expiry here.
        return !StringUtils.isEmpty(getAccessToken());
    }

    public void notifyLoggedIn(){
        WKDataExt.onProfileSignIn("wifi",getUserId());
        // Listeners run in registration order on the caller's thread; because the list is iterated
        // directly, a listener must not add or remove listeners inside onComplete.
        for(LoginStateListener listener: listeners){
            listener.onComplete();
        }
    }

    public void removeListener(LoginStateListener listener){
        if (listeners != null) {
            if (listeners.contains(listener)) {
                // Only the first matching entry is removed, so a listener that was added twice
                // stays registered once.
                listeners.remove(listener);
            }
        }
    }

    public void saveUserId(String user_id){
        PreferenceStore store = new PreferenceStore(EnvManager.getInstance().getContext());
        store.putString("s_u_k_u_i",user_id);
    }

    public String getAccessToken(){
        PreferenceStore store = new PreferenceStore(EnvManager.getInstance().getContext());
        // A missing key yields the empty string, which isLoggedIn reads as logged out.
        return store.getString("s_u_k_at","");
    }

    public String getUserId() {
        PreferenceStore store = new PreferenceStore(EnvManager.getInstance().getContext());
        return store.getString("s_u_k_u_i","");
    }


    public UserInfoResponse getUserInfo() {
        PreferenceStore store = new PreferenceStore(EnvManager.getInstance().getContext());
        String info = store.getString("s_u_k_u_in","");
        return JsonUtils.fromJsonSafe(info, UserInfoResponse.class);
    }

}
