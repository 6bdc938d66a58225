/*
 * Wraps four endpoint interfaces (goods, theme, category, promotion) behind one shared service
 * whose calls return RxJava Observables of the bare model rather than the framework Response
 * wrapper. Each public instance method picks an interface through a private static helper, which
 * calls create2 on the lazily built singleton. It then forwards the fields of its arguments
 * positionally to the matching endpoint method. Composing responseTransformer is what turns the
 * endpoint's Observable<Response<T>> into the Observable<T> the method declares.
 */
package com.jaltabex.goods.http;

import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.http.ApiClient;
import com.jaltabex.goods.http.model.BarrageList;
import com.jaltabex.goods.http.model.ActiveDetail.ActiveDetails;
import com.jaltabex.goods.http.model.Category.CategorysList;
import com.jaltabex.goods.http.model.FilterItems.FilterItems;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.HotGoods.HotGoodsList;
import com.jaltabex.goods.http.model.HotTheme.ModulesListModel;
import com.jaltabex.goods.http.model.PromotionPageInfo.PageInfo;
import com.jaltabex.goods.http.model.HotWords;
import com.jaltabex.goods.http.model.RateList.ReteList;
import com.jaltabex.goods.http.model.ScreenData;
import com.jaltabex.goods.http.model.SearchSuggestWords;
import com.jaltabex.goods.http.model.Shop.ShopDetail;
import com.jaltabex.goods.http.model.daguan.PersonalGoodsList;
import com.jaltabex.goods.http.params.ActiveDetailRequest;
import com.jaltabex.goods.http.params.GoodsSearchParams;
import com.jaltabex.goods.http.params.RateListParams;
import com.jaltabex.goods.http.request.DaguanSearchGoodsRequest;
import com.jaltabex.goods.http.request.GoodsListRequest;
import com.jaltabex.goods.http.request.HotWordsRequest;
import com.jaltabex.goods.http.request.LikeGoodsRequest;
import com.jaltabex.goods.http.request.PersonalGoodsRequest;
import com.jaltabex.goods.http.request.SearchSuggestRequest;

import io.reactivex.Observable;

public class ActiveHttpService extends ApiClient {

	/**
	 * Created on the first getInstance call and then reused by every static api helper.
	 */
	private static ActiveHttpService instance;

	/**
	 * Double-checked creation: the outer null test skips the lock once the instance exists, and
	 * the inner test under the class lock stops two threads that both saw null from each building
	 * a service.
	 */
	public static ActiveHttpService getInstance() {
		if (instance == null) {
			synchronized (ActiveHttpService.class) {
				if (instance == null) {
					instance = new ActiveHttpService();
				}
			}
		}
		return instance;
	}

	/**
	 * No proxy is cached here; each request method gets its GoodsApi by calling create2 again on
	 * the singleton.
	 */
	private static GoodsApi goodsApi() {
		return getInstance().create2(GoodsApi.class);
	}

	private static ThemeApi themeApi() {
		return getInstance().create2(ThemeApi.class);
	}

	private static CategoryApi categoryApi() {
		return getInstance().create2(CategoryApi.class);
    }

    private static PromotionApi promotionApi() {
        return getInstance().create2(PromotionApi.class);
    }

    /**
     * The fields value is always the literal "*", so callers control only the page id.
     */
    public Observable<PageInfo> getPromotionPage(int pageId) {
        return promotionApi().getPageInfo(pageId, "*")
                .compose(responseTransformer());
    }

    public Observable<HotGoodsList> getHotGoods(int pageNo, int pageSize) {
        return goodsApi().getHotGoodsList(pageNo, pageSize)
                .compose(responseTransformer());
    }

    /**
     * With ActiveDetailRequest defaults this asks for page 1 of 10 items with empty orderBy,
     * info_fields and item_fields; activityId has no default beyond int zero.
     */
    public Observable<ActiveDetails> getActiveDetail(ActiveDetailRequest params) {
        return promotionApi().getActivityDetail(params.activityId, params.pageNo, params.pageSize, params.orderBy,
                params.infoFields, params.itemFields).compose(responseTransformer());
    }

    /**
     * All fifteen values are positional, so their order must follow searchItems exactly; many are
     * ints, so swapping two such as catId and virtualCatId still compiles but sends each under the
     * other's query key.
     */
    public Observable<GoodsList> searchGoods(GoodsSearchParams params) {
        return goodsApi().searchItems(params.minPrice, params.maxPrice, params.itemId, params.shopId,
                params.searchShopCatId, params.catId, params.virtualCatId, params.brandId, params.propIndex,
                params.searchKeywords, params.isSelfshop, params.pageNo, params.pageSize, params.orderBy,
                params.fields).compose(responseTransformer());
    }

    /**
     * A fresh RateListParams yields rate_type 0, page_no 1 and page_size 20; itemId must be set or
     * 0 is sent.
     */
    public Observable<ReteList> getRateList(RateListParams params) {
        return goodsApi().getRateList(params.itemId, params.rateType, params.pageNo, params.pageSize)
                .compose(responseTransformer());
    }

    public Observable<ModulesListModel> getThemeModules(String templ) {
        return themeApi().getModules(templ)
                .compose(responseTransformer());
    }

    public Observable<GoodsDetails> getGoodsDetail(int goodsId) {
        return goodsApi().getItemDetail(goodsId)
                .compose(responseTransformer());
    }

    public Observable<FilterItems> getFilterItems(String keywords) {
        return goodsApi().filterItems(keywords)
                .compose(responseTransformer());
    }

	public Observable<CategorysList> getCategories() {
        return categoryApi().getItemCategory()
                .compose(responseTransformer());
	}

    public Observable<BarrageList> getBarrageList() {
        return goodsApi().getBarrageList()
                .compose(responseTransformer());
    }

    public Observable<ScreenData> getScreenData() {
        return goodsApi().getScreenData()
                .compose(responseTransformer());
    }

    /**
     * Hot words and search suggestions send the same five request fields in the same order;
     * getSearchSuggest only adds the keyword.
     */
    public Observable<HotWords> getHotWords(HotWordsRequest request) {
        return goodsApi().getHotWords(request.cid, request.imei, request.sceneType, request.userId, request.cnt)
                .compose(responseTransformer());
    }

    public Observable<SearchSuggestWords> getSearchSuggest(SearchSuggestRequest request) {
        return goodsApi().getSearchSuggest(request.cid, request.imei, request.sceneType, request.userId, request.cnt,
                request.keyword).compose(responseTransformer());
    }

    public Observable<ShopDetail> getShopDetail(String shopId, String accessToken) {
        return goodsApi().getShopDetail(shopId, accessToken)
                .compose(responseTransformer());
    }

    public Observable<BooleanResponse> getItemIm(String accessToken, int itemId, int shopId, String v) {
        return goodsApi().getItemIm(accessToken, itemId, shopId, v)
                .compose(responseTransformer());
    }

    public Observable<GoodsList> getGoodsList(GoodsListRequest request) {
        return goodsApi().getGoodsList(request.userId, request.imei, request.cid, request.catId, request.sceneType,
                request.pageNo).compose(responseTransformer());
    }

    /**
     * Ten request fields go in the order searchDaguanGoods declares them, which differs from the
     * order getGoodsList uses for the same userId, imei, cid and sceneType values.
     */
    public Observable<GoodsList> searchDaguanGoods(DaguanSearchGoodsRequest request) {
        return goodsApi().searchDaguanGoods(request.userId, request.keyword, request.filter, request.range, request.pageNo,
                request.sortField, request.orderBy, request.sceneType, request.imei, request.cid)
                .compose(responseTransformer());
    }

    public Observable<PersonalGoodsList> getPersonalGoods(PersonalGoodsRequest request) {
        return goodsApi().getPersonalGoods(request.userId, request.sceneType, request.isFirst, request.imei, request.cid)
                .compose(responseTransformer());
    }

    /**
     * Liked goods share the HotGoodsList model returned by getHotGoods.
     */
    public Observable<HotGoodsList> getLikeGoods(LikeGoodsRequest request) {
        return goodsApi().getLikeGoods(request.cid, request.imei, request.sceneType, request.userId, request.itemId,
                request.catId, request.cnt).compose(responseTransformer());
    }
}
