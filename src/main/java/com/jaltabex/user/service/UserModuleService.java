/*
 * Serves the user module's cross-module service, registered with ARouter under /user/service. Each
 * IUserModuleService call becomes a UserApi request or a RongIM chat call, and the result goes
 * back through the caller's callback. The queryFlag, fetchUserInfo and checkPhone requests run on
 * the io scheduler and deliver on the Android main thread. openAuthPage and sendVerifyCode set no
 * scheduler, so their threading follows the observable UserApi returns. Apart from the constant
 * settings key the class holds no state, and init does nothing, so the methods can be called in
 * any order. sendVerifyCode yields a token from getImToken, and resetPassword hands its token
 * argument to RongIM.connect.
 */
package com.jaltabex.user.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.framework.account.AccountHelper;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.store_base.inter.IUserModuleService;
import com.jaltabex.store_base.inter.RequestCallback;
import com.jaltabex.store_base.inter.ValueCallback2;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.ImTokenResponse;
import com.jaltabex.user.http.model.response.UserInfo.FaverdResponse;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse;
import com.jaltabex.user.ui.view.AfterSaleServiceDialog;
import com.jaltabex.user.ui.view.datepicker.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/user/service")
public class UserModuleService implements IUserModuleService {

    /**
     * Settings key requested by openAuthPage.
     */
    private final String serviceKey = "after_sale_service";

    @Override
    public void init(Context context) {

    }

    @Override
    public void queryFlag(final int goodsId, final ValueCallback2<Boolean> callback) {
        // A logged-out user gets false synchronously, and no request is made.
        if (false == AccountHelper.AccountManager.isLogin()) {
            callback.onSuccess(false);
        } else {
            UserApi.getInstance()
                    .checkFavorite(AccountHelper.AccountManager.getUid()
                            , String.valueOf(goodsId)
                            , "goods")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<FaverdResponse>() {
                        @Override
                        public void onSuccess(FaverdResponse response) {
                            // The flag is read from response.isCollect(); on failure ApiObserver's
                            // own handling runs first, then callback.onError.
                            callback.onSuccess(response.isCollect());
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            callback.onError();
                        }
                    });
        }
    }

    @Override
    public void openAuthPage(final Activity activity, final String url) {
        // Only onSuccess is overridden, so a failed settings request falls to ApiObserver's
        // default handling and no dialog appears.
        UserApi.getInstance().getSetting(serviceKey)
                .subscribe(new ApiObserver<SettingsResponse>() {
                    @Override
                    public void onSuccess(SettingsResponse settingWeb) {
                        LogUtils.debug(settingWeb.getAfter_sale_service().toString());
                        // The dialog opens on the activity passed in, so that activity must still
                        // be usable when the response arrives.
                        new AfterSaleServiceDialog(activity,settingWeb,url).show();
                    }
                });
    }

    @Override
    public void clearUserData(Context context) {
        Map<String, Boolean> map = new HashMap<>();
        // Builds the conversation-type map for startConversationList with one entry, the private
        // type mapped to false.
        map.put(Conversation.ConversationType.PRIVATE.getName(), false);
        RongIM.getInstance().startConversationList(context, map);
    }

    @Override
    public void bindAccount(Context context, String nickname, String userId, String realName) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, nickname, userId);

    }

    @Override
    public void saveToken(String userId) {
        // 设置用户信息
        String avatar = AccountHelper.AccountManager.getUserInfo().getHead_img();
        String nickname = AccountHelper.AccountManager.getUserInfo().getUsername();
        // TextUtils.isEmpty covers both null and empty, so Uri.parse always gets a fixed default
        // image address when no avatar is set.
        if (TextUtils.isEmpty(avatar)) {
            avatar = "https://static.example/ic_touxiang.png";
        }
        UserInfo info = new UserInfo(userId, nickname, Uri.parse(avatar));
        RongIM.getInstance().setCurrentUserInfo(info);
        // Asks RongIM to attach the current user info to sent messages, so the info set above goes
        // out with them.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    @Override
    public void fetchUserInfo(String token, final RequestCallback requestCallback) {
        // Sends the uid and the token argument to addGoodsFavorite; success reports an empty
        // string, so the caller only learns that it worked.
        UserApi.getInstance()
                .addGoodsFavorite(AccountHelper.AccountManager.getUid(), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BooleanResponse>() {
                    @Override
                    public void onSuccess(BooleanResponse response) {
                        requestCallback.onSuccess("");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        requestCallback.onFailure();
                    }
                });
    }

    @Override
    public boolean isLoggedIn() {
        // Calling equals on the CONNECTED constant keeps a null status from throwing; the method
        // returns false in that case.
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(RongIM.getInstance().getCurrentConnectionStatus());
    }

    @Override
    public void checkPhone(String token, final RequestCallback requestCallback) {
        // The catch only handles exceptions thrown while the request is being built. A network
        // error after subscribing is reported to onFailure through onError.
        try {
            // Same request shape as fetchUserInfo but through removeGoodsFavorite, with the same
            // empty-string success and onFailure on error.
            UserApi.getInstance().removeGoodsFavorite(
                    AccountHelper.AccountManager.getUid(), token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BooleanResponse>() {
                        @Override
                        public void onSuccess(BooleanResponse response) {
                            requestCallback.onSuccess("");
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            requestCallback.onFailure();
                        }
                    });
        } catch (Exception e) {
            requestCallback.onFailure();
        }
    }

    @Override
    public void resetPassword(String token, final RequestCallback requestCallback) {
        // An incorrect token and any other connect error both end in onFailure; success passes the
        // connected user id on.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                requestCallback.onFailure();
            }

            @Override
            public void onSuccess(String userId) {
                requestCallback.onSuccess(userId);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                requestCallback.onFailure();
            }
        });
    }

    @Override
    public void sendVerifyCode(String nickname, final RequestCallback requestCallback) {
        UserApi.getInstance().getImToken(nickname)
                .subscribe(new ApiObserver<ImTokenResponse>() {
                    @Override
                    public void onSuccess(ImTokenResponse itr) {
                        // A null response counts as failure; otherwise the token is passed through
                        // as returned, unchecked.
                        if (itr != null) {
                            requestCallback.onSuccess(itr.getToken());
                        } else {
                            requestCallback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        requestCallback.onFailure();
                    }
                });
    }
}
