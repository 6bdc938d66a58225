/*
 * Paged coupon list query for the user, filterable by validity, shop and platform; fields is empty
 * by default.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class MyCouponListRequest
        extends BaseRequest {

  //默认为空
  public String fields = "";
  public int is_valid;
  public String orderBy;
  public int page_no;
  public int page_size;
  public String platform;
  //商家id
  public String shop_id;

}
