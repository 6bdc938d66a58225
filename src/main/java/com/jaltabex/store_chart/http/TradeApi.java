/*
 * Declares the Retrofit endpoints for orders, cancellations, after-sales, ratings, cart checkout
 * and payment. All of them post to the one path /topapi, and the remote operation is picked by the
 * method query parameter in each path. Every call is form-encoded, so each @Field argument becomes
 * a name=value pair in the body, and the server sees the annotation's name, not the Java parameter
 * name. Each method returns an RxJava Observable of the framework Response around a typed payload;
 * with Retrofit's RxJava adapter, no request goes out until that Observable is subscribed. Every
 * method takes an accessToken field, and the interface itself imposes no call order.
 */
package com.jaltabex.store_chart.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.Response;
import com.jaltabex.store_chart.http.model.PayCreateResponse;
import com.jaltabex.store_chart.http.model.UploadImgResponse;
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

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations. The leading slash in each
 * path makes it resolve against the base URL's host, which drops any path the base URL carries.
 */
public interface TradeApi {
    @FormUrlEncoded
    @POST("/topapi?method=trade.cancel.reason.get")
    Observable<Response<TradeCancelReasonData>> fetchCancelReasons(@Field("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("/topapi?method=member.aftersales.list")
    Observable<Response<AftersalesListData>> listAftersales(@Field("accessToken") String accessToken,
                                                            @Field("page_no") int page_no,
                                                            @Field("page_size") int page_size,
                                                            @Field("fields") String fields);


    @FormUrlEncoded
    @POST("/topapi?method=trade.cancel.get")
    Observable<Response<TradeCanceledDetailData>> getCanceledTrade(@Field("accessToken") String accessToken,
                                                                   @Field("cancel_id") String cancel_id);

    /**
     * Passing a null status drops the field from the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("/topapi?method=trade.list")
    Observable<Response<MyTradeListData>> listTrades(@Field("accessToken") String accessToken,
                                                     @Field("status") String status,
                                                     @Field("page_no") int page_no,
                                                     @Field("page_size") int page_size,
                                                     @Field("fields") String fields);

    /**
     * shop_id is a primitive int, so it is always sent; a caller with no shop id would send 0
     * rather than omit it.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.im.reminder")
    Observable<Response<BooleanResponse>> sendImReminder(@Field("accessToken") String accessToken,
                                                             @Field("tid") String tid,
                                                             @Field("shop_id") int shop_id,
                                                             @Field("v") String v);

    /**
     * Sends the same fields as sendImReminder plus item_title, posted to member.im.order.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.im.order")
    Observable<Response<BooleanResponse>> sendImOrderMessage(@Field("accessToken") String accessToken,
                                                             @Field("tid") String tid,
                                                             @Field("shop_id") int shop_id,
                                                             @Field("item_title") String item_title,
                                                             @Field("v") String v);

    /**
     * v goes in the form body here, unlike uploadImage, which fixes its version in the query
     * string.
     */
    @FormUrlEncoded
    @POST("/topapi?method=trade.get")
    Observable<Response<TradeDetailData>> getTrade(@Field("accessToken") String accessToken,
                                                   @Field("tid") String tid,
                                                   @Field("v") String v
    );

    @FormUrlEncoded
    @POST("/topapi?method=cart.checkout")
    Observable<Response<CheckoutOrderData>> checkoutCart(@Field("mode") String mode,
                                                         @Field("accessToken") String accessToken,
                                                         @Field("addr_id") String addr_id,
                                                         @Field("v") String v);

    /**
     * format=json and v=v1 are fixed in the query string, so callers cannot change them per call.
     * The image travels as a text form field rather than a multipart file part, so the caller must
     * already have turned it into a String, and the whole value is URL-encoded into the body.
     */
    @FormUrlEncoded
    @POST("/topapi?method=image.upload&format=json&v=v1")
    Observable<Response<UploadImgResponse>> uploadImage(@Field("accessToken") String accessToken,
                                                        @Field("upload_type") String upload_type,
                                                        @Field("image_input_title") String image_input_title,
                                                        @Field("image_type") String image_type,
                                                        @Field("image") String image);

    /**
     * Identifies the item by both oid and tid. reason, description and aftersales_type are sent as
     * given, with no check on this side.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.aftersales.apply")
    Observable<Response<BooleanResponse>> applyAftersales(@Field("accessToken") String accessToken,
                                                      @Field("oid") String oid,
                                                      @Field("tid") String tid,
                                                      @Field("reason") String reason,
                                                      @Field("description") String description,
                                                      @Field("aftersales_type") String aftersales_type,
                                                      @Field("evidence_pic") String evidence_pic);


    /**
     * shipping_type and mark are JSONArray values and invoice_content is a JSONObject. Unless a
     * matching string converter is registered, Retrofit falls back to toString(), so each is sent
     * as its compact JSON text in one form field. The Java parameter sourceFrom goes out as
     * source_from. use_points is an int and is always sent, so 0 goes out when no points are used.
     */
    @FormUrlEncoded
    @POST("/topapi?method=trade.create")
    Observable<Response<CreateTradeData>> createTrade(@Field("mode") String mode,
                                                      @Field("accessToken") String accessToken,
                                                      @Field("md5_cart_info") String md5_cart_info,
                                                      @Field("addr_id") String addr_id,
                                                      @Field("payment_type") String payment_type,
                                                      @Field("source_from") String sourceFrom,
                                                      @Field("shipping_type") JSONArray shipping_type,
                                                      @Field("mark") JSONArray mark,
                                                      @Field("invoice_type") String invoice_type,
                                                      @Field("invoice_content") JSONObject invoice_content,
                                                      @Field("use_points") int use_points,
                                                      @Field("v") String v,
                                                      @Field("pay_app_id") String pay_app_id);


    /**
     * Takes the same mode, addr_id and shipping_type fields as createTrade, with shipping_type
     * again sent as JSON text through toString().
     */
    @FormUrlEncoded
    @POST("/topapi?method=cart.total")
    Observable<Response<TradeTotalData>> getCartTotal(@Field("mode") String mode,
                                                      @Field("accessToken") String accessToken,
                                                      @Field("addr_id") String addr_id,
                                                      @Field("shipping_type") JSONArray shipping_type);

    /**
     * rate_data is a JSONArray sent as JSON text, and the three scores are ints that are always
     * sent. AddRateRequest holds the same set of values, with each score preset to 5.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.rate.add")
    Observable<Response<BooleanResponse>> addRate(@Field("accessToken") String accessToken,
                                                  @Field("tid") String tid,
                                                  @Field("rate_data") JSONArray rate_data,
                                                  @Field("anony") String anony,
                                                  @Field("tally_score") int tally_score,
                                                  @Field("attitude_score") int attitude_score,
                                                  @Field("delivery_speed_score") int delivery_speed_score);


    /**
     * Uses the same paging fields as listAftersales: page_no, page_size and fields.
     */
    @FormUrlEncoded
    @POST("/topapi?method=trade.cancel.list")
    Observable<Response<CanceledListData>> listCanceledTrades(@Field("accessToken") String accessToken,
                                                              @Field("page_no") int page_no,
                                                              @Field("page_size") int page_size,
                                                              @Field("fields") String fields);


    /**
     * Keyed by oid alone, without tid.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.aftersales.applyInfo.get")
    Observable<Response<TradeAftersalesData>> getAftersalesApplyInfo(@Field("accessToken") String accessToken,
                                                                      @Field("oid") String oid);

    /**
     * cancel_reason goes as free text, URL-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("/topapi?method=trade.cancel.create")
    Observable<Response<SumitCancelReasonData>> createTradeCancel(@Field("accessToken") String accessToken,
                                                                  @Field("tid") String tid,
                                                                  @Field("cancel_reason") String cancel_reason);

    /**
     * Sends oid and aftersales_bn together; either one left null is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.aftersales.get")
    Observable<Response<TradeAftersalesDetailData>> getAftersales(@Field("accessToken") String accessToken,
                                                                   @Field("oid") String oid,
                                                                   @Field("fields") String fields,
                                                                  @Field("aftersales_bn") String aftersales_bn);


    /**
     * Needs only the token and tid, and answers with BooleanResponse, like applyAftersales and
     * addRate.
     */
    @FormUrlEncoded
    @POST("/topapi?method=trade.confirm")
    Observable<Response<BooleanResponse>> confirmTrade(@Field("accessToken") String accessToken,
                                                       @Field("tid") String tid);

    /**
     * Sends only the token and tid; no amount or payment type is part of this request.
     */
    @FormUrlEncoded
    @POST("/topapi?method=payment.pay.create")
    Observable<Response<PayCreateResponse>> createPayment(@Field("accessToken") String accessToken,
                                                          @Field("tid") String tid);



}
