/*
 * Paged order list query; fields and status default to empty strings rather than null.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class MyTradeListRequest
        extends BaseRequest {
  public String fields = "";
  public int page_no;
  public int page_size;
  public String status = "";

}
