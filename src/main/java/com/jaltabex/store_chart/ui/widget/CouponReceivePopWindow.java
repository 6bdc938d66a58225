/*
 * A full-screen popup listing shop coupons the user can claim. setQueryParams stores the tracking
 * mode and ids, passes them to the adapter and fetches one page of coupons, with results delivered
 * on the main thread into the adapter. When the adapter calls onReceive, the window requests that
 * coupon's code. On success it saves the code in preferences, runs the global callbacks and marks
 * the row as received. Error codes 102, 104 and 105 show the server message, and the last two also
 * update the row. Every dismiss records a close event whose kind depends on merchant mode.
 */
package com.jaltabex.store_chart.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.callback.CallbackDispatcher;
import com.jaltabex.framework.http.ApiException;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.CouponReceiveAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponCodeData;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponData;
import com.jaltabex.store_chart.track.CartBiTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 领券中心
 */
public class CouponReceivePopWindow extends PopupWindow implements View.OnClickListener
        , CouponReceiveAdapter.ReceiveListener {

    private RecyclerView recyclerView;
    private ImageView closeView;
    private CouponReceiveAdapter adapter;
    private Context context;

    private String shopId;
    private String couponId;
    /**
     * Nothing here changes page or pageSize, so each load asks for page 1 with a page size of 50.
     */
    private int page = 1;
    private int pageSize = 50;
    /**
     * Chooses which close event dismiss records; false until setQueryParams sets it.
     */
    private boolean isMerchantMode = false;

    public CouponReceivePopWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.chart_coupon_receive_popwindow, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        closeView = rootView.findViewById(R.id.close);
        closeView.setOnClickListener(this);
        // Both the close icon and taps that reach the root view go to onClick, which dismisses the
        // window.
        rootView.setOnClickListener(this);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.pop_window_anim_style);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));// 半透明
        initAdapter(context);
    }


    private void initAdapter(Context context) {
        // The adapter starts empty; loadCoupons later replaces its list through setCoupons.
        adapter = new CouponReceiveAdapter(context, new ArrayList<>(), this.hashCode());
        adapter.setReceiveListener(this);

        // The layout manager reports that it cannot scroll vertically, so the RecyclerView itself
        // never scrolls its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 点击领取此优惠券
     *
     * @param position
     * @param couponId
     */
    @Override
    public void onReceive(int position, int couponId) {
        // The request is subscribed on the io scheduler and observed on the main thread, so onNext
        // and handleApiError can touch the Toast, the adapter and the rows directly.
        CartApiClient.getBaseUrl().getShopCouponCode(AccountManager.instance.getAccessToken()
                , couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted object is cast unchecked; any other type throws
                        // ClassCastException here.
                        ShopCouponCodeData data = (ShopCouponCodeData) o;
                        handleCouponCode(data);
                    }

                    public void handleCouponCode(ShopCouponCodeData data) {
                        if (data != null) {
                            Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();

                            PreferenceStore prefs = new PreferenceStore(context);
                            // Each code gets its own entry, keyed by "coupon_code" followed by the
                            // code and holding the code itself; for example, code ABC is stored
                            // under "coupon_codeABC".
                            prefs.putString("coupon_code" + data.getCoupon_code(), data.getCoupon_code());

                            // The callbacks run before any position check, so they fire even when
                            // the row cannot be updated.
                            CallbackDispatcher.getInstance().runAll();

                            // The row update is skipped for a negative position, a null adapter or
                            // list, or a position past the end. For example, with 3 coupons,
                            // position 3 changes nothing.
                            if (position < 0) {
                                return;
                            }

                            if (adapter == null) {
                                return;
                            }

                            if (adapter.getCoupons() == null) {
                                return;
                            }

                            if (position < adapter.getCoupons().size()) {
                                adapter.getCoupons().get(position).setHas_coupon(true);
                                // The row is flagged as claimed and its get_total goes up by one;
                                // for example, 7 becomes 8. notifyItemChanged then redraws only
                                // that row.
                                int getTotal = adapter.getCoupons().get(position).getGet_total();
                                adapter.getCoupons().get(position).setGet_total(getTotal + 1);
                                adapter.notifyItemChanged(position);
                            }

                        }
                    }

                    @Override
                    public boolean handleApiError(ApiException apiException) {
                        // A null exception or adapter falls through to the default handling at the
                        // end.
                        if (apiException != null
                                && adapter != null) {
                            int adapterSize = adapter.getCoupons().size();
                            // Code 102 only shows the message. Code 104 also sets the row's remain
                            // to 0. Code 105 also sets get_status to "-1". Each of these returns
                            // true, while any other code goes to the superclass.
                            if (apiException.code == 102) {
                                Toast.makeText(context, apiException.message, Toast.LENGTH_SHORT).show();
                                return true; // 已经处理了此异常
                            } else if (apiException.code == 104) {
                                Toast.makeText(context, apiException.message, Toast.LENGTH_SHORT).show();

                                if (position < 0) {
                                    return true;
                                }

                                if (position < adapterSize) {
                                    adapter.getCoupons().get(position).setRemain(0);
                                    adapter.notifyItemChanged(position);
                                }
                                return true;
                            } else if (apiException.code == 105) {
                                Toast.makeText(context, apiException.message, Toast.LENGTH_SHORT).show();

                                if (position < 0) {
                                    return true;
                                }

                                if (position < adapterSize) {
                                    adapter.getCoupons().get(position).setGet_status("-1");
                                    adapter.notifyItemChanged(position);
                                }
                                return true;
                            }
                        }
                        return super.handleApiError(apiException);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Uses the current access token with the fixed page and pageSize. The isMerchant argument is
     * not passed to the request.
     */
    public void loadCoupons(int type, int int_type, boolean isMerchant) {
        String accessToken = AccountManager.instance.getAccessToken();

        CartApiClient.getBaseUrl()
                .getShopCoupons(accessToken, page, pageSize, type, int_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        ShopCouponData data = (ShopCouponData) o;
                        handleCouponList(data);
                    }

                    public void handleCouponList(ShopCouponData data) {
                        // Only a non-empty list replaces the adapter's coupons. A null or empty
                        // result leaves whatever was already shown.
                        if (data != null
                                && data.getList() != null
                                && data.getList().size() > 0) {
                            adapter.setCoupons(data.getList());
                        }
                    }
                });

    }


    /**
     * Mode and ids are stored before the request starts, so a dismiss during loading already
     * tracks the right event. Each call issues another request.
     */
    public void setQueryParams(int type, int int_type, boolean isMerchant, String shopId, String couponId) {
        isMerchantMode = isMerchant;
        this.shopId = shopId;
        this.couponId = couponId;
        adapter.setBiParams(isMerchant, shopId, couponId);
        loadCoupons(type, int_type, isMerchant);
    }

    /**
     * Shows the window centered in the parent's window, or dismisses it if it is already showing.
     */
    public void toggle(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        // Merchant mode records a detail close with couponId and shopId; otherwise a cart close is
        // recorded. This runs on every call to dismiss, including the one from onClick.
        if (isMerchantMode) {
            CartBiTracker.trackDetailCloseCoupon(couponId, shopId);
        } else {
            CartBiTracker.trackCartCloseCoupon();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // When ClickUtils reports a repeated click, the tap is ignored and no tracking is
        // recorded.
        if (!ClickUtils.isRepeatedClick()) {
            dismiss();
            TraceUtil.trackView(view);
        }
    }
}
