/*
 * Exposes the cart and trade HTTP calls as RxJava Observables of plain payloads. A lazily created
 * shared instance asks the inherited create2 for a CartApi or TradeApi on every call. Each public
 * method takes values from a request object or from raw arguments and passes them in the order the
 * interface method declares. It then composes the result with the inherited responseTransformer,
 * which for CartApi turns Observable<Response<T>> into Observable<T>.
 */
package com.jaltabex.store_chart.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.ApiClient;
import com.jaltabex.store_chart.http.model.AddRateRequest;
import com.jaltabex.store_chart.http.model.PayCreateResponse;
import com.jaltabex.store_chart.http.model.cart.AddCartData;
import com.jaltabex.store_chart.http.model.cart.CartData;
import com.jaltabex.store_chart.http.model.cart.DeleteCartData;
import com.jaltabex.store_chart.http.model.cart.UpdateCartData;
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
import com.jaltabex.store_chart.http.requestmodel.AddCartRequest;
import com.jaltabex.store_chart.http.requestmodel.AddFavRequest;
import com.jaltabex.store_chart.http.requestmodel.ApplyAftersalesRequest;
import com.jaltabex.store_chart.http.requestmodel.BaseRequest;
import com.jaltabex.store_chart.http.requestmodel.CreateTradeRequest;
import com.jaltabex.store_chart.http.requestmodel.DeleteCartRequest;
import com.jaltabex.store_chart.http.requestmodel.GetCartRequest;
import com.jaltabex.store_chart.http.requestmodel.MyTradeListRequest;
import com.jaltabex.store_chart.http.requestmodel.TradeAftersalesDetailRequest;
import com.jaltabex.store_chart.http.requestmodel.UpdateCartRequest;

import io.reactivex.Observable;

import java.util.List;

public class TradeApiClient extends ApiClient {

    /**
     * The shared instance, created on the first getBaseUrl call; nothing in this class resets it.
     */
    private static TradeApiClient instance;

    /**
     * Returns the shared client rather than a URL. The outer null check skips locking once the
     * instance exists. The inner check stops two threads that both saw null from each building
     * one.
     */
    public static TradeApiClient getBaseUrl() {
        if (instance == null) {
            synchronized (TradeApiClient.class) {
                if (instance == null) {
                    instance = new TradeApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * This is static and goes through getBaseUrl, so every cart method reaches the API via the
     * shared instance and fetches a CartApi afresh on each call.
     */
    private static CartApi createClient() {
        return TradeApiClient.getBaseUrl().create2(CartApi.class);
    }

    private static TradeApi tradeApi() {
        return TradeApiClient.getBaseUrl().create2(TradeApi.class);
    }

    /**
     * Seven rating fields go to TradeApi.addRate by position. The three scores sit side by side,
     * so their order here must match that signature exactly.
     */
    public Observable<BooleanResponse> addRate(AddRateRequest request) {
        return tradeApi().addRate(request.accessToken, request.tid, request.rate_data, request.anony, request.tally_score,
                request.attitude_score, request.delivery_speed_score)
                .compose(responseTransformer());
    }

    public Observable<AddCartData> addCart(AddCartRequest request) {
        return createClient().addCart(request.accessToken, request.quantity, request.sku_id, request.package_sku_ids,
                request.package_id, request.obj_type, request.mode).compose(responseTransformer());
    }

    /**
     * This maps to moveItemsToFav, the cart.move.items method, so it acts on the cart lines listed
     * in cart_params rather than on a bare product id.
     */
    public Observable<BooleanResponse> addFav(AddFavRequest request) {
        return createClient().moveItemsToFav(request.accessToken, request.mode, request.cart_params).compose(responseTransformer());
    }

    public Observable<BooleanResponse> applyAftersales(ApplyAftersalesRequest request) {
        return tradeApi().applyAftersales(request.accessToken, request.oid, request.tid, request.reason,
                request.description, request.aftersales_type, request.evidence_pic)
                .compose(responseTransformer());
    }

    /**
     * TradeApi.checkoutCart takes mode before accessToken, the reverse of the CartApi methods. The
     * call is positional, so swapped fields would send each value under the other's query name and
     * still compile if the types match.
     */
    public Observable<CheckoutOrderData> checkoutOrder(BaseRequest request) {
        return tradeApi().checkoutCart(request.mode, request.accessToken, request.addr_id, request.v)
                .compose(responseTransformer());
    }

    /**
     * Thirteen values go across by position in createTrade's order, starting with mode and then
     * accessToken. Adding or reordering a parameter in TradeApi needs the same change here.
     */
    public Observable<CreateTradeData> createTrade(CreateTradeRequest request) {
        return tradeApi().createTrade(request.mode, request.accessToken, request.md5_cart_info,
                request.addr_id, request.payment_type, request.source_from, request.shipping_type,
                request.mark, request.invoice_type, request.invoice_content, request.use_points, request.v, request.pay_app_id)
                .compose(responseTransformer());
    }

    public Observable<DeleteCartData> deleteCart(DeleteCartRequest request) {
        return createClient().deleteCart(request.accessToken, request.cart_id, request.mode)
                .compose(responseTransformer());
    }

    public Observable<CartData> getCart(GetCartRequest request) {
        return createClient().getCart(request.accessToken, request.platform, request.mode).compose(responseTransformer());
    }

    public Observable<MyTradeListData> getMyTradeList(MyTradeListRequest request) {
        return tradeApi().listTrades(request.accessToken, request.status, request.page_no, request.page_size, request.fields).compose(responseTransformer());
    }

    public Observable<TradeAftersalesDetailData> getAftersalesDetail(TradeAftersalesDetailRequest request) {
        return tradeApi().getAftersales(request.accessToken, request.oid, request.fields, request.aftersales_bn).compose(responseTransformer());
    }

    /**
     * The payload is a List, so each emission delivers the whole list rather than one item at a
     * time.
     */
    public Observable<List<UpdateCartData>> updateCart(UpdateCartRequest request) {
        return createClient().updateCart(request.accessToken, request.mode, request.obj_type, request.cart_params).compose(responseTransformer());
    }

    /**
     * From here on the methods take raw arguments instead of request objects and pass them
     * straight through in order.
     */
    public Observable<TradeCancelReasonData> getTradeCancelReasons(String accessToken) {
        return tradeApi().fetchCancelReasons(accessToken)
                .compose(responseTransformer());
    }

    public Observable<AftersalesListData> getAftersalesList(String accessToken, int page_no, int page_size, String field) {
        return tradeApi().listAftersales(accessToken, page_no, page_size, field).compose(responseTransformer());
    }

    public Observable<TradeCanceledDetailData> getTradeCanceledDetail(String accessToken, String cancelId) {
        return tradeApi().getCanceledTrade(accessToken, cancelId)
                .compose(responseTransformer());
    }

    public Observable<SumitCancelReasonData> createCancel(String accessToken, String tid, String cancel_reason) {
        return tradeApi().createTradeCancel(accessToken, tid, cancel_reason)
                .compose(responseTransformer());
    }

    public Observable<CanceledListData> getCanceledList(String accessToken, int page, int pagesize, String fields) {
        return tradeApi().listCanceledTrades(accessToken, page, pagesize, fields)
                .compose(responseTransformer());
    }

    /**
     * This always passes null as getTrade's third argument, so callers of this method cannot set
     * it.
     */
    public Observable<TradeDetailData> getTradeDetail(String accessToken, String tid) {
        return tradeApi().getTrade(accessToken, tid, null)
                .compose(responseTransformer());
    }

    public Observable<TradeAftersalesData> getAftersalesApplyInfo(String accessToken, String oid) {
        return tradeApi().getAftersalesApplyInfo(accessToken, oid)
                .compose(responseTransformer());
    }

    public Observable<BooleanResponse> confirmTrade(String accessToken, String tid) {
        return tradeApi().confirmTrade(accessToken, tid)
                .compose(responseTransformer());
    }

    public Observable<PayCreateResponse> createPayment(String accessToken, String tid) {
        return tradeApi().createPayment(accessToken, tid)
                .compose(responseTransformer());
    }
}
