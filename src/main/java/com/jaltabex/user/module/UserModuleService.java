/*
 * Routed implementation of IUserModuleService that links other modules to the user HTTP API, the
 * RongIM chat SDK and the privacy dialogs. Favorite calls build a request from UserApi with the
 * current access token. They report a response through onFailure (often with an empty string) or
 * through onResult, and report errors through onComplete or onDone. The privacy dialog and its
 * hint dialog build each other in turn, sharing the DialogManager queue and the static
 * ProtocolState.agreed flag. Chat methods open RongIM screens, set the current user info, or
 * connect with a token that cancelItem can fetch.
 */
package com.jaltabex.user.module;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.dialog.DialogManager;
import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.IUserModuleService;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.ImTokenResponse;
import com.jaltabex.user.http.model.response.UserInfo.FaverdResponse;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse;
import com.jaltabex.user.tracking.UserTracker;
import com.jaltabex.user.ui.dialog.HintDialog;
import com.jaltabex.user.ui.dialog.PrivacyDialog;
import com.jaltabex.user.ui.fragment.AddressAddFragment;
import com.jaltabex.user.ui.state.ProtocolState;
import com.jaltabex.user.ui.view.CallMeDialog;

import io.reactivex.Observable;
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
     * Settings key that openLink sends to getSetting to fetch the after-sale contact data passed
     * to CallMeDialog.
     */
    private final String afterSaleService = "after_sale_service";

    /**
     * Empty because the service keeps no state beyond the constant key, so nothing needs setting
     * up.
     */
    @Override
    public void init(Context context) {
    }


    public UserModuleService() {
    }

    /**
     * Builds the privacy dialog but does not show it; the caller must queue it with DialogManager.
     * Disagree swaps in the hint dialog. Agree writes USER_PROTOCOL_AGREED as true, closes the
     * dialog and reports onFailure with an empty message.
     */
    @Override
    public PriorityDialog openLogin(final Activity activity, final ResultCallback callback) {
        return new PrivacyDialog.Builder(activity)
                .setDisagreeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The repeated-click filter stops a fast second tap from queuing a second
                        // hint dialog.
                        if (!ClickUtils.isRepeatedClick()) {
                            // The hint dialog gets the same activity and callback, so its confirm
                            // can rebuild this privacy dialog with them and the caller still gets
                            // the final result.
                            final PriorityDialog hintDialog = buildPrivacyHintDialog(activity, callback);
                            //先调用addDialog，再调用showFirst,再调用dismissAndShowNext
                            DialogManager.getInstance(activity).addDialog(activity, hintDialog).showFirst(activity);
                            // Runs after the hint dialog is already queued, so dismissing the
                            // current privacy dialog leaves the hint dialog next in line.
                            DialogManager.getInstance(activity).dismissAndShowNext(activity);
                            // The result field comes from ProtocolState.agreed, which only the hint
                            // dialog's confirm sets. Status "0" marks disagree and "1" marks agree.
                            UserTracker.logPopScreenClick("privacy", AccountManager.instance.getUserId(), ProtocolState.agreed ? "true" : "false", "0");
                            // Records the tapped view separately from the pop-screen event above.
                            TraceUtil.trackView(v);
                        }
                    }
                }).setAgreeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isRepeatedClick()) {
                            // Writes the agreement before the dialog closes and before the caller
                            // is notified, so the stored flag does not depend on the callback
                            // returning.
                            new PreferenceStore(activity).putBoolean("USER_PROTOCOL_AGREED", true);
                            DialogManager.getInstance(activity).dismissAndShowNext(activity);
                            callback.onFailure("");
                            // This is the same event as the disagree path with status "1", so
                            // status alone tells the two buttons apart.
                            UserTracker.logPopScreenClick("privacy", AccountManager.instance.getUserId(), ProtocolState.agreed ? "true" : "false", "1");
                            TraceUtil.trackView(v);
                        }
                    }
                }).build();
    }

    /**
     * Checks whether goods item id is a favorite. A logged-out user gets false at once and no
     * request is sent. On success the answer is isCollect(). On error only onDone is called, so
     * onResult never fires for that call.
     */
    @Override
    public void queryFlag(int id, final CompletionCallback<Boolean> callback) {
        if (!AccountManager.instance.isLoggedIn()) {
            callback.onResult(false);
            return;
        }
        // The id is sent as a string with type "goods", and checkStatus sends the same request
        // with "shop".
        final Observable<FaverdResponse> favorRequest = UserApi.getBaseUrl()
                .checkFavorite(AccountManager.instance.getAccessToken(), String.valueOf(id), "goods");
        // In RxJava the first subscribeOn in the chain decides the subscribe thread, here io.
        // There is no observeOn, so the callback is not moved to the main thread.
        favorRequest.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FaverdResponse>() {
                    // Plain helper called from onNext, not a BaseObserver override.
                    public void onFavorResponse(FaverdResponse faverdResponse) {
                        callback.onResult(faverdResponse.isCollect());
                    }

                    // super.onError lets BaseObserver handle the error first, then the caller is
                    // released with onDone.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onDone();
                    }

                    @Override
                    public void onNext(FaverdResponse faverdResponse) {
                        onFavorResponse(faverdResponse);
                    }
                });

    }

    /**
     * Fetches the after-sale settings and shows CallMeDialog with the response and the source tag.
     * No scheduler is set and onError is not overridden, so the request subscribes on the calling
     * thread and failures are left to BaseObserver alone.
     */
    @Override
    public void openLink(final Activity activity, final String source) {
        UserApi.getBaseUrl()
                .getSetting(afterSaleService)
                .subscribe(new BaseObserver<SettingsResponse>() {
                    public void onSettingsResponse(SettingsResponse settingsResponse) {
                        // Only this field is logged, but the whole response is handed to the
                        // dialog.
                        LogUtils.log(settingsResponse.getAfter_sale_service().toString());
                        final CallMeDialog callMeDialog = new CallMeDialog(activity, settingsResponse, source);
                        callMeDialog.show();
                    }

                    @Override
                    public void onNext(SettingsResponse settingsResponse) {
                        onSettingsResponse(settingsResponse);
                    }
                });
    }

    /**
     * Opens the RongIM conversation list with only private conversations. The false value means
     * they are listed one by one rather than merged into a single entry.
     */
    @Override
    public void logout(Context context) {
        final Map<String, Boolean> supportedConversation = new HashMap<>();
        supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false);
        RongIM.getInstance().startConversationList(context, supportedConversation);
    }

    /**
     * Opens a private RongIM chat with target id and title. tag goes into the extras bundle under
     * shop_id.
     */
    @Override
    public void startCommand(Context context, String id, String title, int tag) {
        final Bundle bundle = new Bundle();
        bundle.putInt("shop_id", tag);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, id, title, bundle);
    }

    /**
     * Same as startCommand, but it also puts the boolean type into the bundle.
     */
    @Override
    public void startUpload(Context context, String id, String title, boolean type, int tag) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("type", type);
        bundle.putInt("shop_id", tag);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, id, title, bundle);
    }

    /**
     * Shows AddressAddFragment as a dialog tagged "addressAdd". type goes in its arguments, and
     * the callback is handed straight to the fragment instance.
     */
    @Override
    public void uploadFile(FragmentActivity fragmentActivity, String type, AddressCallback callback) {
        final AddressAddFragment addressAddFragment = new AddressAddFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("type", type);
        addressAddFragment.setArguments(bundle);
        addressAddFragment.setCallback(callback);
        addressAddFragment.show(fragmentActivity.getSupportFragmentManager(), "addressAdd");
    }

    /**
     * Sets RongIM's current user to id with the account's nickname and head image. If no account
     * user info is loaded, nothing is set.
     */
    @Override
    public void removeItem(String id) {
        if (AccountManager.instance.getUserInfo() != null) {
            final String nickName = AccountManager.instance.getUserInfo().getUsername();
            final String headIcon = AccountManager.instance.getUserInfo().getHead_img();
            // TextUtils.isEmpty covers both null and "", so either one falls back to the fixed
            // default icon URL.
            final UserInfo info = new UserInfo(id, nickName, TextUtils.isEmpty(headIcon) ? Uri.parse("https://shop-image.example/ic_touxiang.png") : Uri.parse(headIcon));
            RongIM.getInstance().setCurrentUserInfo(info);
            // Makes RongIM attach this user info to outgoing messages so the other side can show
            // the name and avatar.
            RongIM.getInstance().setMessageAttachedUserInfo(true);
        }
    }

    /**
     * Adds goods item id to favorites. Any response calls onFailure with an empty string and an
     * error calls onComplete. Unlike the other favorite writes, there is no catch around building
     * and subscribing.
     */
    @Override
    public void queryItem(String id, final ResultCallback callback) {
        final Observable<BooleanResponse> addShopCollectRequest = UserApi.getBaseUrl().addFavoriteItem(AccountManager.instance.getAccessToken(), id);
        addShopCollectRequest
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BooleanResponse>() {
                    public void onBooleanResponse(BooleanResponse addShopFavorResponse) {
                        callback.onFailure("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onComplete();
                    }

                    @Override
                    public void onNext(BooleanResponse addShopFavorResponse) {
                        onBooleanResponse(addShopFavorResponse);
                    }
                });

    }

    /**
     * Reflects the RongIM connection, not the account login. It is true only when the status
     * equals CONNECTED, so a connecting or disconnected state gives false.
     */
    @Override
    public boolean isLoggedIn() {
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(RongIM.getInstance().getCurrentConnectionStatus());
    }

    /**
     * Confirm rebuilds and queues the privacy dialog, then sets ProtocolState.agreed. The new
     * dialog's listeners read the flag at click time, so they see true.
     */
    public PriorityDialog buildPrivacyHintDialog(final Activity activity, final ResultCallback callback) {
        return new HintDialog.Builder(activity)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isRepeatedClick()) {
                            // Builds a new privacy dialog because the first one was dismissed when
                            // this hint appeared.
                            final PriorityDialog privacyDialog = openLogin(activity, callback);
                            //先调用addDialog，再调用showFirst,再调用dismissAndShowNext
                            DialogManager.getInstance(activity).addDialog(activity, privacyDialog).showFirst(activity);
                            DialogManager.getInstance(activity).dismissAndShowNext(activity);
                            ProtocolState.agreed = true;
                            // logPopScreenClick drops empty result and status values, so this
                            // event carries only popId and userId.
                            UserTracker.logPopScreenClick("privacyhint", AccountManager.instance.getUserId(), "", "");
                            TraceUtil.trackView(v);
                        }
                    }
                }).build();
    }

    /**
     * Same flow as queryFlag, for a shop instead of a goods item.
     */
    @Override
    public void checkStatus(int id, final CompletionCallback<Boolean> callback) {
        if (!AccountManager.instance.isLoggedIn()) {
            callback.onResult(false);
            return;
        }
        final Observable<FaverdResponse> favorRequest = UserApi.getBaseUrl()
                .checkFavorite(AccountManager.instance.getAccessToken(), String.valueOf(id), "shop");
        favorRequest.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FaverdResponse>() {
                    public void onFavorResponse(FaverdResponse favorResponse) {
                        callback.onResult(favorResponse.isCollect());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onDone();
                    }

                    @Override
                    public void onNext(FaverdResponse favorResponse) {
                        onFavorResponse(favorResponse);
                    }
                });
    }

    /**
     * The try block only covers building and subscribing, so its catch calls onComplete only for a
     * synchronous exception. Errors delivered later go to BaseObserver and then to onComplete
     * through the overridden onError.
     */
    @Override
    public void updateItem(String id, final ResultCallback callback) {
        try {
            // Removes goods item id from favorites. As in queryItem, a response maps to
            // onFailure("") and an error maps to onComplete.
            final Observable<BooleanResponse> addShopCollectRequest = UserApi.getBaseUrl().removeFavoriteItem(AccountManager.instance.getAccessToken(), id);
            addShopCollectRequest
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResponse>() {
                        public void onBooleanResponse(BooleanResponse addShopFavorResponse) {
                            callback.onFailure("");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onComplete();
                        }

                        @Override
                        public void onNext(BooleanResponse addShopFavorResponse) {
                            onBooleanResponse(addShopFavorResponse);
                        }
                    });
        } catch (Exception e) {
            callback.onComplete();
        }
    }

    /**
     * Removes shop id from favorites, with the same callback mapping and synchronous catch as
     * updateItem.
     */
    @Override
    public void saveItem(String id, final ResultCallback callback) {
        try {
            final Observable<BooleanResponse> addShopCollectRequest = UserApi.getBaseUrl().removeFavoriteShop(AccountManager.instance.getAccessToken(), id);
            addShopCollectRequest
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResponse>() {
                        public void onBooleanResponse(BooleanResponse addShopFavorResponse) {
                            callback.onFailure("");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onComplete();
                        }

                        @Override
                        public void onNext(BooleanResponse addShopFavorResponse) {
                            onBooleanResponse(addShopFavorResponse);
                        }
                    });
        } catch (Exception e) {
            callback.onComplete();
        }
    }

    /**
     * Adds shop id to favorites and mirrors saveItem, except for the endpoint.
     */
    @Override
    public void loadItem(String id, final ResultCallback callback) {
        try {
            final Observable<BooleanResponse> addShopCollectRequest = UserApi.getBaseUrl().addFavoriteShop(AccountManager.instance.getAccessToken(), id);
            addShopCollectRequest
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResponse>() {
                        public void onBooleanResponse(BooleanResponse addShopFavorResponse) {
                            callback.onFailure("");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onComplete();
                        }

                        @Override
                        public void onNext(BooleanResponse addShopFavorResponse) {
                            onBooleanResponse(addShopFavorResponse);
                        }
                    });
        } catch (Exception e) {
            callback.onComplete();
        }
    }

    /**
     * Connects RongIM using id as the token. The user id RongIM returns on success goes to
     * onFailure. A rejected token or any connect error goes to onComplete with no detail.
     */
    @Override
    public void reportItem(String id, final ResultCallback callback) {
        RongIM.connect(id, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                callback.onComplete();
            }

            @Override
            public void onSuccess(String s) {
                callback.onFailure(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onComplete();
            }
        });
    }

    /**
     * Fetches an IM token for id and passes getToken() to onFailure. A null response or an error
     * calls onComplete. No scheduler is set, so the request subscribes on the calling thread.
     */
    @Override
    public void cancelItem(String id, final ResultCallback callback) {
        final Observable<ImTokenResponse> imTokenRequest = UserApi.getBaseUrl().getImToken(id);
        imTokenRequest
                .subscribe(new BaseObserver<ImTokenResponse>() {
                    public void onImTokenResponse(ImTokenResponse imTokenResponse) {
                        if (imTokenResponse != null) {
                            callback.onFailure(imTokenResponse.getToken());
                        } else {
                            callback.onComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onComplete();
                    }

                    @Override
                    public void onNext(ImTokenResponse imTokenResponse) {
                        onImTokenResponse(imTokenResponse);
                    }
                });
    }
}
