/*
 * Trade total query with shipping choices; its addr_id hides BaseRequest's field of the same name.
 */
package com.jaltabex.store_chart.http.requestmodel;

import org.json.JSONArray;

public class TradeTotalRequest
        extends BaseRequest {
  public JSONArray shipping_type;
  public String addr_id = "";

}
