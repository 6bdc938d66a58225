/*
 * Runs the order-confirmation screen. It loads checkout data from the cart API and flattens each
 * shop's result into one shared row list (shop header, goods, per-shop summary) that OrderAdapter
 * draws. It also shows the delivery address, the bulletin and the payment options. When the
 * address or a shop coupon changes, the totals are requested again. On submit it builds a
 * createTrade request and passes the returned pay parameters to the PayManager method matching the
 * chosen pay app id. Every request runs on the io scheduler, is observed on the main thread and is
 * added to one CompositeDisposable that onDestroy disposes; payResultListener is registered in
 * onCreate and removed in onDestroy.
 */
package com.jaltabex.store_chart.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.ApiException;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.object.Address;
import com.jaltabex.framework.pay.PayManager;
import com.jaltabex.framework.pay.PayView;
import com.jaltabex.framework.pay.http.response.doPay.PayInfo;
import com.jaltabex.framework.widget.CommonDialog;
import com.jaltabex.framework.widget.CommonSingleDialog;
import com.jaltabex.framework.widget.LSLoadingView;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.store_base.inter.ValueCallback;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.store_chart.R;
import com.jaltabex.store_chart.adapter.OrderAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.trade.AddressData;
import com.jaltabex.store_chart.http.model.trade.BaseOrderData;
import com.jaltabex.store_chart.http.model.trade.CartCountData;
import com.jaltabex.store_chart.http.model.trade.CheckoutOrderData;
import com.jaltabex.store_chart.http.model.trade.CouponData;
import com.jaltabex.store_chart.http.model.trade.CreateTradeData;
import com.jaltabex.store_chart.http.model.trade.InvoiceDetailData;
import com.jaltabex.store_chart.http.model.trade.OrderGoods;
import com.jaltabex.store_chart.http.model.trade.OrderOtherData;
import com.jaltabex.store_chart.http.model.trade.OrderShopData;
import com.jaltabex.store_chart.http.model.trade.ResultCartData;
import com.jaltabex.store_chart.http.model.trade.ShopTradeInfo;
import com.jaltabex.store_chart.http.model.trade.TotalPayData;
import com.jaltabex.store_chart.http.model.trade.TradeTotalData;
import com.jaltabex.store_chart.http.model.trade.TradeTotalInfo;
import com.jaltabex.store_chart.http.requestmodel.BaseRequest;
import com.jaltabex.store_chart.http.requestmodel.CreateTradeRequest;
import com.jaltabex.store_chart.http.requestmodel.MarkRequest;
import com.jaltabex.store_chart.http.requestmodel.TradeTotalRequest;
import com.jaltabex.store_chart.track.CartBiTracker;
import com.jaltabex.store_chart.ui.widget.CartAmountView;
import com.jaltabex.store_chart.ui.widget.CouponUsePopWindow;
import com.jaltabex.store_chart.ui.widget.CustomListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable by route path through ARouter. The class listens to the pay view, to adapter row
 * events (coupon, memo, quantity) and to the coupon popup.
 */
@Route(path = "/chart/goods_order")
public class OrderActivity extends BasicActivity implements PayView.PayViewListener, OrderAdapter.OrderEventListener, CouponUsePopWindow.OnCouponSelectListener {

    @BindView(R.id.orderBack)
    ImageView mBack;

    @BindView(R.id.haveAddressContainer)
    RelativeLayout mHaveAddressContainer;

    @BindView(R.id.noAddressContainer)
    RelativeLayout mNoAddressContainer;

    //选中的地址名字
    @BindView(R.id.name)
    TextView mSelectName;

    //选中的地址电话
    @BindView(R.id.phone)
    TextView mSelectPhone;

    //选中的地址
    @BindView(R.id.address)
    TextView mSelectAddress;

    //选中的地址的下边分割线
    @BindView(R.id.addressUnderLine)
    View mAddressUnderLine;

    @BindView(R.id.orderListView)
    CustomListView mListView;

    @BindView(R.id.orderContainer)
    RelativeLayout mOrderContainer;

    /**
     * Flat row list shared by reference with orderAdapter, so it is changed in place and followed
     * by notifyDataSetChanged. Rows of type 0 are OrderShopData headers, type 1 are OrderGoods and
     * type 2 are OrderOtherData summaries; the casts in the total methods rely on type 2 meaning
     * OrderOtherData.
     */
    private List<BaseOrderData> baseOrders;

    @BindView(R.id.bulletinArea)
    LinearLayout mBulletinArea;

    @BindView(R.id.bulletinTitle)
    TextView mBulletinTitle;

    @BindView(R.id.bulletinOpen)
    ImageView mBulletinOpen;

    @BindView(R.id.bulletinContent)
    TextView mBulletinContent;

    @BindView(R.id.totalPrice)
    TextView mOrderPrice;

    /**
     * Set only by showAddressFromIntent and sent with submit tracking; it stays null when the
     * address came from checkout data or from addressListener.
     */
    private String addressArea;

    @BindView(R.id.payView)
    PayView mPayView;

    private CommonSingleDialog couponInvalidDialog;

    private CommonDialog exitDialog;

    private OrderAdapter orderAdapter;
    /**
     * True by default. onAmountChanged sets it to false, and nothing sets it back to true except
     * onDestroy, so later checkout reloads neither show nor hide the loading view.
     */
    private boolean showLoading = true;

    @BindView(R.id.loadingView)
    LSLoadingView mLoading;

    /**
     * Id of the chosen delivery address, where 0 means none. It is sent as a string in the
     * checkout, trade-total and createTrade requests, and submit stops when it is not positive.
     */
    private int addrId;

    /**
     * Read from the is_fastbuy extra. It picks mode "fastbuy" or "cart" in every request and turns
     * on the adapter's edit mode.
     */
    private boolean fastBuy;

    private String payAppId;
    /**
     * Set by either pay-view callback; submit shows a toast and stops until it is true.
     */
    private boolean payChosen;

    /**
     * paymentId, tradeId and tradeCount come from the createTrade response and are read by
     * payResultListener and openPayResult; they stay null or 0 until a trade is created.
     */
    private String paymentId;
    private String tradeId;
    private int tradeCount;

    /**
     * Holds at most one memo per shop id (setShopMemo enforces this). It feeds both the comment
     * tracking and the mark array of createTrade.
     */
    private List<MarkRequest> markRequests;
    private String payType;
    /**
     * One {shop_id, type} object per shop, built in bindCartItems and null after an empty cart. It
     * is sent unchanged in trade-total and createTrade requests.
     */
    private JSONArray shippingTypeArray;
    private JSONArray markArray;
    /**
     * Digest returned by checkout and echoed back in createTrade.
     */
    private String md5CartInfo;
    private int userPoints;
    private boolean bulletinExpanded;
    /**
     * Last bound checkout result, read only to collect item ids for tracking.
     */
    private CheckoutOrderData checkoutOrderData;

    private CouponUsePopWindow couponDialog;
    private Unbinder unbinder;
    /**
     * Final so every subscription lands in the same container that onDestroy disposes, which stops
     * late responses from touching unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both invoice fields are filled in bindCheckoutData and passed to createTrade as they stand;
     * they remain null when checkout returns no invoice.
     */
    private String invoiceType;
    private JSONObject invoiceContent;

    /**
     * Runs when the popup reports an empty coupon code. It calls cancelCoupon for the shop, and on
     * success requests new totals carrying couponStr (which is onSelect's info argument). On error
     * it reloads the whole checkout so the rows match the server again.
     */
    private void validateCoupon(final int position, final int shopId, final String couponStr) {
        CartApiClient.getBaseUrl().cancelCoupon(AccountManager.instance.getAccessToken(), shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // Not an override; only onNext reaches it, through a cast. An unsuccessful
                    // response does nothing.
                    public void onBooleanResponse(BooleanResponse data) {
                        if (data.isSuccess()) {
                            requestTradeTotal(position, couponStr, shopId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed cancel reloads checkout instead of leaving a half-applied
                        // coupon on screen.
                        loadCheckout();
                    }

                    @Override
                    public void onNext(Object o) {
                        onBooleanResponse((BooleanResponse) o);
                    }
                });
    }

    /**
     * Updates the grand total and then only the one summary row whose shop id matches, and only
     * when couponStr is non-empty. For example, with rows [header, goods, summary(shop 7)] and a
     * shop entry {shop_id 7, payment "90"}, that summary gets payment "90", the coupon text and
     * the selected position. Post fee is left as it was.
     */
    private void applyCouponData(int position, TradeTotalData totalData, String couponStr, int shopId) {
        TradeTotalInfo totalInfo = totalData.getTotal();
        if (totalInfo == null) {
            return;
        }

        // The order_total format string receives allPayment, and the result is parsed as HTML for
        // styling.
        mOrderPrice.setText(Html.fromHtml(String.format(getString(R.string.order_total),
                totalInfo.getAllPayment())));

        List<ShopTradeInfo> shopList = totalInfo.getShop();
        // With no shop entries the grand total is still updated, but no row changes and the
        // adapter is not notified.
        if (shopList == null || shopList.size() <= 0) {
            return;
        }

        for (int i = 0; i < baseOrders.size(); i++) {
            if (baseOrders.get(i) == null)
                continue;

            if (baseOrders.get(i).getType() == 2) {
                OrderOtherData otherData = (OrderOtherData) baseOrders.get(i);
                int shopId2 = otherData.getShop_id();
                // The inner search runs only for the shop that picked the coupon; other shops'
                // summaries keep their current payment.
                if (shopId2 == shopId && !TextUtils.isEmpty(couponStr)) {
                    for (int index = 0; index < shopList.size(); index++) {
                        if (shopList.get(index).getShop_id() == shopId) {
                            otherData.setPayment(shopList.get(index).getPayment());
                            otherData.setCouponStr(couponStr);
                            otherData.setSelectCouponPos(position);
                            break;
                        }
                    }

                    // Stops the outer loop at the first matching summary. bindCartItems adds at
                    // most one summary per shop.
                    break;
                }
            }
        }

        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes totals for the current addrId, mode and shipping types. An empty couponStr leads
     * to updateTotalPrice for every shop; otherwise applyCouponData updates the given shop's
     * summary. refreshTotal calls this with (0, "", 0), so position and shop id are ignored on
     * that path.
     */
    private void requestTradeTotal(final int position, final String couponStr, final int shopId) {
        TradeTotalRequest tradeTotalRequest = new TradeTotalRequest();
        // 0 is sent as "0" when no address is set.
        tradeTotalRequest.addr_id = addrId + "";
        if (fastBuy) {
            tradeTotalRequest.mode = "fastbuy";
        } else {
            tradeTotalRequest.mode = "cart";
        }
        tradeTotalRequest.shipping_type = shippingTypeArray;

        CartApiClient.getBaseUrl().getTradeTotal(tradeTotalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void onTradeTotal(TradeTotalData totalData) {
                        // A null body leaves the screen unchanged.
                        if (totalData != null) {
                            if (TextUtils.isEmpty(couponStr)) {
                                updateTotalPrice(totalData);
                            } else {
                                applyCouponData(position, totalData, couponStr, shopId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the coupon calls, a failed total request does not reload
                        // checkout; the old prices stay shown.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onTradeTotal((TradeTotalData) o);
                    }
                });
    }

    /**
     * Applies a coupon code for the current mode with source "app". On success the totals are
     * requested again with couponStr so that shop's summary shows the coupon; on error checkout is
     * reloaded.
     */
    private void checkCartCoupon(final int position, String code, final String couponStr, final int shopId) {
        String mode;
        if (fastBuy) {
            mode = "fastbuy";
        } else {
            mode = "cart";
        }

        CartApiClient.getBaseUrl().useCoupon(AccountManager.instance.getAccessToken(), code, mode, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void onBooleanResponse(BooleanResponse data) {
                        if (data.isSuccess()) {
                            requestTradeTotal(position, couponStr, shopId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        loadCheckout();
                    }

                    @Override
                    public void onNext(Object o) {
                        onBooleanResponse((BooleanResponse) o);
                    }
                });
    }

    /**
     * Passed to uploadFile in three places; each result is routed to setAddress, which also
     * refreshes the totals.
     */
    private AddressCallback addressListener = new AddressCallback() {
        @Override
        public void onResult(Address address) {
            setAddress(address);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK is handled. With data, the picked address is shown
        // from the extras; without data, checkout is reloaded so the server's default address is
        // used. super is called in every case.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // 选中地址回来
            if (data != null) {
                showAddressFromIntent(data);
            } else {
                loadCheckout();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the picked address from the extras, where a missing address_id gives 0. Unlike
     * setAddress it also records addressArea, and it displays address_addr rather than an area
     * string.
     */
    private void showAddressFromIntent(final Intent data) {
        mHaveAddressContainer.setVisibility(View.VISIBLE);
        mAddressUnderLine.setVisibility(View.VISIBLE);
        mNoAddressContainer.setVisibility(View.GONE);
        if (data != null) {
            addrId = data.getIntExtra("address_id", 0);

            String address_name = data.getStringExtra("address_name");
            String address_mobile = data.getStringExtra("address_mobile");
            String address_addr = data.getStringExtra("address_addr");
            addressArea = data.getStringExtra("address_AREA");

            mSelectName.setText(address_name);
            mSelectPhone.setText(address_mobile);
            mSelectAddress.setText(address_addr);

            refreshTotal();
        }
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText. The view's bounds
     * come from its window location plus its size. For example, a field at left 0, top 300, width
     * 1080 and height 120 spans y 300 to 420, so a touch at raw y 500 hides the keyboard. Any
     * exception is only printed.
     */
    public static void hideKeyboardOutside(MotionEvent event, View view, Activity activity) {
        try {
            if (view != null && view instanceof EditText) {
                int location[] = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int right = left + view.getWidth();
                int bootom = top + view.getHeight();

                if (event.getRawX() < left || event.getRawX() > right
                        || event.getRawY() < top || event.getRawY() > bootom) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from addressListener. The panel visibility switch happens before the null check, so a
     * null address swaps the panels but keeps the previous addrId and skips the total refresh.
     * Only the area text is shown here, not area plus street.
     */
    private void setAddress(Address address) {
        mHaveAddressContainer.setVisibility(View.VISIBLE);
        mAddressUnderLine.setVisibility(View.VISIBLE);
        mNoAddressContainer.setVisibility(View.GONE);
        if (address != null) {
            addrId = address.getAddr_id();

            mSelectName.setText(address.getName());
            mSelectPhone.setText(address.getMobile());
            mSelectAddress.setText(address.getArea());

            // 设置地址以后重新设置总价
            refreshTotal();
        }
    }

    /**
     * Binds one checkout response. It stores it, rebuilds the rows, reads pay type, points,
     * invoice and digest, then shows the address, bulletin and payment list. loadCheckout is its
     * only caller.
     */
    private void bindCheckoutData(CheckoutOrderData data) {
        if (data == null)
            return;
        checkoutOrderData = data;
        if (data.getCartInfo() != null) {
            List<ResultCartData> resultCartDatas = data.getCartInfo().getResultCartData();
            TotalPayData payData = data.getTotal();
            // If either the cart rows or the total is missing, the previous rows stay on screen
            // and the loading view is not hidden here.
            if (resultCartDatas != null && payData != null) {
                bindCartItems(resultCartDatas, payData);
            }
        }

        if (data.getPayType() != null) {
            payType = data.getPayType().getPay_type();
        }
        if (data.getUserPoint() != null) {
            userPoints = data.getUserPoint().getPoints();
        }
        // The invoice JSON is rebuilt from scratch on every bind, so a reload replaces any earlier
        // invoice values; JSON errors are only printed.
        if (data.getInvoice() != null) {
            invoiceType = data.getInvoice().getInvoice_type();
            invoiceContent = new JSONObject();
            try {
                invoiceContent.put("invoice_content", data.getInvoice().getInvoice_content());

                invoiceContent.put("invoice_title", data.getInvoice().getInvoice_title());

                InvoiceDetailData detailData = data.getInvoice().getInvoice_vat();
                JSONObject jsonObject = new JSONObject();
                if (detailData != null) {
                    invoiceContent.put("invoice_vat", jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        md5CartInfo = data.getMd5_cart_info();
        // A default address shows area and street joined together and sets addrId. Otherwise
        // addrId becomes 0, the no-address prompt appears, and uploadFile is started with
        // addressListener.
        if (data.getDefault_address() != null) {
            mHaveAddressContainer.setVisibility(View.VISIBLE);
            mAddressUnderLine.setVisibility(View.VISIBLE);
            mNoAddressContainer.setVisibility(View.GONE);
            AddressData addressData = data.getDefault_address();
            mSelectName.setText(addressData.getName());
            mSelectPhone.setText(addressData.getMobile());
            mSelectAddress.setText(addressData.getArea() + addressData.getAddr());
            addrId = data.getDefault_address().getAddr_id();
        } else {
            addrId = 0;

            mHaveAddressContainer.setVisibility(View.GONE);
            mAddressUnderLine.setVisibility(View.GONE);
            mNoAddressContainer.setVisibility(View.VISIBLE);

            UserModuleFacade.getInstance().uploadFile(this, "fast", addressListener);
        }

        if (data.getBulletin() != null) {
            mBulletinArea.setVisibility(View.VISIBLE);

            // An empty title hides the whole bulletin area, even when content exists.
            if (!TextUtils.isEmpty(data.getBulletin().getTitle())) {
                mBulletinTitle.setVisibility(View.VISIBLE);
                mBulletinTitle.setText(Html.fromHtml(data.getBulletin().getTitle()));
            } else {
                mBulletinArea.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getBulletin().getContent())) {
                // Content text is set but kept hidden; only expanding the bulletin through
                // toggleBulletin makes it visible.
                mBulletinContent.setVisibility(View.GONE);
                mBulletinContent.setText(Html.fromHtml(data.getBulletin().getContent()));
            }
        } else {
            mBulletinArea.setVisibility(View.GONE);
        }

        // The listener is attached before the items are bound, so a default selection reported
        // during binding reaches onDefaultPaySelected and sets payChosen.
        mPayView.setOnPayViewListener(OrderActivity.this);
        mPayView.bindPayItems(data.getPaymentList());
    }

    /**
     * Recomputes every summary row without a coupon. Each type-2 row takes payment and post fee
     * from the shop entry with the same shop id; rows with no matching entry keep their old
     * values. For example, shops 3 and 5 both get new prices, while a row for shop 9 absent from
     * the response does not change.
     */
    private void updateTotalPrice(TradeTotalData totalData) {
        TradeTotalInfo totalInfo = totalData.getTotal();
        if (totalInfo == null) {
            return;
        }

        mOrderPrice.setText(Html.fromHtml(String.format(getString(R.string.order_total),
                totalInfo.getAllPayment())));

        List<ShopTradeInfo> shopList = totalInfo.getShop();
        if (shopList == null || shopList.size() <= 0) {
            return;
        }

        for (int i = 0; i < baseOrders.size(); i++) {
            if (baseOrders.get(i) == null)
                continue;

            if (baseOrders.get(i).getType() == 2) {
                OrderOtherData otherData = (OrderOtherData) baseOrders.get(i);
                int shopId = otherData.getShop_id();
                for (int index = 0; index < shopList.size(); index++) {
                    if (shopList.get(index).getShop_id() == shopId) {
                        otherData.setPayment(shopList.get(index).getPayment());
                        otherData.setPost_fee(shopList.get(index).getPost_fee());
                        break;
                    }
                }
            }
        }

        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows and shipping types from scratch. Each shop adds a header, one shipping
     * entry, its goods, and a summary when a cart count exists. It then notifies the adapter and
     * sets the total from the checkout figures.
     */
    private void bindCartItems(List<ResultCartData> datas, TotalPayData totalData) {
        baseOrders.clear();
        shippingTypeArray = null;

        // For null or empty data it returns with rows cleared and shipping types null, without
        // notifying the adapter or hiding the loading view.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        shippingTypeArray = new JSONArray();

        for (int i = 0; i < datas.size(); i++) {
            ResultCartData data = datas.get(i);
            if (data == null)
                continue;

            // shop
            OrderShopData shopData = new OrderShopData();
            shopData.setShop_logo("");
            shopData.setType(0);
            shopData.setShop_name(data.getShop_name());
            baseOrders.add(shopData);

            try {
                JSONObject shippingObject = new JSONObject();
                String type = data.getShipping().getShipping_type();
                // An empty shipping type is sent as "express". For example, shop 12 with type ""
                // produces {"shop_id":"12","type":"express"}.
                if (TextUtils.isEmpty(type)) {
                    type = "express";
                }
                shippingObject.put("shop_id", "" + data.getShop_id());
                shippingObject.put("type", type);

                shippingTypeArray.put(shippingObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // items
            for (OrderGoods item : data.getItems()) {
                item.setType(1);
                baseOrders.add(item);
            }

            // total
            CartCountData total = data.getCartCount();

            // A shop without a cart count keeps its header and goods rows but gets no summary, so
            // neither totals nor coupons can attach to it.
            if (total == null)
                continue;
            OrderOtherData otherData = new OrderOtherData();
            otherData.setItemNum(data.getTotalItem());
            otherData.setPayment(total.getPayment());
            otherData.setShipping(data.getShipping());
            otherData.setShop_id(data.getShop_id());
            otherData.setShopName(data.getShop_name());
            // 增加优惠券处理
            otherData.setType(2);
            otherData.setUseCoupon(data.isUse_coupon());
            otherData.setCouponDataList(data.getCouponlist());

            // In fast buy the summary copies the store, quantity and sku of the shop's first item
            // only, plus the cart count's post fee.
            if (fastBuy) {
                otherData.setStore(data.getItems().get(0).getStore());
                otherData.setQuantity(data.getItems().get(0).getQuantity());
                otherData.setSkuId(data.getItems().get(0).getSku_id());
                otherData.setPost_fee(data.getCartCount().getPost_fee());
            }

            baseOrders.add(otherData);
        }
        orderAdapter.notifyDataSetChanged();

        mOrderPrice.setText(Html.fromHtml(String.format(getString(R.string.order_total), totalData.getAllPayment())));

        // Hidden only while showLoading is true, matching loadCheckout, which shows the view only
        // in that case.
        if (showLoading) {
            mLoading.hide();
        }
    }

    private void initView() {
        // fastBuy is read before the adapter is built, because edit mode depends on it.
        if (getIntent() != null) {
            fastBuy = getIntent().getBooleanExtra("is_fastbuy", false);
        }
        markArray = new JSONArray();
        markRequests = new ArrayList<>();
        baseOrders = new ArrayList<>();
        // The adapter keeps this exact list, so baseOrders must never be reassigned after this
        // point.
        orderAdapter = new OrderAdapter(baseOrders, this);
        orderAdapter.setEditMode(fastBuy);

        mListView.setAdapter(orderAdapter);
        orderAdapter.setEventListener(this);
    }

    /**
     * Requests checkout for the current mode and addrId and binds the result through
     * bindCheckoutData. There is no onError override, so failures get only BaseObserver's own
     * handling and the loading view stays as it is.
     */
    private void loadCheckout() {
        if (showLoading) mLoading.show();

        BaseRequest request = new BaseRequest();
        if (fastBuy) {
            request.mode = "fastbuy";
        } else {
            request.mode = "cart";
        }
        request.addr_id = "" + addrId;
        request.v = "";

        CartApiClient.getBaseUrl().getCheckoutOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void onCheckoutData(CheckoutOrderData data) {
                        if (data != null) {
                            bindCheckoutData(data);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onCheckoutData((CheckoutOrderData) o);
                    }
                });
    }

    private void refreshTotal() {
        requestTradeTotal(0, "", 0);
    }

    /**
     * The dialog is built on first use and reused afterwards. Its cancel action dismisses the
     * dialog and finishes the activity; its submit action only dismisses it. Its message warns
     * that the order is cancelled once the payment time limit passes.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CommonDialog(this, R.style.dialog);
            exitDialog.withMessage("超过订单支付时效后，订单将被取消请尽快完成支付")
                    .withTitle("")
                    .withNegativeText("")
                    .withPositiveText("")
                    .withListener(new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onCancel(Dialog dialog, boolean checked) {
                            exitDialog.dismiss();
                            OrderActivity.this.finish();
                        }

                        @Override
                        public void onSubmit(Dialog dialog, boolean checked) {
                            exitDialog.dismiss();
                        }
                    }).show();
        } else {
            exitDialog.show();
        }
    }

    /**
     * 提交订单时发现优惠券失效
     * */
    private void showCouponInvalidDialog() {
        // Built on the first failed submit and reused afterwards.
        if (couponInvalidDialog == null) {
            couponInvalidDialog = new CommonSingleDialog(this, R.style.dialog);
            couponInvalidDialog.withMessage("")
                    .withTitle("优惠券已失效")
                    .withSubmitText("")
                    .withListener(new CommonSingleDialog.SingleDialogListener() {
                        @Override
                        public void onSubmit(Dialog dialog) {
                            couponInvalidDialog.dismiss();

                            // 重新获取订单
                            loadCheckout();
                        }
                    })
                    .show();
        } else {
            couponInvalidDialog.show();
        }
    }

    @Override
    public void setPageName() {
        // Sets the base activity's pageKey field for this screen.
        pageKey = "ordersure";
    }

    @Override
    public void onSelect(int selectPos, int shopId, String couponStr, String info) {
        if (TextUtils.isEmpty(couponStr)) {
            validateCoupon(selectPos, shopId, info);
        } else {
            checkCartCoupon(selectPos, couponStr, info, shopId);
        }
    }

    /**
     * Keeps one memo per shop by removing every entry with the same shop id before appending, so
     * an update also moves that shop to the end. For example, [3:"a", 5:"b"] followed by setting
     * shop 3 to "c" gives [5:"b", 3:"c"].
     */
    public void setShopMemo(int shopId, String memo) {
        MarkRequest request = new MarkRequest();
        request.memo = memo;
        request.shop_id = shopId + "";
        Iterator<MarkRequest> iterator = markRequests.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().shop_id.equals(request.shop_id)) {
                iterator.remove();
            }
        }
        markRequests.add(request);

    }

    @Override
    public void onAmountChanged(final CartAmountView amountView, int skuId, final int amount) {
        ChartModuleFacade.getInstance().queryOrders(skuId, amount, true, new ValueCallback() {
            @Override
            public void onIntValue(int number) {
                if (amount > 1) {
                    amountView.setAmount(amount - 1);
                }
            }

            @Override
            public void onStringValue(String string) {
                // Stays false after this, so every later reload in this activity skips the loading
                // view.
                showLoading = false;
                loadCheckout();
            }
        });
    }

    @Override
    public void onPaySelected(String paymentAppid) {
        this.payAppId = paymentAppid;
        this.payChosen = true;
    }

    @Override
    public void onCouponClick(String total, int position, int shopId, List<CouponData> usableCoupon, List<CouponData> unusableCoupon) {
        if (couponDialog == null) {
            couponDialog = new CouponUsePopWindow(this);
        }

        couponDialog.setData(total, shopId, usableCoupon, unusableCoupon);
        couponDialog.toggle(mOrderContainer);
        couponDialog.setListener(this);
    }

    @Override
    public void onDefaultPaySelected(String payApp) {
        this.payAppId = payApp;
        payChosen = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only ACTION_DOWN; the event always goes on to super, so normal touch handling is
        // kept.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                hideKeyboardOutside(ev, v, this);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and ButterKnife binding must come before initView, which uses mListView. The
        // pay callback is registered before any trade can start, and initView must run before
        // loadCheckout so binding finds the row list and adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_order_activity);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        PayManager.getInstance().addCallback(payResultListener);
        initView();
        loadCheckout();
    }

    @Override
    protected void onDestroy() {
        // Disposing all requests before unbinding keeps late responses away from views that are no
        // longer bound; the pay callback is removed so PayManager no longer calls this activity.
        super.onDestroy();
        showLoading = true;
        disposables.dispose();
        unbinder.unbind();

        PayManager.getInstance().removeCallback(payResultListener);
    }

    @OnClick({R.id.orderBack, R.id.submitPay, R.id.haveAddressContainer, R.id.noAddressContainer, R.id.bulletinTitle, R.id.bulletinOpen})
    public void onViewClick(View v) {
        int id = v.getId();
        // Back button. It tracks sku ids with flag "0" and the shop memos, then shows the exit
        // dialog instead of finishing directly.
        if (id == R.id.orderBack) {
            StringBuilder itemIds = new StringBuilder();
            if (checkoutOrderData != null && checkoutOrderData.getCartInfo() != null) {
                itemIds.append("[");
                for (ResultCartData resultCartData : checkoutOrderData.getCartInfo().getResultCartData()) {
                    for (OrderGoods goods : resultCartData.getItems()) {
                        itemIds.append(goods.getSku_id()).append(',');
                    }
                }
                // Drops the trailing comma. For example, skus 11 and 12 give "[11,12," and then
                // "[11,12]".
                itemIds.delete(itemIds.length() - 1, itemIds.length());
                itemIds.append("]");
                CartBiTracker.trackSubmit(itemIds.toString(), addressArea, "0");
            }

            StringBuilder shopIds = new StringBuilder("[");
            StringBuilder comments = new StringBuilder("[");
            for (MarkRequest request : markRequests) {
                shopIds.append(request.shop_id).append(",");
                comments.append(request.memo).append(",");
            }
            // The same trim is used for memos; for example, shop 3 with memo "hi" gives "[3]" and
            // "[hi]".
            shopIds.delete(shopIds.length() - 1, shopIds.length());
            comments.delete(comments.length() - 1, comments.length());
            shopIds.append("]");
            comments.append("]");
            CartBiTracker.trackOrderComment(itemIds.toString(), shopIds.toString(), comments.toString(), "");
            showExitDialog();
        } else if (id == R.id.haveAddressContainer) {
            // The result comes back through onActivityResult.
            UserRouteUtils.openAddressListForResult(this, true);
        } else if (id == R.id.noAddressContainer) {
            // Starts uploadFile with addressListener, then tracks the item ids (item_id here, not
            // sku_id).
            UserModuleFacade.getInstance().uploadFile(OrderActivity.this, "fast", addressListener);
            StringBuilder itemIds = new StringBuilder("[");
            if (checkoutOrderData != null && checkoutOrderData.getCartInfo() != null) {
                for (ResultCartData resultCartData : checkoutOrderData.getCartInfo().getResultCartData()) {
                    for (OrderGoods goods : resultCartData.getItems()) {
                        itemIds.append(goods.getItem_id()).append(',');
                    }
                }
                itemIds.delete(itemIds.length() - 1, itemIds.length());
                itemIds.append("]");
                CartBiTracker.trackAddressAdd(itemIds.toString());
            }
        } else if (id == R.id.submitPay) {

            // Submit does nothing but show a toast until a payment method has been reported.
            if (!payChosen) {
                ToastHelper.show(this, "请选择支付方式！");
                return;
            }

            StringBuilder itemIds = new StringBuilder();
            if (checkoutOrderData != null && checkoutOrderData.getCartInfo() != null) {
                itemIds.append("[");
                for (ResultCartData resultCartData : checkoutOrderData.getCartInfo().getResultCartData()) {
                    for (OrderGoods goods : resultCartData.getItems()) {
                        itemIds.append(goods.getSku_id()).append(',');
                    }
                }
                itemIds.delete(itemIds.length() - 1, itemIds.length());
                itemIds.append("]");
                // Same tracking as the back button, with flag "1".
                CartBiTracker.trackSubmit(itemIds.toString(), addressArea, "1");
            }

            StringBuilder shopIds = new StringBuilder("[");
            StringBuilder comments = new StringBuilder("[");
            for (MarkRequest request : markRequests) {
                shopIds.append(request.shop_id).append(",");
                comments.append(request.memo).append(",");
            }
            shopIds.delete(shopIds.length() - 1, shopIds.length());
            comments.delete(comments.length() - 1, comments.length());
            shopIds.append("]");
            comments.append("]");
            CartBiTracker.trackOrderComment(itemIds.toString(), shopIds.toString(), comments.toString(), "");
            // 提交订单
            CreateTradeRequest createTradeRequest = new CreateTradeRequest();
            createTradeRequest.md5_cart_info = md5CartInfo;
            // Without an address the address flow is started and no trade is sent, although submit
            // tracking has already been recorded.
            if (addrId <= 0) {
                UserModuleFacade.getInstance().uploadFile(OrderActivity.this, "fast", addressListener);
                return;
            } else {
                createTradeRequest.addr_id = "" + addrId;
            }
            if (fastBuy) {
                createTradeRequest.mode = "fastbuy";
            } else {
                createTradeRequest.mode = "cart";
            }
            // Pay type comes from checkout, points are sent as 0, and pay_app_id is whatever the
            // pay view reported last.
            createTradeRequest.payment_type = payType;
            createTradeRequest.source_from = "app";
            createTradeRequest.shipping_type = shippingTypeArray;
            createTradeRequest.use_points = 0;
            createTradeRequest.invoice_type = invoiceType;
            createTradeRequest.invoice_content = invoiceContent;
            createTradeRequest.v = "";

            createTradeRequest.pay_app_id = payAppId;
            // Rebuilt on every submit, so the marks always mirror the current markRequests.
            markArray = new JSONArray();
            for (MarkRequest request : markRequests) {
                JSONObject markObject = new JSONObject();
                try {
                    markObject.put("shop_id", request.shop_id);
                    markObject.put("memo", request.memo);
                    markArray.put(markObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            createTradeRequest.mark = markArray;
            CartApiClient.getBaseUrl().createTrade(createTradeRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        // Stores payment id, trade id and count for the pay callbacks, then starts
                        // the payment by payAppId: "wxpayApp", "alipayApp" (which also needs
                        // paymentId) or "wifiApp". Any other id, or missing pay params, starts no
                        // payment.
                        public void onCreateTrade(CreateTradeData data) {
                            if (data != null) {
                                paymentId = data.getPayment_id();
                                tradeId = data.getTid();
                                tradeCount = data.getCount();

                                PayInfo payInfo = data.getPay_params();
                                if (payInfo != null) {
                                    switch (payAppId) {
                                        case "wxpayApp":
                                            PayManager.getInstance().payByWeChat(OrderActivity.this, payInfo);
                                            break;
                                        case "alipayApp":
                                            PayManager.getInstance().payByAlipay(OrderActivity.this, paymentId, payInfo);
                                            break;
                                        case "wifiApp":
                                            PayManager.getInstance().payByWifi(OrderActivity.this, payInfo);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean handleApiError(ApiException ex) {
                            // 错误码40005为优惠券失效
                            if (ex != null && ex.code == 40005) {
                                showCouponInvalidDialog();
                            }
                            // The dialog is shown in addition to the base handling, whose return
                            // value is passed on.
                            return super.handleApiError(ex);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Shows the error message after the base handling has run.
                            ToastHelper.show(OrderActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            onCreateTrade((CreateTradeData) o);
                        }
                    });

        } else if (id == R.id.bulletinTitle || id == R.id.bulletinOpen) {
            // Flips the expanded flag and animates to the new state.
            if (bulletinExpanded) {
                bulletinExpanded = false;
                toggleBulletin(bulletinExpanded);
            } else {
                bulletinExpanded = true;
                toggleBulletin(bulletinExpanded);
            }
        }
    }

    /**
     * Rotates the arrow down or up, and fillAfter keeps it at the end angle. The content's
     * visibility changes only when the animation ends, so it appears after the arrow has turned.
     */
    private void toggleBulletin(final boolean down) {
        Animation uAnimation;
        if (down) {
            uAnimation = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_down);
        } else {
            uAnimation = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_up);
        }
        uAnimation.setFillAfter(true);
        uAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (down) {
                    mBulletinContent.setVisibility(View.VISIBLE);
                } else {
                    mBulletinContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBulletinOpen.startAnimation(uAnimation);
    }


    /**
     * Success and failure both open the result screen with the trade count and close this screen.
     * Cancel opens the waiting-for-payment trade list when more than one trade was created, or
     * else the single trade's detail, and this activity stays open.
     */
    private PayManager.PayCallback payResultListener = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess() {
            openPayResult(true, tradeCount);
            finish();
        }

        @Override
        public void onPayFailed() {
            openPayResult(false, tradeCount);
            finish();
        }

        @Override
        public void onPayCancelled() {
            if (tradeCount > 1) {
                ChartRouteUtils.openMyTrade(ChartRouteUtils.TradeStatus.WAIT_BUYER_PAY.status);
            } else {
                ChartRouteUtils.openTradeDetail(tradeId);
            }
        }
    };

    /**
     * Passes payment id, trade id, outcome and trade count to PayResultActivity through extras.
     */
    private void openPayResult(boolean result, int count) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("pay_result_tid", tradeId);
        intent.putExtra("pay_result_is_success", result);
        intent.putExtra("pay_result_count", count);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog and returns false without calling super, so it never
        // closes the screen by itself; all other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }
}
