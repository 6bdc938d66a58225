/*
 * Drives the user profile tab: it shows the nickname, count badges for each order state, shortcuts
 * to order lists, favourites, comments, addresses, complaints, refunds and coupons, and opens a
 * customer-service chat. initView binds the views, registers the account and coupon listeners and
 * calls initViews, which embeds a hot-suggestion child fragment and resets the screen to its
 * logged-out look. refreshUserData then fills the nickname and badges from three independent
 * requests, and it runs again on login success and on resume while the tab is visible. The chat
 * path runs openServiceChat, then openOfficialChat, then openFallbackChat, or startCustomerService
 * when the IM client is not connected. onDestroyView undoes the binding and the listener
 * registration.
 */
package com.jaltabex.user.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.basic.BasicLazyFragment;
import com.jaltabex.framework.callback.CallbackDispatcher;
import com.jaltabex.framework.callback.Task;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.lsaio.callback.Callback;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.user.R;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.OfficialImResponse;
import com.jaltabex.user.http.model.response.TradeList.TradeCount;
import com.jaltabex.user.tracking.UserTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 我的
 */
public class UserMineFragment extends BasicLazyFragment {

    @BindView(R.id.settingImageView)
    AppCompatImageView settingImageView;

    @BindView(R.id.nicknameTextView)
    AppCompatTextView nicknameTextView;

    @BindView(R.id.avatarImageView)
    SimpleDraweeView avatarImageView;

    @BindView(R.id.orderRelativeLayout)
    RelativeLayout orderRelativeLayout;

    @BindView(R.id.waitReturnTextView)
    AppCompatTextView waitReturnTextView;

    @BindView(R.id.waitPaymentTextView)
    AppCompatTextView waitPaymentTextView;

    @BindView(R.id.waitReceiptTextView)
    AppCompatTextView waitReceiptTextView;

    @BindView(R.id.waitTakesTextView)
    AppCompatTextView waitTakesTextView;

    @BindView(R.id.waitEvaluateTextView)
    AppCompatTextView waitEvaluateTextView;

    @BindView(R.id.waitReturnDotTextView)
    AppCompatTextView waitReturnDotTextView;

    @BindView(R.id.waitPaymentDotTextView)
    AppCompatTextView waitPaymentDotTextView;

    @BindView(R.id.waitReceiptDotTextView)
    AppCompatTextView waitReceiptDotTextView;

    @BindView(R.id.waitTakesDotTextView)
    AppCompatTextView waitTakesDotTextView;

    @BindView(R.id.waitEvaluateDotTextView)
    AppCompatTextView waitEvaluateDotTextView;

    @BindView(R.id.waitPaymentRelativeLayout)
    RelativeLayout waitPaymentRelativeLayout;

    @BindView(R.id.waitReturnRelativeLayout)
    RelativeLayout waitReturnRelativeLayout;

    @BindView(R.id.waitReceiptRelativeLayout)
    RelativeLayout waitReceiptRelativeLayout;

    @BindView(R.id.waitTakesRelativeLayout)
    RelativeLayout waitTakesRelativeLayout;

    @BindView(R.id.waitEvaluateRelativeLayout)
    RelativeLayout waitEvaluateRelativeLayout;

    @BindView(R.id.goodsFavTextView)
    AppCompatTextView goodsFavTextView;

    @BindView(R.id.commentTextView)
    AppCompatTextView commentTextView;

    @BindView(R.id.addrTextView)
    AppCompatTextView addrTextView;

    @BindView(R.id.returnTextView)
    AppCompatTextView returnTextView;

    @BindView(R.id.myMsgContainer)
    RelativeLayout myMsgContainer;

    @BindView(R.id.myMsgDotTextView)
    AppCompatTextView myMsgDotTextView;

    @BindView(R.id.serviceTextView)
    AppCompatTextView serviceTextView;

    @BindView(R.id.complainTextView)
    AppCompatTextView complainTextView;

    @BindView(R.id.mainScrollView)
    NestedScrollView mainScrollView;
    @BindView(R.id.rootLay)
    FrameLayout rootLay;
    @BindView(R.id.fragment_hot_suggest)
    FrameLayout fragmentHotSuggest;

    @BindView(R.id.mainLinearLayout)
    LinearLayoutCompat mainLinearLayout;

    @BindView(R.id.mineLinearLayout)
    FrameLayout mineLinearLayout;

    /**
     * Passed to startCustomerService to pick its last branch: modeOfficial ends in
     * openOfficialChat, while modeCustomerService ends in a logout.
     */
    private final int modeOfficial = 0;
    private final int modeCustomerService = 1;

    /**
     * Non-null only between initView and onDestroyView. handleTradeCount and onDestroyView read it
     * as the flag that the views are still bound.
     */
    private Unbinder unbinder;

    /**
     * Created on the first initViews call only. The null check keeps later calls, such as
     * accountListener.onFailure, from replacing the child fragment again.
     */
    private BasicFragment suggestFragment;

    /**
     * Holds the most recently chosen IM account id, set by openOfficialChat or openFallbackChat.
     * The chat target is built as "P" plus this value.
     */
    private int officialImId;

    /**
     * Mirrors the last setUserVisibleHint value, so onResume refreshes data only while this tab is
     * the visible page.
     */
    private boolean isVisibleToUser;

    /**
     * Shown by couponListener when its task runs, and hidden again when the coupon entry is
     * clicked.
     */
    @BindView(R.id.couponDotTextView)
    AppCompatTextView mCouponDot;

    /**
     * Calls cancelItem with the access token and does nothing further on success. On failure it
     * forwards the reason to reportItem, and that second callback's outcome decides the rest.
     */
    private void startCustomerService(final int mode) {
        UserModuleFacade.getInstance().cancelItem(AccountManager.instance.getAccessToken(), new ResultCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(String reason) {
                UserModuleFacade.getInstance().reportItem(reason, new ResultCallback() {
                    @Override
                    public void onComplete() {
                        // Reached when reportItem completes: the user only sees a toast that the
                        // customer-service connection failed, and no chat opens.
                        ToastHelper.show(getActivity(), "连接客服失败");

                    }

                    @Override
                    public void onFailure(String reason) {
                        // When reportItem fails, the reason is passed to removeItem in both modes.
                        // Official mode then fetches and opens the official chat, and the other
                        // mode logs the user out through the facade.
                        if (mode == modeOfficial) {
                            UserModuleFacade.getInstance().removeItem(reason);
                            openOfficialChat();
                        } else {

                            UserModuleFacade.getInstance().removeItem(reason);
                            UserModuleFacade.getInstance().logout(getActivity());
                        }
                    }
                });

            }
        });
    }


    /**
     * Sends the chosen IM id with the access token and "v3", subscribing on the io scheduler and
     * observing on the main thread. Only openFallbackChat calls it, just before the chat starts.
     */
    private void requestBooleanStatus(int id) {
        UserApi.getBaseUrl().setImAccount(AccountManager.instance.getAccessToken(), id, "v3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleBooleanResponse((BooleanResponse) o);
                    }

                    public void handleBooleanResponse(BooleanResponse response) {
                    }
                });

    }

    /**
     * Fires three requests with no ordering between them: user info, trade counts, and a count
     * from ChartModuleFacade. Each callback updates only its own views, so they may finish in any
     * order.
     */
    @SuppressLint("CheckResult")
    private void refreshUserData() {
        // 获取用户信息
        UserApi.getBaseUrl().getUserInfo(AccountManager.instance.getAccessToken())
                .subscribe(new BaseObserver() {
                    public void handleUserInfo(UserInfoResponse response) {
                        // The user info is stored before any view is touched, so AccountManager
                        // keeps it even when the fragment's views were already unbound and the
                        // nickname field is null.
                        AccountManager.instance.saveUserInfo(response);
                        if (nicknameTextView != null) {
                            nicknameTextView.setText(response.getLogin_account());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((UserInfoResponse) o);
                    }
                });
        // 更新订单状态
        final String accessToken = AccountManager.instance.getAccessToken();
        UserApi.getBaseUrl().getTradeCount(accessToken)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleTradeCount((TradeCount) o);
                    }

                    public void handleTradeCount(TradeCount result) {
                        // The counts default to zero, so a null result hides every badge instead
                        // of showing stale numbers.
                        int waitBuyerPay = 0;
                        int waitSellerSendGoods = 0;
                        int waitBuyerConfirmGoods = 0;
                        int waitForRead = 0;

                        if (result != null) {
                            waitBuyerPay = result.getWAIT_BUYER_PAY();
                            waitSellerSendGoods = result.getWAIT_SELLER_SEND_GOODS();
                            waitBuyerConfirmGoods = result.getWAIT_BUYER_CONFIRM_GOODS();
                            waitForRead = result.getWAIT_RATE();
                        }
                        LogUtils.log(waitBuyerPay + "  " + waitSellerSendGoods + "  " + waitBuyerConfirmGoods + "  " + waitForRead);
                        // After onDestroyView the bound view fields are cleared, so the badge
                        // updates below would fail. The null unbinder stops the handler first.
                        if (unbinder == null) {
                            return;
                        }
                        if (waitBuyerPay != 0) {
                            // The conditional yields either the string "99+" or the boxed count,
                            // and String.valueOf turns either into text. For example, 150 gives
                            // "99+" and 42 gives "42".
                            waitPaymentDotTextView.setText(String.valueOf(waitBuyerPay > 99 ? "99+" : waitBuyerPay));
                            waitPaymentDotTextView.setVisibility(View.VISIBLE);
                        } else {
                            waitPaymentDotTextView.setVisibility(View.GONE);
                        }
                        // The seller-send count feeds the waitReceipt badge and the buyer-confirm
                        // count feeds the waitTakes badge. This matches onViewClicked, where those
                        // layouts open the same trade statuses.
                        if (waitSellerSendGoods != 0) {
                            waitReceiptDotTextView.setText(String.valueOf(waitSellerSendGoods > 99 ? "99+" : waitSellerSendGoods));
                            waitReceiptDotTextView.setVisibility(View.VISIBLE);
                        } else {
                            waitReceiptDotTextView.setVisibility(View.GONE);
                        }
                        if (waitBuyerConfirmGoods != 0) {
                            waitTakesDotTextView.setText(String.valueOf(waitBuyerConfirmGoods > 99 ? "99+" : waitBuyerConfirmGoods));
                            waitTakesDotTextView.setVisibility(View.VISIBLE);
                        } else {
                            waitTakesDotTextView.setVisibility(View.GONE);
                        }
                        if (waitForRead != 0) {
                            waitEvaluateDotTextView.setText(String.valueOf(waitForRead > 99 ? "99+" : waitForRead));
                            waitEvaluateDotTextView.setVisibility(View.VISIBLE);
                        } else {
                            waitEvaluateDotTextView.setVisibility(View.GONE);
                        }
                    }
                });

        // Fills the waitReturn badge, whose layout opens the cancelled-trade list. onDone hides
        // the badge, and onResult shows the count with the same 99+ cap.
        ChartModuleFacade.getInstance().fetchCount(new CompletionCallback<Integer>() {
            @Override
            public void onDone() {
                try {
                    if (waitReturnDotTextView != null) {
                        waitReturnDotTextView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(Integer result) {
                // A null result would throw when it is unboxed for the comparison with zero. The
                // surrounding catch prints that exception, and the badge keeps its previous state.
                try {
                    if (waitReturnDotTextView != null) {
                        if (result != 0) {
                            waitReturnDotTextView.setText(String.valueOf(result > 99 ? "99+" : result));
                            waitReturnDotTextView.setVisibility(View.VISIBLE);
                        } else {
                            waitReturnDotTextView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //加载热销商品
    private void initViews() {
        // GoodsRouteUtils supplies the fragment, with "userMine" and this fragment's hash code as
        // arguments.
        if (null == suggestFragment) {
            suggestFragment = GoodsRouteUtils.getHotSuggestFragment("userMine", this.hashCode());
            // The transaction goes through this fragment's child fragment manager, so the container
            // id resolves in this fragment's own view hierarchy.
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_hot_suggest, suggestFragment);
            // commitAllowingStateLoss lets the commit go through even if the host state was
            // already saved. In that case the transaction may not be restored later.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The helper receives the root layout and, through findScrollView, the main scroll view to
        // watch. No reference to it is kept here.
        new BackTopHelper(getContext(), rootLay) {
            @Override
            public View findScrollView() {
                return mainScrollView;
            }
        };

        // The "im_switch" preference defaults to false. The message entry is made INVISIBLE rather
        // than GONE, so it keeps its layout space when hidden.
        final PreferenceStore sp = new PreferenceStore(getActivity());
        final boolean openIm = sp.getBoolean("im_switch", false);
        if (openIm) {
            myMsgContainer.setVisibility(View.VISIBLE);
        } else {
            myMsgContainer.setVisibility(View.INVISIBLE);
        }
        // Puts the screen into its logged-out state: every badge is hidden and the nickname shows
        // the not-logged-in text. accountListener.onFailure relies on this reset.
        waitReturnDotTextView.setVisibility(View.GONE);
        waitPaymentDotTextView.setVisibility(View.GONE);
        waitReceiptDotTextView.setVisibility(View.GONE);
        waitTakesDotTextView.setVisibility(View.GONE);
        waitEvaluateDotTextView.setVisibility(View.GONE);
        nicknameTextView.setText("未登录");
    }


    /**
     * shopFavTextView and couponTextView have no bound fields. ButterKnife still wires clicks for
     * them by id, and each branch below compares the clicked view's id.
     */
    @OnClick({R.id.settingImageView, R.id.orderRelativeLayout,
            R.id.waitPaymentRelativeLayout, R.id.waitReceiptRelativeLayout, R.id.waitTakesRelativeLayout, R.id.waitEvaluateRelativeLayout,
            R.id.waitReturnRelativeLayout, R.id.goodsFavTextView, R.id.shopFavTextView, R.id.commentTextView, R.id.addrTextView,
            R.id.returnTextView, R.id.serviceTextView, R.id.complainTextView, R.id.myMsgContainer, R.id.couponTextView})
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.settingImageView) {
            // Request code 2000 is the value onActivityResult checks before refreshing the
            // nickname after the settings screen returns.
            UserRouteUtils.openSetting(getActivity(), 2000);
            UserTracker.logSettingClick();

        } else if (i == R.id.orderRelativeLayout) {
            UserTracker.logMoreClick();
            ChartRouteUtils.openMyTrade(ChartRouteUtils.TradeStatus.ALL.status);

        } else if (i == R.id.waitPaymentRelativeLayout) {
            ChartRouteUtils.openMyTrade(ChartRouteUtils.TradeStatus.WAIT_BUYER_PAY.status);
            UserTracker.logReadyToPayClick();
        } else if (i == R.id.waitReceiptRelativeLayout) {
            // 待发货
            ChartRouteUtils.openMyTrade(ChartRouteUtils.TradeStatus.WAIT_SELLER_SEND_GOODS.status);
            UserTracker.logReadyToShipClick();
        } else if (i == R.id.waitTakesRelativeLayout) {
            // 待收货
            ChartRouteUtils.openMyTrade(ChartRouteUtils.TradeStatus.WAIT_BUYER_CONFIRM_GOODS.status);
            UserTracker.logReadyToReceiveClick();
        } else if (i == R.id.waitEvaluateRelativeLayout) {
            // 待评价
            ChartRouteUtils.openMyTrade(ChartRouteUtils.TradeStatus.WAIT_RATE.status);
            UserTracker.logReadyToCommentClick();
        } else if (i == R.id.waitReturnRelativeLayout) {
            ChartRouteUtils.openTradeCanceledList();
            UserTracker.logCancelledClick();
        } else if (i == R.id.goodsFavTextView) {
            // 商品收藏
            UserRouteUtils.openGoodsFavorite();
            UserTracker.logViewFavorClick();
        } else if (i == R.id.shopFavTextView) {
            // 店铺收藏
            UserRouteUtils.openShopFavorite();
            UserTracker.logViewFavorClick();
        } else if (i == R.id.commentTextView) {
            // 评价
            UserRouteUtils.openMyComment();
            UserTracker.logViewCommentClick();
        } else if (i == R.id.addrTextView) {
            // 地址
            UserRouteUtils.openAddressList(false);
            UserTracker.logViewAddressClick();
        } else if (i == R.id.complainTextView) {
            // 投诉
            UserRouteUtils.openComplainList();
            UserTracker.logViewComplainClick();
        } else if (i == R.id.returnTextView) {
            // 退货退款
            ChartRouteUtils.openAftersalesList();
            UserTracker.logRefundClick();

        } else if (i == R.id.serviceTextView) {
            // 客服
            final PreferenceStore sp = new PreferenceStore(getActivity());
            final boolean openIm = sp.getBoolean("im_switch", false);
            if (openIm) {
                openServiceChat();
            } else {
                UserModuleFacade.getInstance().openLink(getActivity(), "");
            }

            UserTracker.logCsCareClick();
        } else if (i == R.id.myMsgContainer) {
            openMyMessage();
        } else if (i == R.id.couponTextView) {
            // The coupon dot is hidden before navigating, so it stays hidden until couponListener
            // runs again.
            mCouponDot.setVisibility(View.GONE);

            ChartRouteUtils.openMyCoupon();
            UserTracker.logCouponClick();
        }
    }

    private void openMyMessage() {
        // Logged-out users are sent to login. When RongIM reports CONNECTED the facade's logout is
        // called; for any other connection status startCustomerService runs in
        // modeCustomerService.
        if (AccountManager.instance.isLoggedIn()) {
            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(RongIM.getInstance().getCurrentConnectionStatus())) {
                UserModuleFacade.getInstance().logout(getActivity());
            } else {
                startCustomerService(modeCustomerService);
            }
        } else {
            AccountManager.instance.login(getActivity());
        }
    }

    private void openServiceChat() {
        // Same login and connection check as openMyMessage. A CONNECTED client goes straight to
        // the official chat, and any other status goes through startCustomerService in
        // modeOfficial.
        if (AccountManager.instance.isLoggedIn()) {
            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(RongIM.getInstance().getCurrentConnectionStatus())) {
                openOfficialChat();
            } else {
                startCustomerService(modeOfficial);
            }
        } else {
            AccountManager.instance.login(getActivity());
        }
    }

    private void openOfficialChat() {
        // Requests the IM history with the access token and "v3". A non-empty data list opens a
        // chat with its first id, while a null or empty list falls back to openFallbackChat.
        UserApi.getBaseUrl().getImHistory(
                AccountManager.instance.getAccessToken(), "v3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleOfficialIm((OfficialImResponse) o);
                    }

                    public void handleOfficialIm(OfficialImResponse response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            officialImId = response.getData().get(0);
                            // The target id is "P" plus the numeric id, so an id of 12 becomes
                            // "P12". The same number is also passed separately as the last
                            // argument.
                            UserModuleFacade.getInstance().startUpload(getActivity(), "P" + officialImId, "连连淘官方客服", true, officialImId);

                        } else {
                            openFallbackChat();
                        }
                    }

                });

    }

    private void openFallbackChat() {
        // Requests the list of official IM accounts and spreads users across it by user id modulo
        // the list size. A null or empty list does nothing.
        UserApi.getBaseUrl().getImAccount(AccountManager.instance.getAccessToken(), "v3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleOfficialIm((OfficialImResponse) o);
                    }

                    public void handleOfficialIm(OfficialImResponse response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            String accountId = AccountManager.instance.getUserId();
                            int id = 0;
                            // A user id that fails to parse leaves id at 0, so the first account
                            // in the list is picked.
                            try {
                                id = Integer.parseInt(accountId);
                            } catch (Exception e) {

                            }
                            // Example: user id "17" with four accounts gives 17 % 4 = 1, so the
                            // second entry is used.
                            int i = id % response.getData().size();
                            if (i < response.getData().size()) {
                                officialImId = response.getData().get(i);
                                // Before the chat opens, the chosen id is sent to the server
                                // through requestBooleanStatus.
                                requestBooleanStatus(officialImId);
                                UserModuleFacade.getInstance().startUpload(getActivity(), "P" + officialImId, "连连淘官方客服", true, officialImId);
                            }
                        }
                    }

                });

    }

    @Override
    public void initPageName() {
        // The base class's pageName field is set to "user".
        pageName = "user";
    }

    @Override
    protected void initView(View rootView) {
        // Binding must happen before initViews, which reads bound fields such as rootLay and the
        // badge views.
        unbinder = ButterKnife.bind(this, rootView);
        // These registrations are paired with the removals in onDestroyView, so each view lifetime
        // adds one listener of each kind.
        AccountManager.instance.addListener(accountListener);
        CallbackDispatcher.getInstance().addCallback(couponListener);
        initViews();
    }

    @Override
    public void lazyLoad() {
        // Logged-out users are sent to the login flow, and only logged-in users trigger the data
        // requests.
        if (!AccountManager.instance.isLoggedIn()) {
            AccountManager.instance.login(getActivity());
        } else {
            refreshUserData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the settings screen opened with code 2000 is handled. The
        // nickname then comes from the cached user info's name.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
            // Guards against a missing cached user, a detached or finishing activity, and views
            // that were already unbound.
            if (userInfo != null && getActivity() != null && !getActivity().isFinishing() && nicknameTextView != null) {
                nicknameTextView.setText(userInfo.getName());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder check makes the unbind and the listener removals run once per binding, even
        // if this method runs again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            AccountManager.instance.removeListener(accountListener);
            CallbackDispatcher.getInstance().removeCallback(couponListener);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both visibility and login are required. A hidden tab or a logged-out user skips the
        // refresh, which also avoids requests without a valid token.
        if (isVisibleToUser) {
            if (AccountManager.instance.isLoggedIn()) {
                refreshUserData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
        } else {
            this.isVisibleToUser = false;
        }
    }

    /**
     * Login success refreshes the user data. Login failure reruns initViews, which restores the
     * logged-out look and skips re-adding the suggestion fragment because it already exists.
     */
    private Callback accountListener = new Callback() {

        @Override
        public void onFailure() {
            initViews();
        }

        @Override
        public void onSuccess() {
            refreshUserData();
        }
    };

    /**
     * Runs when the CallbackDispatcher fires it. It is removed in onDestroyView, the same moment
     * the coupon dot view is unbound.
     */
    private Task couponListener = new Task() {
        @Override
        public void run() {
            mCouponDot.setVisibility(View.VISIBLE);
        }
    };
}
