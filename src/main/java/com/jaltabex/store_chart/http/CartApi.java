/*
 * Declares the Retrofit endpoints for the cart service. Every call is a GET on /topapi, and its
 * fixed method query picks the operation. All other inputs, the access token included, go out as
 * query parameters. Each result comes back wrapped in Response, which TradeApiClient strips off
 * before callers see it.
 */
package com.jaltabex.store_chart.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.Response;
import com.jaltabex.store_chart.http.model.cart.AddCartData;
import com.jaltabex.store_chart.http.model.cart.CartData;
import com.jaltabex.store_chart.http.model.cart.DeleteCartData;
import com.jaltabex.store_chart.http.model.cart.UpdateCartData;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CartApi {
    //添加购物车
    @GET("/topapi?method=cart.add")
    Observable<Response<AddCartData>> addCart(@Query("accessToken") String accessToken, @Query("quantity") int quantity,
                                             @Query("sku_id") int sku_id, @Query("package_sku_ids") String package_sku_ids,
                                             @Query("package_id") int package_id,
                                             @Query("obj_type") String obj_type, @Query("mode") String mode);

    @GET("/topapi?method=cart.del")
    Observable<Response<DeleteCartData>> deleteCart(@Query("accessToken") String accessToken, @Query("cart_id") String cart_id, @Query("mode") String mode);

    /**
     * cart_params is a JSONArray in a query slot. Retrofit's default string conversion therefore
     * sends its toString() text, a JSON array literal, as the parameter value; moveItemsToFav
     * below does the same.
     */
    @GET("/topapi?method=cart.update")
    Observable<Response<List<UpdateCartData>>> updateCart(@Query("accessToken") String accessToken, @Query("mode") String mode,
                                                          @Query("obj_type") String obj_type, @Query("cart_params") JSONArray cart_params);
    // 移入收藏
    @GET("/topapi?method=cart.move.items")
    Observable<Response<BooleanResponse>> moveItemsToFav(@Query("accessToken") String accessToken, @Query("mode") String mode,
                                                         @Query("cart_params") JSONArray cart_params);
    @GET("/topapi?method=cart.get")
    Observable<Response<CartData>> getCart(@Query("accessToken") String accessToken, @Query("platform") String platform,
                                           @Query("mode") String mode);
}
