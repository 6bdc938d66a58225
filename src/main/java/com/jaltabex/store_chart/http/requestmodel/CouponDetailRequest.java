/*
 * Paged coupon detail query. It does not extend BaseRequest, so it carries no token and no version
 * default.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class CouponDetailRequest {

  //优惠券编码
  public int coupon_id;
  public String orderBy;
  public int page_no;
  public int page_size;
  public String v;
}
