/*
 * Cart update request carrying an obj_type and the changed entries as a JSONArray.
 */
package com.jaltabex.store_chart.http.requestmodel;

import org.json.JSONArray;

public class UpdateCartRequest
        extends BaseRequest {
  public String obj_type;
  public JSONArray cart_params;

}
