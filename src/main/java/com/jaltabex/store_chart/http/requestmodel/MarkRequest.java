/*
 * Per-shop memo and shop id, both empty by default, without any BaseRequest fields.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class MarkRequest {

  public String memo = "";
  //商家id
  public String shop_id = "";

}
