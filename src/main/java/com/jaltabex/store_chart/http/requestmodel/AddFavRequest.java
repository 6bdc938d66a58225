/*
 * Adds only a cart_params JSONArray, null until set, to the shared BaseRequest fields.
 */
package com.jaltabex.store_chart.http.requestmodel;

import org.json.JSONArray;

public class AddFavRequest
        extends BaseRequest {
  public JSONArray cart_params;

}
