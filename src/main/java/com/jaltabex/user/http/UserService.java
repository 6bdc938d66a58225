/*
 * Declares the user-account endpoints as Retrofit GET calls on one topapi path, where the method
 * value in each path picks the backend operation and each argument becomes a named query
 * parameter. Every call returns an Observable of Response<T>, which UserApi unwraps. Paths with a
 * leading slash resolve from the host root, while those without one resolve against the base URL's
 * path. The two forms therefore reach the same endpoint only when that base URL has no path
 * segment. Some backend methods are declared more than once with different fields.
 */
package com.jaltabex.user.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.http.Response;
import com.jaltabex.framework.object.Address;
import com.jaltabex.user.http.model.ImTokenResponse;
import com.jaltabex.user.http.model.response.AddressList.AddressList;
import com.jaltabex.user.http.model.response.MineRateList.MineRateList;
import com.jaltabex.user.http.model.response.OfficialImResponse;
import com.jaltabex.user.http.model.response.UserInfo.ExpressList;
import com.jaltabex.user.http.model.response.UserInfo.FavGoodsList;
import com.jaltabex.user.http.model.response.UserInfo.FavShopList;
import com.jaltabex.user.http.model.response.UserInfo.FaverdResponse;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse;
import com.jaltabex.user.http.model.response.UserInfo.TrackerList;
import com.jaltabex.user.http.model.response.UserInfo.UpdateNikeNameResponse;
import com.jaltabex.user.http.model.response.complain.ComplainList;
import com.jaltabex.user.http.model.response.complain.ComplaintDetail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {

    /**
     * Shares member.address.create with createAddress below, but sends no type and expects only a
     * BooleanResponse.
     */
    @GET("/topapi?method=member.address.create")
    Observable<Response<BooleanResponse>> addAddress(@Query("accessToken") String accessToken, @Query("area") String area, @Query("addr") String addr,
                                                     @Query("name") String name, @Query("mobile") String mobile, @Query("zip") String zip, @Query("def_addr") String def_addr);

    @GET("topapi?method=member.complaints.create")
     Observable<Response<BooleanResponse>> createComplaint(@Query("accessToken") String accessToken, @Query("complaints_type") String complaints_type, @Query("oid") String oid,
                                                           @Query("tel") String tel, @Query("content") String content);

    /**
     * All seven values, including receiver_address and mobile, are placed in the URL of a GET
     * request.
     */
    @GET("topapi?method=logistics.send")
    Observable<Response<BooleanResponse>> sendExpress(@Query("accessToken") String accessToken, @Query("aftersales_bn") String aftersales_bn, @Query("corp_code") String corp_code,
                                                      @Query("logi_name") String logi_name, @Query("logi_no") String logi_no, @Query("receiver_address") String receiver_address, @Query("mobile") String mobile);

    /**
     * updateNickname, updateSex and updateBirthday all call member.basics.update, each sending a
     * different single field besides accessToken.
     */
    @GET("topapi?method=member.basics.update")
    Observable<Response<UpdateNikeNameResponse>> updateNickname(@Query("accessToken") String accessToken, @Query("name") String name);

    /**
     * The only call here without an accessToken parameter.
     */
    @GET("topapi?method=common.getsetting")
    Observable<Response<SettingsResponse>> getSetting(@Query("settingname") String settingname);

    /**
     * page_no and page_size are ints, so they cannot be null and are always sent.
     */
    @GET("/topapi?method=member.rate.list")
    Observable<Response<MineRateList>> getRateList(@Query("accessToken") String accessToken, @Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * The platform parameter receives the value UserApi calls rxPlatformUserId.
     */
    @GET("/topapi?method=message.im.get.welcome.msg")
    Observable<Response<BooleanResponse>> getWelcomeMessage(@Query("accessToken") String accessToken, @Query("shop_id") int shop_id, @Query("platform") String platform);

    @GET("topapi?method=member.favorite.item.add")
    Observable<Response<BooleanResponse>> addFavoriteItem(@Query("accessToken") String accessToken, @Query("item_id") String itemId);

    @GET("topapi?method=member.complaints.get")
    Observable<Response<ComplaintDetail>> getComplaintDetail(@Query("accessToken") String accessToken, @Query("oid") String oid, @Query("complaints_id") String complaints_id);

    /**
     * addr_id identifies the address to change; the remaining fields mirror addAddress.
     */
    @GET("/topapi?method=member.address.update")
    Observable<Response<BooleanResponse>> updateAddress(@Query("accessToken") String accessToken, @Query("addr_id") String addr_id, @Query("area") String area, @Query("addr") String addr,
                                                     @Query("name") String name, @Query("mobile") String mobile, @Query("zip") String zip, @Query("def_addr") String def_addr);

    @GET("topapi?method=member.basics.update")
    Observable<Response<UpdateNikeNameResponse>> updateSex(@Query("accessToken") String accessToken, @Query("sex") String sex);

    @GET("/topapi?method=member.basics.get")
    Observable<Response<UserInfoResponse>> getUserInfo(@Query("accessToken") String accessToken);

    @GET("topapi?method=member.complaints.list")
    Observable<Response<ComplainList>> getComplaintList(@Query("accessToken") String accessToken, @Query("page_no") int page_no, @Query("page_size") int page_size);

    /**
     * account_id is an int and always present in the query, whereas v is dropped when null.
     */
    @GET("/topapi?method=member.im.set.account")
    Observable<Response<BooleanResponse>> setImAccount(@Query("accessToken") String accessToken, @Query("account_id") int account_id, @Query("v") String v);

    @GET("/topapi?method=member.favorite.shop.add")
    Observable<Response<BooleanResponse>> addFavoriteShop(@Query("accessToken") String accessToken, @Query("shop_id") String shop_id);

    @GET("topapi?method=member.complaints.close")
    Observable<Response<BooleanResponse>> closeComplaint(@Query("accessToken") String accessToken, @Query("complaints_id") String complaints_id, @Query("buyer_close_reasons") String buyer_close_reasons);

    /**
     * Returns Response<Address> rather than a flag, and adds type between zip and def_addr.
     */
    @GET("/topapi?method=member.address.create")
    Observable<Response<Address>> createAddress(@Query("accessToken") String accessToken, @Query("area") String area, @Query("addr") String addr,
                                                 @Query("name") String name, @Query("mobile") String mobile, @Query("zip") String zip, @Query("type") String type, @Query("def_addr") String def_addr);

    @GET("topapi?method=member.basics.update")
    Observable<Response<UpdateNikeNameResponse>> updateBirthday(@Query("accessToken") String accessToken, @Query("birthday") String birthday);

    @GET("/topapi?method=member.address.list")
    Observable<Response<AddressList>> getAddressList(@Query("accessToken") String accessToken);

    @GET("topapi?method=member.favorite.item.list")
    Observable<Response<FavGoodsList>> getFavoriteItemList(@Query("accessToken") String accessToken, @Query("page_no") int page_no, @Query("page_size") int page_size);

    @GET("/topapi?method=member.address.delete")
    Observable<Response<BooleanResponse>> deleteAddress(@Query("accessToken") String accessToken, @Query("addr_id") String addr_id);

    /**
     * Takes logi_no then corp_code; UserApi fills them from isp_code and isp_id in that order.
     */
    @GET("topapi?method=logistics.get")
    Observable<Response<TrackerList>> getExpressTracker(@Query("accessToken") String accessToken, @Query("logi_no") String logi_no, @Query("corp_code") String corp_code);

    @GET("topapi?method=logistics.list.get")
    Observable<Response<ExpressList>> getExpressList(@Query("accessToken") String accessToken);

    @GET("topapi?method=member.favorite.shop.list")
    Observable<Response<FavShopList>> getFavoriteShopList(@Query("accessToken") String accessToken, @Query("page_no") int page_no, @Query("page_size") int page_size);

    @GET("/topapi?method=member.address.setDefault")
    Observable<Response<BooleanResponse>> setDefaultAddress(@Query("accessToken") String accessToken, @Query("addr_id") String addr_id);

    /**
     * id and objectType are sent as given, and the answer comes back as FaverdResponse.
     */
    @GET("topapi?method=member.favorite.check")
    Observable<Response<FaverdResponse>> checkFavorite(@Query("accessToken") String accessToken, @Query("id") String id, @Query("objectType") String objectType);

    @GET("/topapi?method=message.im.get.token")
    Observable<Response<ImTokenResponse>> getImToken(@Query("accessToken") String accessToken);

    @GET("topapi?method=member.favorite.item.remove")
    Observable<Response<BooleanResponse>> removeFavoriteItem(@Query("accessToken") String accessToken, @Query("item_id") String item_id);

    /**
     * Sends shop_id, the same query name addFavoriteShop uses.
     */
    @GET("topapi?method=member.favorite.shop.remove")
    Observable<Response<BooleanResponse>> removeFavoriteShop(@Query("accessToken") String accessToken, @Query("shop_id") String shop_id);

    /**
     * getImHistory and getImAccount share the v parameter and the OfficialImResponse type; only
     * the method value in the path differs.
     */
    @GET("/topapi?method=member.im.get.history")
    Observable<Response<OfficialImResponse>> getImHistory(@Query("accessToken") String accessToken, @Query("v") String v);

    @GET("/topapi?method=member.im.get.account")
    Observable<Response<OfficialImResponse>> getImAccount(@Query("accessToken") String accessToken, @Query("v") String v);
}
