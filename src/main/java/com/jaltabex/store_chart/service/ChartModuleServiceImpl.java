/*
 * Implements IChartModuleService, registered with ARouter under "/chart/service". It adds a sku to
 * the cart or as a direct purchase, checks a shop coupon code, opens the coupon pop-up, and reads
 * the canceled-order total. Each network call is made through CartApiClient on the io scheduler
 * and delivered to an anonymous BaseObserver on the Android main thread. That observer's onNext
 * casts the response to the expected model and passes it to a local onSuccess, which reports to
 * the caller's callback. No state is kept between calls.
 */
package com.jaltabex.store_chart.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.http.ApiException;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.IChartModuleService;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.inter.ValueCallback;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.cart.AddCartData;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponCodeData;
import com.jaltabex.store_chart.http.model.mytrade.CanceledListData;
import com.jaltabex.store_chart.http.requestmodel.AddCartRequest;
import com.jaltabex.store_chart.ui.widget.CouponReceivePopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/chart/service")
public class ChartModuleServiceImpl implements IChartModuleService {
    /**
     * Empty; the other methods do not rely on anything set up here.
     */
    @Override
    public void init(Context context) {

    }

    // Adds the sku to the cart, or as a direct purchase when isLink is set
    @Override
    public void queryOrders(int skuId, int quantity, boolean isLink, final ValueCallback callback) {
        AddCartRequest request = new AddCartRequest();
        request.sku_id = skuId;
        request.sku_id = skuId;
        request.quantity = quantity;
        // The mode string is "fastbuy" when isLink is set and "cart" otherwise.
        if (isLink) {
            request.mode = "fastbuy";
        } else {
            request.mode = "cart";
        }
        CartApiClient.getBaseUrl().addCart(request).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            public void onSuccess(AddCartData response) {
                // Any success reports an empty string; the AddCartData contents are not read.
                callback.onStringValue("");
            }

            // Overridden with an empty body, so BaseObserver's own onSubscribe does not run for
            // this request.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object addCartData) {
                onSuccess((AddCartData) addCartData);
            }

            @Override
            public boolean handleApiError(ApiException ex) {
                boolean tokenInvalid = false;
                // API code 10000 goes to the caller through onIntValue and counts as handled.
                // Other codes go to BaseObserver's handling, and its result is passed on.
                if (ex.code == 10000) {
                    callback.onIntValue(ex.code);
                    tokenInvalid = true;
                } else {
                    tokenInvalid = super.handleApiError(ex);
                }
                return tokenInvalid;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling, the caller gets -1 through onIntValue, distinct
                // from the 10000 code above.
                callback.onIntValue(-1);
            }
        });
    }

    @Override
    public void queryStatus(final int couponId, final ResultCallback callback) {
        String access_token = AccountManager.instance.getAccessToken();
        CartApiClient.getBaseUrl().getShopCouponCode(access_token,couponId).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            public void onSuccess(ShopCouponCodeData response) {
                // If the returned coupon id equals the requested couponId, onFailure("0") is
                // called. A null response or a different id ends with onComplete.
                if (response != null && couponId == response.getCoupon_id()) {
                    callback.onFailure("0");
                } else {
                    callback.onComplete();
                }
            }

            @Override
            public void onNext(Object shopCouponCodeData) {
                onSuccess((ShopCouponCodeData) shopCouponCodeData);
            }

            @Override
            public boolean handleApiError(ApiException ex) {
                boolean tokenInvalid = true;
                // A null exception skips the code checks and goes straight to base handling.
                if (ex == null) {
                    tokenInvalid = super.handleApiError(ex);
                    return tokenInvalid;
                }
                // Codes 102, 104 and 105 go to onFailure as their decimal strings and count as
                // handled. For example, code 104 calls onFailure("104").
                if (ex.code == 102) {
                    callback.onFailure("102");
                    tokenInvalid = true;
                } else if (ex.code == 104) {
                    callback.onFailure("104");
                    tokenInvalid = true;
                } else if (ex.code == 105) {
                    callback.onFailure("105");
                    tokenInvalid = true;
                } else {
                    tokenInvalid = super.handleApiError(ex);
                }
                return tokenInvalid;
            }

            @Override
            public void onError(Throwable e) {
                // Other errors end with onComplete before the base handling. Through this callback
                // they look the same as a non-matching coupon.
                callback.onComplete();
                super.onError(e);
            }
        });
    }

    @Override
    public void showChartView(Activity context, int source, int couponType, boolean isOpen, String shopId, String product_id, View parent) {
        // A new window is built on each call. It gets its query parameters before being toggled
        // against parent.
        CouponReceivePopWindow popWindow = new CouponReceivePopWindow(context);
        popWindow.setQueryParams(source, couponType, isOpen, shopId, product_id);
        popWindow.toggle(parent);
    }

    @Override
    public void fetchCount(final CompletionCallback<Integer> callback) {
        String access_token = AccountManager.instance.getAccessToken();
        // Only the pager total of this response is read; the listed orders are ignored.
        CartApiClient.getBaseUrl().getCanceledList(access_token,1,1,"").subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            public void onSuccess(CanceledListData canceledListData) {
                // A null response or missing pager gives a count of 0.
                if (canceledListData != null && canceledListData.getPagers() != null) {
                    callback.onResult(canceledListData.getPagers().getTotal());
                } else {
                    callback.onResult(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors call onDone instead of onResult and skip BaseObserver's onError, so no
                // count is delivered.
                callback.onDone();
            }

            @Override
            public void onNext(Object canceledListData) {
                onSuccess((CanceledListData) canceledListData);
            }
        });
    }
}
