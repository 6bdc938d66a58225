/*
 * Plain int fields for one cart line's check state, promotion and quantity, without BaseRequest
 * fields.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class UpdateGoodsRequest {
  public int cart_id;
  public int selected_promotion;
  public int is_checked;
  public int totalQuantity;
}
