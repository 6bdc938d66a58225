package com.jaltabex.goods.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.goods.http.model.FilterItems.FilterItems;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.HotGoods.HotGoodsList;
import com.jaltabex.goods.http.model.RateList.ReteList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every call hits the same /topapi path and picks the operation by the method query value.
 */
public interface GoodsApi {

	/**
	 * Primitive int values are always sent, so 0 goes out as a real value rather than being left
	 * out.
	 */
	@GET("/topapi?method=item.hot.goods.list")
	Observable<Response<HotGoodsList>> getHotGoodsList(
			@Query("page_no") int pageNo,
			@Query("page_size") int pageSize);

	/**
	 * Key spelling must stay as written: orderBy is camelCase while the other keys are snake_case.
	 * Price bounds are whole ints.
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
     * Takes the keywords under the same search_keywords key that item.search uses.
     */
    @GET("/topapi?method=item.filterItems")
    Observable<Response<FilterItems>> filterItems(@Query("search_keywords") String searchKeywords);


}
