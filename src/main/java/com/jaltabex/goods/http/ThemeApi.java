/*
 * Declares the one theme.modules GET endpoint; the template name goes out under the key tmpl and
 * the modules come back wrapped in the framework Response.
 */
package com.jaltabex.goods.http;

import com.jaltabex.framework.http.Response;
import com.jaltabex.goods.http.model.HotTheme.ModulesListModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThemeApi {
    @GET("/topapi?method=theme.modules")
    Observable<Response<ModulesListModel>> getModules(@Query("tmpl") String tmpl);
}
