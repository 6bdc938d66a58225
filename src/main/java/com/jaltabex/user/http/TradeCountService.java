/*
 * Declares the trade-count call as a form-encoded POST, so accessToken travels in the request
 * body, and returns an Observable of Response<TradeCount>.
 */
package com.jaltabex.user.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.user.http.model.response.TradeList.TradeCount;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TradeCountService {

    @POST("/topapi?method=trade.list.count")
    @FormUrlEncoded
    Observable<Response<TradeCount>> getTradeCount(@Field("accessToken") String accessToken);
}
