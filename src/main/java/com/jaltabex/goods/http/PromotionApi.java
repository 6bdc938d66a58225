/*
 * Declares the two promotion endpoints, activity detail and page info, as GET requests on /topapi
 * whose results ActiveHttpService unwraps from the framework Response.
 */
package com.jaltabex.goods.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.goods.http.model.ActiveDetail.ActiveDetails;
import com.jaltabex.goods.http.model.PromotionPageInfo.PageInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PromotionApi {

    /**
     * The Java parameter is formulaOrderBy but the query key is orderBy; activity_id and the
     * paging values are ints and so always sent.
     */
    @GET("/topapi?method=promotion.activity.detail")
    Observable<Response<ActiveDetails>> getActivityDetail(
            @Query("activity_id") int activityId,
            @Query("page_no") int pageNo,
            @Query("page_size") int pageSize,
            @Query("orderBy") String formulaOrderBy,
            @Query("info_fields") String infoFields,
            @Query("item_fields") String itemFields);

    @GET("/topapi?method=promotion.page.info")
    Observable<Response<PageInfo>> getPageInfo(
            @Query("page_id") int pageId,
            @Query("fields") String fields);
}
