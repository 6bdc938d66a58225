/*
 * Exposes the user-account backend calls as RxJava Observables of the unwrapped payload, all built
 * from one lazily created client instance. Each public method gets a Retrofit proxy for
 * UserService (or TradeCountService for the trade count) and passes its arguments to the matching
 * interface method. It then composes the result with responseTransformer(), which takes the
 * Response<T> envelope to the bare T in its return type. Request objects are unpacked field by
 * field, so argument order in each call must match the parameter order declared in the interface.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.jaltabex.user.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.http.RetrofitClient;
import com.jaltabex.framework.object.Address;
import com.jaltabex.user.http.model.ImTokenResponse;
import com.jaltabex.user.http.model.request.AddAddressRequest;
import com.jaltabex.user.http.model.request.ComplaintCreateRequest;
import com.jaltabex.user.http.model.request.ExpressCreateRequest;
import com.jaltabex.user.http.model.request.UpdateUserInfoRequest;
import com.jaltabex.user.http.model.response.AddressList.AddressList;
import com.jaltabex.user.http.model.response.MineRateList.MineRateList;
import com.jaltabex.user.http.model.response.OfficialImResponse;
import com.jaltabex.user.http.model.response.TradeList.TradeCount;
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

/**
 * Extends RetrofitClient to inherit createService and responseTransformer, which every method here
 * relies on.
 */
public class UserApi extends RetrofitClient {

    /**
     * Set once by getBaseUrl and then reused; nothing in this class resets it.
     */
    private static UserApi instance;

    /**
     * Builds the shared instance on first call. The outer null check skips locking once it exists,
     * and the inner check under the class lock stops two threads that both saw null from each
     * constructing one.
     */
    public static UserApi getBaseUrl(){
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    /**
     * Each wrapper calls this per request instead of keeping the proxy in a field, so every call
     * goes back through createService on the shared instance.
     */
    private static UserService createClient(){
        return getBaseUrl().createService(UserService.class);
    }

    /**
     * Separate from createClient because this endpoint is declared on TradeCountService as a
     * form-encoded POST, whereas UserService declares only GET calls.
     */
    private static TradeCountService getTradeService(){
        return getBaseUrl().createService(TradeCountService.class);
    }

    public Observable<BooleanResponse> addAddress(AddAddressRequest addAddressRequest)
    {
        // Fields pass positionally with def_addr last. Since all seven are Strings, reordering
        // either side would silently swap query values instead of failing to compile.
        return createClient().addAddress(addAddressRequest.accessToken,addAddressRequest.area,addAddressRequest.addr,addAddressRequest.name,addAddressRequest.mobile,addAddressRequest.zip,addAddressRequest.def_addr).compose(responseTransformer());
    }

    public Observable<BooleanResponse> createComplaint(ComplaintCreateRequest complaintCreateRequest)
    {
        // complaintType is sent as complaints_type and phone as tel; only position ties each
        // String to its query name.
        return createClient().createComplaint(complaintCreateRequest.accessToken,complaintCreateRequest.complaintType,complaintCreateRequest.oid,complaintCreateRequest.phone,complaintCreateRequest.content).compose(responseTransformer());
    }

    public Observable<BooleanResponse> sendExpress(ExpressCreateRequest expressCreateRequest)
    {
        // The request's fields go out under query names of the same spelling, in this exact order.
        return createClient().sendExpress(expressCreateRequest.accessToken,expressCreateRequest.aftersales_bn,expressCreateRequest.corp_code,expressCreateRequest.logi_name,expressCreateRequest.logi_no,expressCreateRequest.receiver_address,expressCreateRequest.mobile).compose(responseTransformer());
    }

    /**
     * Sends only accessToken and name to member.basics.update. updateSex and updateBirthday hit
     * the same backend method with one other field each, so one profile field changes per call.
     */
    public Observable<UpdateNikeNameResponse> updateNickname(UpdateUserInfoRequest updateUserInfoRequest){
        return createClient().updateNickname(updateUserInfoRequest.accessToken,updateUserInfoRequest.name).compose(responseTransformer());
    }

    public Observable<SettingsResponse> getSetting(String settingname){
        // The only wrapper with no accessToken; settingname alone selects the setting.
        return createClient().getSetting(settingname).compose(responseTransformer());
    }

    public Observable<MineRateList> getRateList(String accessToken, int page_no, int page_size){
        // page_no and page_size pass through unchanged, with no range check on this side.
        return createClient().getRateList(accessToken,page_no,page_size).compose(responseTransformer());
    }

    public Observable<BooleanResponse> getWelcomeMessage(String accessToken, int shop_id, String rxPlatformUserId){
        // rxPlatformUserId is sent under the query name platform.
        return createClient().getWelcomeMessage(accessToken,shop_id,rxPlatformUserId).compose(responseTransformer());
    }

    public Observable<BooleanResponse> addFavoriteItem(String accessToken, String itemId)
    {
        return createClient().addFavoriteItem(accessToken,itemId).compose(responseTransformer());
    }

    public Observable<ComplaintDetail> getComplaintDetail(String accessToken, String oid, String complaintsId)
    {
        // Both the order id and the complaint id are sent, as oid and complaints_id.
        return createClient().getComplaintDetail(accessToken,oid,complaintsId).compose(responseTransformer());
    }

    public Observable<BooleanResponse> updateAddress(AddAddressRequest addAddressRequest)
    {
        // Same fields as addAddress plus addr_id, placed second to match updateAddress in
        // UserService; type is not sent.
        return createClient().updateAddress(addAddressRequest.accessToken,addAddressRequest.addr_id,addAddressRequest.area,addAddressRequest.addr,addAddressRequest.name,addAddressRequest.mobile,addAddressRequest.zip,addAddressRequest.def_addr).compose(responseTransformer());
    }

    public Observable<UpdateNikeNameResponse> updateSex(UpdateUserInfoRequest updateUserInfoRequest){
        return createClient().updateSex(updateUserInfoRequest.accessToken,updateUserInfoRequest.sex).compose(responseTransformer());
    }

    public Observable<UserInfoResponse> getUserInfo(String accessToken){
        return createClient().getUserInfo(accessToken).compose(responseTransformer());
    }

    public Observable<ComplainList> getComplaintList(String accessToken, int page_no, int page_size)
    {
        return createClient().getComplaintList(accessToken,page_no,page_size).compose(responseTransformer());
    }

    public Observable<BooleanResponse> setImAccount(String accessToken,int account_id, String v)
    {
        return createClient().setImAccount(accessToken,account_id,v).compose(responseTransformer());
    }

    public Observable<BooleanResponse> addFavoriteShop(String accessToken, String shopId)
    {
        return createClient().addFavoriteShop(accessToken,shopId).compose(responseTransformer());
    }

    public Observable<BooleanResponse> closeComplaint(String accessToken, String complaints_id, String buyer_close_reasons)
    {
        return createClient().closeComplaint(accessToken,complaints_id, buyer_close_reasons).compose(responseTransformer());
    }

    public Observable<Address> createAddress(AddAddressRequest addAddressRequest)
    {
        // Targets the same backend method as addAddress, but also sends type and yields the
        // created Address rather than a BooleanResponse.
        return createClient().createAddress(addAddressRequest.accessToken,addAddressRequest.area,addAddressRequest.addr,addAddressRequest.name,addAddressRequest.mobile,addAddressRequest.zip,addAddressRequest.type,addAddressRequest.def_addr).compose(responseTransformer());
    }

    public Observable<UpdateNikeNameResponse> updateBirthday(UpdateUserInfoRequest updateUserInfoRequest){
        return createClient().updateBirthday(updateUserInfoRequest.accessToken,updateUserInfoRequest.birthday).compose(responseTransformer());
    }

    public Observable<AddressList> getAddressList(String accessToken)
    {
        return createClient().getAddressList(accessToken).compose(responseTransformer());
    }

    public Observable<FavGoodsList> getFavoriteItemList(String accessToken, int page_no, int page_size)
    {
        return createClient().getFavoriteItemList(accessToken,page_no,page_size).compose(responseTransformer());
    }

    public Observable<BooleanResponse> deleteAddress(String accessToken, String addr_id)
    {
        return createClient().deleteAddress(accessToken,addr_id).compose(responseTransformer());
    }

    public Observable<TrackerList> getExpressTracker(String accessToken, String isp_code, String isp_id)
    {
        // isp_code is sent as logi_no and isp_id as corp_code, purely by position.
        return createClient().getExpressTracker(accessToken,isp_code,isp_id).compose(responseTransformer());
    }

    public Observable<ExpressList> getExpressList(String accessToken)
    {
        return createClient().getExpressList(accessToken).compose(responseTransformer());
    }

    public Observable<FavShopList> getFavoriteShopList(String accessToken, int page_no, int page_size)
    {
        return createClient().getFavoriteShopList(accessToken,page_no,page_size).compose(responseTransformer());
    }

    public Observable<BooleanResponse> setDefaultAddress(String accessToken, String addr_id)
    {
        return createClient().setDefaultAddress(accessToken,addr_id).compose(responseTransformer());
    }

    public Observable<FaverdResponse> checkFavorite(String accessToken, String id, String objectType)
    {
        return createClient().checkFavorite(accessToken,id,objectType).compose(responseTransformer());
    }

    public Observable<ImTokenResponse> getImToken(String accessToken){
        return createClient().getImToken(accessToken).compose(responseTransformer());
    }

    public Observable<BooleanResponse> removeFavoriteItem(String accessToken, String item_id)
    {
        return createClient().removeFavoriteItem(accessToken,item_id).compose(responseTransformer());
    }

    public Observable<TradeCount> getTradeCount(String accessToken){
        // The only wrapper using getTradeService, so its accessToken goes in a form body rather
        // than the query string.
        return getTradeService().getTradeCount(accessToken).compose(responseTransformer());
    }

    public Observable<BooleanResponse> removeFavoriteShop(String accessToken, String item_id)
    {
        // The argument is named item_id but is sent as shop_id.
        return createClient().removeFavoriteShop(accessToken,item_id).compose(responseTransformer());
    }

    public Observable<OfficialImResponse> getImAccount(String accessToken, String v){
        // getImAccount and getImHistory take the same arguments and return OfficialImResponse;
        // only the backend method differs.
        return createClient().getImAccount(accessToken,v).compose(responseTransformer());
    }

    public Observable<OfficialImResponse> getImHistory(String accessToken, String v){
        return createClient().getImHistory(accessToken,v).compose(responseTransformer());
    }
}
