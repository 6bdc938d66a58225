/*
 * Declares the Retrofit call that fetches one page of trades as an RxJava Observable; Retrofit
 * builds the HTTP client from this interface.
 */
package com.jaltabex.user.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.user.http.model.response.TradeList.TradeListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TradeService {

    @GET("/topapi?method=trade.list")
    Observable<Response<TradeListResponse>> listTrades(
            @Query("accessToken") String accessToken,
            @Query("status") String status,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize,
            @Query("fields") String fields);
}
