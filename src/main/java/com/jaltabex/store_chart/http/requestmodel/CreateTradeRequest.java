/*
 * Order-creation request built on BaseRequest, with mark and shipping_type as JSON arrays. Its own
 * addr_id field hides the inherited one, so a BaseRequest reference reads the parent's field
 * instead.
 */
package com.jaltabex.store_chart.http.requestmodel;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateTradeRequest
        extends BaseRequest {
  //default ""
  public String addr_id = "";
  //default ""
  public String invoice_type = "";
  //default ""
  public String md5_cart_info = "";
  public JSONArray mark;
  //default ""
  public String source_from = "";
  //default ""
  public String payment_type = "";
  public String pay_app_id;
  public JSONArray shipping_type;
  public int use_points;
  //构造发票的内容
  public JSONObject invoice_content;

}
