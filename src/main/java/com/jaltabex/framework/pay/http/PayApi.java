package com.jaltabex.framework.pay.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.framework.pay.http.response.PayList.PayList;
import com.jaltabex.framework.pay.http.response.doPay.PayInfo;
import com.jaltabex.framework.pay.http.response.payResult.LSPayResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 支付相关的api接口，用于获取支付信息，拉取支付，查询支付结果
 */
public interface PayApi {

    /**
     * 支付列表
     */
    @GET("/topapi?method=payment.pay.paycenter")
    Observable<Response<PayList>> fetchPayList(@Query("accessToken") String accessToken, @Query("payment_id") String paymentId);

    /**
     * 拉起支付接口，返回支付所需要的支付信息
     */
    @GET("/topapi?method=payment.pay.do")
    Observable<Response<PayInfo>> doPay(@Query("accessToken") String accessToken,@Query("payment_id") String paymentId,@Query("pay_app_id") String payAppId);

    /**
     * 查询支付结果
     */
    @GET("/topapi?method=payment.pay.query")
    Observable<Response<LSPayResult>> queryPayResult(@Query("accessToken") String accessToken,@Query("payment_id") String paymentId,@Query("pay_app_id") String payAppId);

}
