/*
 * After-sales request for one order line (tid, oid) with type, reason and description.
 * evidence_pic defaults to empty rather than null.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class ApplyAftersalesRequest
        extends BaseRequest {
  public String aftersales_type;
  public String description;
  //default ""
  public String evidence_pic = "";
  public String oid;
  public String reason;
  public String tid;

}
