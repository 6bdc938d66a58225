/*
 * Looks up one after-sales record by aftersales_bn and oid; fields defaults to empty.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class TradeAftersalesDetailRequest
        extends BaseRequest {
  public String aftersales_bn;
  public String fields = "";
  public String oid;

}
