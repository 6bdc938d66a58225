/*
 * Declares the single GET endpoint that returns the item category list wrapped in the framework
 * Response.
 */
package com.jaltabex.goods.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.goods.http.model.Category.CategorysList;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CategoryApi {

	@GET("/topapi?method=category.itemCategory")
    Observable<Response<CategorysList>> getItemCategory();
}
