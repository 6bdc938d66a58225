/*
 * Declares goods, search, recommendation, shop and messaging endpoints as GET requests on /topapi,
 * where the method query value in each path picks the operation and every @Query argument adds a
 * further key. Every method returns an Observable of the framework Response around its model,
 * which ActiveHttpService unwraps. Query keys mix snake_case such as page_no with camelCase such
 * as pageNo and userId, so a key must match what its endpoint expects rather than a common style.
 */
package com.jaltabex.goods.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.Response;
import com.jaltabex.goods.http.model.BarrageList;
import com.jaltabex.goods.http.model.FilterItems.FilterItems;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.HotGoods.HotGoodsList;
import com.jaltabex.goods.http.model.HotWords;
import com.jaltabex.goods.http.model.RateList.ReteList;
import com.jaltabex.goods.http.model.ScreenData;
import com.jaltabex.goods.http.model.SearchSuggestWords;
import com.jaltabex.goods.http.model.Shop.ShopDetail;
import com.jaltabex.goods.http.model.daguan.PersonalGoodsList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoodsApi {

	/**
	 * Paging here uses page_no and page_size; the recommend endpoints below that page use pageNo
	 * and send no page size.
	 */
	@GET("/topapi?method=item.hot.goods.list")
	Observable<Response<HotGoodsList>> getHotGoodsList(
			@Query("page_no") int pageNo,
			@Query("page_size") int pageSize);

	/**
	 * Int arguments are always sent, so an unset GoodsSearchParams gives min_price=0 and
	 * max_price=0 along with zero ids; the Java name propId goes out under prop_index, and this
	 * key is orderBy, not order_by.
	 */
	@GET("/topapi?method=item.search")
	Observable<Response<GoodsList>> searchItems(
			@Query("min_price") int minPrice,
			@Query("max_price") int maxPrice,
			@Query("item_id") String itemId,
			@Query("shop_id") int shopId,
			@Query("search_shop_cat_id") int searchShopCatId,
			@Query("cat_id") int catId,
			@Query("virtual_cat_id") int virtualCatId,
			@Query("brand_id") int brandId,
			@Query("prop_index") String propId,
			@Query("search_keywords") String searchKeywords,
			@Query("is_selfshop") String isSelfShop,
			@Query("page_no") int pageNo,
			@Query("page_size") int pageSize,
			@Query("orderBy") String orderBy,
			@Query("fields") String fields);

	//获取商品详情
	@GET("/topapi?method=item.detail")
    Observable<Response<GoodsDetails>> getItemDetail(@Query("item_id") int itemId);

	//获取商品评价
	@GET("/topapi?method=item.rate.list")
    Observable<Response<ReteList>> getRateList(
			@Query("item_id") int itemId, 
			@Query("rate_type") int rateType,
			@Query("page_no") int pageNo,
			@Query("page_size") int pageSize);

    /**
     * Takes the same search_keywords key as item.search, so the same keyword string can be passed
     * to both.
     */
    @GET("/topapi?method=item.filterItems")
    Observable<Response<FilterItems>> filterItems(@Query("search_keywords") String searchKeywords);

    //弹幕：谁买了什么
    @GET("/topapi?method=item.barrage.list")
    Observable<Response<BarrageList>> getBarrageList();

    //首页弹窗
    @GET("/topapi?method=theme.popup.screen")
    Observable<Response<ScreenData>> getScreenData();

    /**
     * cnt is a primitive and always sent; the four strings share their key names and order with
     * item.search.suggest.
     */
    @GET("/topapi?method=item.search.hotwords")
    Observable<Response<HotWords>> getHotWords(@Query("cid") String cid, @Query("imei") String imei,
            @Query("sceneType") String sceneType, @Query("userId") String userId, @Query("cnt") int cnt);

    @GET("/topapi?method=item.search.suggest")
    Observable<Response<SearchSuggestWords>> getSearchSuggest(@Query("cid") String cid, @Query("imei") String imei,
            @Query("sceneType") String sceneType, @Query("userId") String userId, @Query("cnt") int cnt,
            @Query("keyword") String keyword);

    /**
     * shop_id is a String here but an int in member.im.item, so callers holding one form must
     * convert for the other.
     */
    @GET("/topapi?method=shop.detail")
    Observable<Response<ShopDetail>> getShopDetail(@Query("shop_id") String shopId, @Query("accessToken") String accessToken);

    //咨询商品：shop_id 为被咨询的店铺
    @GET("/topapi?method=member.im.item")
    Observable<Response<BooleanResponse>> getItemIm(@Query("accessToken") String accessToken, @Query("item_id") int itemId,
            @Query("shop_id") int shopId, @Query("v") String v);

    /**
     * pageNo is an int here but a String in item.recommend.search.
     */
    @GET("/topapi?method=item.recommend.category")
    Observable<Response<GoodsList>> getGoodsList(@Query("userId") String userId, @Query("imei") String imei,
            @Query("cid") String cid, @Query("catId") String catId, @Query("sceneType") String sceneType,
            @Query("pageNo") int pageNo);

    /**
     * Every argument is a String, including pageNo, so a page number must be formatted before the
     * call.
     */
    @GET("/topapi?method=item.recommend.search")
    Observable<Response<GoodsList>> searchDaguanGoods(@Query("userId") String userId, @Query("keyword") String keyword,
            @Query("filter") String filter, @Query("range") String range, @Query("pageNo") String pageNo,
            @Query("sortField") String sortField, @Query("orderBy") String orderBy, @Query("sceneType") String sceneType,
            @Query("imei") String imei, @Query("cid") String cid);

    /**
     * isFirst is sent as a String; this endpoint takes no page number or count.
     */
    @GET("/topapi?method=item.recommend.personal")
    Observable<Response<PersonalGoodsList>> getPersonalGoods(@Query("userId") String userId, @Query("sceneType") String sceneType,
            @Query("isFirst") String isFirst, @Query("imei") String imei, @Query("cid") String cid);

    /**
     * itemId and catId are Strings here though item.detail and item.rate.list take an int item_id.
     */
    @GET("/topapi?method=item.recommend.like")
    Observable<Response<HotGoodsList>> getLikeGoods(@Query("cid") String cid, @Query("imei") String imei,
            @Query("sceneType") String sceneType, @Query("userId") String userId, @Query("itemId") String itemId,
            @Query("catId") String catId, @Query("cnt") int cnt);
}
