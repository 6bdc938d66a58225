/*
 * Exposes the store's cart, coupon, trade, after-sales, upload and payment HTTP calls as RxJava
 * Observables through one lazily created client. Each public method picks one of two Retrofit
 * service interfaces, CartCouponService for cart and coupon calls or TradeApi for the rest. It
 * passes its arguments, or the public fields of a request object, to the matching service method
 * in positional order. It then composes the result with the inherited responseTransformer, so
 * callers receive the bare data type instead of the Response<T> wrapper the service declares. The
 * only shared state is the singleton instance.
 */
package com.jaltabex.store_chart.http;

import com.jaltabex.common.util.Base64Utils;
import com.jaltabex.common.util.FileUtils;
import com.jaltabex.common.util.HashUtils;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.RetrofitClient;
import com.jaltabex.store_chart.http.model.AddRateRequest;
import com.jaltabex.store_chart.http.model.PayCreateResponse;
import com.jaltabex.store_chart.http.model.UploadImgResponse;
import com.jaltabex.store_chart.http.model.cart.AddCartData;
import com.jaltabex.store_chart.http.model.cart.CartData;
import com.jaltabex.store_chart.http.model.cart.DeleteCartData;
import com.jaltabex.store_chart.http.model.cart.UpdateCartData;
import com.jaltabex.store_chart.http.model.coupon.CouponDetailData;
import com.jaltabex.store_chart.http.model.coupon.MyCouponListData;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponCodeData;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponData;
import com.jaltabex.store_chart.http.model.mytrade.AftersalesListData;
import com.jaltabex.store_chart.http.model.mytrade.CanceledListData;
import com.jaltabex.store_chart.http.model.mytrade.MyTradeListData;
import com.jaltabex.store_chart.http.model.mytrade.SumitCancelReasonData;
import com.jaltabex.store_chart.http.model.mytrade.TradeAftersalesData;
import com.jaltabex.store_chart.http.model.mytrade.TradeAftersalesDetailData;
import com.jaltabex.store_chart.http.model.mytrade.TradeCancelReasonData;
import com.jaltabex.store_chart.http.model.mytrade.TradeCanceledDetailData;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailData;
import com.jaltabex.store_chart.http.model.trade.CheckoutOrderData;
import com.jaltabex.store_chart.http.model.trade.CreateTradeData;
import com.jaltabex.store_chart.http.model.trade.TradeTotalData;
import com.jaltabex.store_chart.http.requestmodel.AddCartRequest;
import com.jaltabex.store_chart.http.requestmodel.AddFavRequest;
import com.jaltabex.store_chart.http.requestmodel.ApplyAftersalesRequest;
import com.jaltabex.store_chart.http.requestmodel.BaseRequest;
import com.jaltabex.store_chart.http.requestmodel.CouponDetailRequest;
import com.jaltabex.store_chart.http.requestmodel.CreateTradeRequest;
import com.jaltabex.store_chart.http.requestmodel.DeleteCartRequest;
import com.jaltabex.store_chart.http.requestmodel.GetCartRequest;
import com.jaltabex.store_chart.http.requestmodel.MyCouponListRequest;
import com.jaltabex.store_chart.http.requestmodel.MyTradeListRequest;
import com.jaltabex.store_chart.http.requestmodel.TradeAftersalesDetailRequest;
import com.jaltabex.store_chart.http.requestmodel.TradeTotalRequest;
import com.jaltabex.store_chart.http.requestmodel.UpdateCartRequest;

import io.reactivex.Observable;

import java.util.List;

/**
 * Callers use the instance methods; the two private static helpers below get service proxies from
 * the same shared instance, so every call uses the one client's configuration.
 */
public class CartApiClient extends RetrofitClient {
    /**
     * Volatile so a thread that reads a non-null reference also sees a fully constructed client;
     * without it the double-checked locking in getBaseUrl could publish a partly built object.
     */
    private static volatile CartApiClient instance;

    /**
     * Returns the single shared client, creating it on first use. The outer null check skips
     * locking once the instance exists, and the inner check, made under the class lock, stops two
     * threads that both saw null from each constructing a client.
     */
    public static CartApiClient getBaseUrl() {
        if (instance == null) {
            synchronized (CartApiClient.class) {
                if (instance == null) {
                    instance = new CartApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the shared client for a CartCouponService proxy on each call. Arguments are positional,
     * so every cart and coupon method below must pass values in the exact order that interface
     * declares its parameters, or values are sent under the wrong form keys.
     */
    private static CartCouponService createClient() {
        return getBaseUrl().createService(CartCouponService.class);
    }

    /**
     * Same as createClient but for TradeApi, used by the trade, rating, after-sales, upload and
     * payment methods.
     */
    private static TradeApi getTradeService() {
        return getBaseUrl().createService(TradeApi.class);
    }

    /**
     * The seven rating fields go to TradeApi.addRate in this order, and compose then unwraps the
     * result to a BooleanResponse the same way as every other method here.
     */
    public Observable<BooleanResponse> addRate(AddRateRequest request) {
        return getTradeService()
                .addRate(request.accessToken, request.tid, request.rate_data, request.anony, request.tally_score, request.attitude_score, request.delivery_speed_score)
                .compose(this.responseTransformer());
    }

    /**
     * Forwards seven AddCartRequest fields in order: quantity, sku_id and package_id must hold
     * ints and package_sku_ids, obj_type and mode strings, to match CartCouponService.addCart.
     */
    public Observable<AddCartData> addCart(AddCartRequest params) {
        return createClient()
                .addCart(params.accessToken, params.quantity, params.sku_id, params.package_sku_ids, params.package_id, params.obj_type, params.mode)
                .compose(responseTransformer());
    }

    /**
     * Uses the cart.move.items endpoint via moveItemsToFavorite, sending the token, mode and the
     * cart_params JSONArray.
     */
    public Observable<BooleanResponse> addFavorite(AddFavRequest params) {
        return createClient()
                .moveItemsToFavorite(params.accessToken, params.mode, params.cart_params)
                .compose(responseTransformer());
    }

    public Observable<BooleanResponse> applyAftersales(ApplyAftersalesRequest params) {
        return getTradeService()
                .applyAftersales(params.accessToken, params.oid, params.tid, params.reason, params.description, params.aftersales_type, params.evidence_pic)
                .compose(this.responseTransformer());
    }

    /**
     * Passes mode before the access token, unlike the cart methods, which put the token first;
     * keep this order if TradeApi.checkoutCart changes.
     */
    public Observable<CheckoutOrderData> getCheckoutOrder(BaseRequest params) {
        return getTradeService()
                .checkoutCart(params.mode, params.accessToken, params.addr_id, params.v)
                .compose(responseTransformer());
    }

    /**
     * Sends no access token: fetchCouponDetail takes only paging, coupon_id (the couponTemplateId
     * parameter in the interface), orderBy and v.
     */
    public Observable<CouponDetailData> getCouponDetail(CouponDetailRequest params) {
        return createClient()
                .fetchCouponDetail(params.page_no, params.page_size, params.coupon_id, params.orderBy, params.v)
                .compose(responseTransformer());
    }

    /**
     * Thirteen CreateTradeRequest fields go out in one positional list; adding or reordering a
     * field needs the same change in TradeApi.createTrade, since a shift silently sends values
     * under the wrong names.
     */
    public Observable<CreateTradeData> createTrade(CreateTradeRequest params) {
        return getTradeService()
                .createTrade(params.mode, params.accessToken, params.md5_cart_info, params.addr_id, params.payment_type, params.source_from,
                        params.shipping_type, params.mark, params.invoice_type, params.invoice_content, params.use_points, params.v, params.pay_app_id)
                .compose(responseTransformer());
    }

    public Observable<DeleteCartData> deleteCart(DeleteCartRequest params) {
        return createClient()
                .deleteCart(params.accessToken, params.cart_id, params.mode)
                .compose(responseTransformer());
    }

    public Observable<CartData> getCart(GetCartRequest request) {
        return createClient().getCart(request.accessToken, request.platform, request.mode).compose(responseTransformer());
    }

    /**
     * shop_id is forwarded as a String here, while getShopCoupons and cancelCoupon take an int
     * shop id.
     */
    public Observable<MyCouponListData> getMyCouponList(MyCouponListRequest params) {
        return createClient()
                .fetchMyCoupons(params.accessToken, params.page_no, params.page_size, params.fields, params.orderBy, params.shop_id, params.is_valid, params.platform, params.v)
                .compose(responseTransformer());
    }

    public Observable<MyTradeListData> getMyTradeList(MyTradeListRequest params) {
        return getTradeService()
                .listTrades(params.accessToken, params.status, params.page_no, params.page_size, params.fields)
                .compose(this.responseTransformer());
    }

    public Observable<TradeAftersalesDetailData> getTradeAftersalesDetail(TradeAftersalesDetailRequest params) {
        return getTradeService()
                .getAftersales(params.accessToken, params.oid, params.fields, params.aftersales_bn)
                .compose(this.responseTransformer());
    }

    /**
     * Like getCheckoutOrder, passes mode before the access token, followed by addr_id and
     * shipping_type.
     */
    public Observable<TradeTotalData> getTradeTotal(TradeTotalRequest params) {
        return getTradeService()
                .getCartTotal(params.mode, params.accessToken, params.addr_id, params.shipping_type)
                .compose(responseTransformer());
    }

    /**
     * The only method here whose data type is a List, matching CartCouponService.updateCart's
     * List<UpdateCartData>.
     */
    public Observable<List<UpdateCartData>> updateCart(UpdateCartRequest params) {
        return createClient()
                .updateCart(params.accessToken, params.mode, params.obj_type, params.cart_params)
                .compose(this.responseTransformer());
    }

    /**
     * Takes only the trade id; unlike the other trade calls, no access token is passed.
     */
    public Observable<TradeCancelReasonData> getTradeCancelReason(String tradeId) {
        return getTradeService()
                .fetchCancelReasons(tradeId)
                .compose(this.responseTransformer());
    }

    public Observable<ShopCouponCodeData> getShopCouponCode(String accessToken, int couponTemplateId) {
        return createClient().fetchCouponCode(accessToken, couponTemplateId).compose(responseTransformer());
    }

    /**
     * skuId reaches the server under the form key item_id, as CartCouponService.fetchShopCoupons
     * declares.
     */
    public Observable<ShopCouponData> getShopCoupons(String accessToken, int pageNo, int pageSize, int shopId, int skuId) {
        return createClient().fetchShopCoupons(accessToken, pageNo, pageSize, shopId, skuId).compose(responseTransformer());
    }

    public Observable<AftersalesListData> getAftersalesList(String accessToken, int pageNo, int pageSize, String status) {
        return getTradeService()
                .listAftersales(accessToken, pageNo, pageSize, status)
                .compose(this.responseTransformer());
    }

    public Observable<TradeCanceledDetailData> getTradeCanceledDetail(String accessToken, String tradeId) {
        return getTradeService()
                .getCanceledTrade(accessToken, tradeId)
                .compose(this.responseTransformer());
    }

    /**
     * Forwards to TradeApi.sendImReminder with the token, trade id, page number and status.
     */
    public Observable<BooleanResponse> submitAftersales(String accessToken, String tradeId, int pageNo, String status) {
        return getTradeService()
                .sendImReminder(accessToken, tradeId, pageNo, status)
                .compose(this.responseTransformer());
    }

    /**
     * Forwards to TradeApi.sendImOrderMessage with the same arguments as submitAftersales plus
     * reason.
     */
    public Observable<BooleanResponse> submitAftersalesDetail(String accessToken, String tradeId, int pageNo, String status, String reason) {
        return getTradeService()
                .sendImOrderMessage(accessToken, tradeId, pageNo, status, reason)
                .compose(this.responseTransformer());
    }

    public Observable<TradeDetailData> getTradeDetail(String accessToken, String tradeId, String fields) {
        return getTradeService()
                .getTrade(accessToken, tradeId, fields)
                .compose(this.responseTransformer());
    }

    public Observable<BooleanResponse> useCoupon(String accessToken, String couponCode, String mode, String platform) {
        return createClient().useCoupon(accessToken, couponCode, mode, platform).compose(responseTransformer());
    }

    public Observable<BooleanResponse> cancelCoupon(String accessToken, int shopId) {
        return createClient().cancelCoupon(accessToken, shopId).compose(responseTransformer());
    }

    public Observable<CanceledListData> getCanceledList(String accessToken, int pageNo, int pageSize, String status) {
        return getTradeService()
                .listCanceledTrades(accessToken, pageNo, pageSize, status)
                .compose(this.responseTransformer());
    }

    public Observable<TradeAftersalesData> getTradeAftersales(String accessToken, String tradeId) {
        return getTradeService()
                .getAftersalesApplyInfo(accessToken, tradeId)
                .compose(this.responseTransformer());
    }

    /**
     * Forwards to TradeApi.createTradeCancel with the token, trade id and reason, and returns its
     * SumitCancelReasonData.
     */
    public Observable<SumitCancelReasonData> getSubmitCancelReason(String accessToken, String tradeId, String reason) {
        return getTradeService()
                .createTradeCancel(accessToken, tradeId, reason)
                .compose(this.responseTransformer());
    }

    /**
     * Forwards to TradeApi.confirmTrade with the token and trade id.
     */
    public Observable<BooleanResponse> cancelTrade(String accessToken, String tradeId) {
        return getTradeService()
                .confirmTrade(accessToken, tradeId)
                .compose(this.responseTransformer());
    }

    public Observable<UploadImgResponse> uploadImage(String accessToken, String path, String status) {
        // the upload name is the hashed path plus the file's extension; the content is sent base64-encoded
        String photoKey = HashUtils.KeyHasher.hash(path);
        // The dot is always added, so if getExtension returns an empty string the upload name ends
        // in a bare dot.
        String fileType = FileUtils.getExtension(path);
        // The hash, extension and base64 content are all computed when uploadImage itself is
        // called, not when the returned Observable is subscribed, so this work runs on the
        // caller's thread and any exception they throw comes out of this call rather than through
        // the Observable.
        return getTradeService()
                .uploadImage(accessToken, "base64", photoKey + "." + fileType, status, Base64Utils.encodeFile(path))
                .compose(this.responseTransformer());
    }

    /**
     * Sends only the token and trade id and returns the PayCreateResponse.
     */
    public Observable<PayCreateResponse> createPayment(String accessToken, String tradeId) {
        return getTradeService()
                .createPayment(accessToken, tradeId)
                .compose(this.responseTransformer());
    }
}
