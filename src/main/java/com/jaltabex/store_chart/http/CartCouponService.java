/*
 * Declares the Retrofit endpoints for cart and coupon operations. Each method is a form-encoded
 * POST to the same /topapi path, where the method query parameter picks the server operation and
 * each @Field names the form key its argument is sent under. Every method returns an Observable of
 * the framework Response wrapper, which CartApiClient unwraps to the data type.
 */
package com.jaltabex.store_chart.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.Response;
import com.jaltabex.store_chart.http.model.cart.AddCartData;
import com.jaltabex.store_chart.http.model.cart.CartData;
import com.jaltabex.store_chart.http.model.cart.DeleteCartData;
import com.jaltabex.store_chart.http.model.cart.UpdateCartData;
import com.jaltabex.store_chart.http.model.coupon.CouponDetailData;
import com.jaltabex.store_chart.http.model.coupon.MyCouponListData;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponCodeData;
import com.jaltabex.store_chart.http.model.coupon.ShopCouponData;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The leading slash in each path makes Retrofit resolve it from the host root, dropping any path
 * segment in the client's base URL.
 */
public interface CartCouponService {
    /**
     * The only endpoint here without an accessToken field; couponTemplateId is sent under the key
     * coupon_id.
     */
    @FormUrlEncoded
    @POST("/topapi?method=promotion.shop.coupon.detail")
    Observable<Response<CouponDetailData>> fetchCouponDetail(@Field("page_no") int pageNo, @Field("page_size") int pageSize, @Field("coupon_id") int couponTemplateId, @Field("orderBy") String orderBy, @Field("v") String v);

    @FormUrlEncoded
    @POST("/topapi?method=promotion.coupon.code.get")
    Observable<Response<ShopCouponCodeData>> fetchCouponCode(@Field("accessToken") String accessToken, @Field("coupon_id") int couponTemplateId);

    /**
     * skuId is sent under the form key item_id, not sku_id.
     */
    @FormUrlEncoded
    @POST("/topapi?method=promotion.coupon.list.get")
    Observable<Response<ShopCouponData>> fetchShopCoupons(@Field("accessToken") String accessToken, @Field("page_no") int pageNo, @Field("page_size") int pageSize, @Field("shop_id") int shopId, @Field("item_id") int skuId);

    @FormUrlEncoded
    @POST("/topapi?method=cart.add")
    Observable<Response<AddCartData>> addCart(@Field("accessToken") String accessToken, @Field("quantity") int quantity, @Field("sku_id") int skuId, @Field("package_sku_ids") String packageSkuIds, @Field("package_id") int packageId, @Field("obj_type") String objType, @Field("mode") String mode);

    /**
     * shop_id is a String here while fetchShopCoupons and cancelCoupon take an int shop id;
     * is_valid is an int.
     */
    @FormUrlEncoded
    @POST("/topapi?method=member.coupon.list")
    Observable<Response<MyCouponListData>> fetchMyCoupons(@Field("accessToken") String accessToken, @Field("page_no") int pageNo, @Field("page_size") int pageSize, @Field("fields") String fields, @Field("orderBy") String orderBy,
                                                          @Field("shop_id") String shop_id, @Field("is_valid") int is_valid, @Field("platform") String platform, @Field("v") String v);

    @FormUrlEncoded
    @POST("/topapi?method=cart.del")
    Observable<Response<DeleteCartData>> deleteCart(@Field("accessToken") String accessToken, @Field("cart_id") String cartId, @Field("mode") String mode);

    @FormUrlEncoded
    @POST("/topapi?method=promotion.coupon.use")
    Observable<Response<BooleanResponse>> useCoupon(@Field("accessToken") String accessToken, @Field("coupon_code") String couponCode, @Field("mode") String mode, @Field("platform") String platform);

    /**
     * The response data is a List<UpdateCartData> rather than a single object.
     */
    @FormUrlEncoded
    @POST("/topapi?method=cart.update")
    Observable<Response<List<UpdateCartData>>> updateCart(@Field("accessToken") String accessToken, @Field("mode") String mode, @Field("obj_type") String objType, @Field("cart_params") JSONArray cartParams);

    /**
     * Shares the cart_params JSONArray field with updateCart but sends no obj_type.
     */
    @FormUrlEncoded
    @POST("/topapi?method=cart.move.items")
    Observable<Response<BooleanResponse>> moveItemsToFavorite(@Field("accessToken") String accessToken, @Field("mode") String mode, @Field("cart_params") JSONArray cartParams);

    /**
     * Identifies the coupon to release by shop id alone, not by coupon code.
     */
    @FormUrlEncoded
    @POST("/topapi?method=promotion.coupon.cancel")
    Observable<Response<BooleanResponse>> cancelCoupon(@Field("accessToken") String accessToken, @Field("shop_id") int shopId);

    @FormUrlEncoded
    @POST("/topapi?method=cart.get")
    Observable<Response<CartData>> getCart(@Field("accessToken") String accessToken, @Field("platform") String platform, @Field("mode") String mode);
}
