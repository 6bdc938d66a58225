/*
 * Request naming the cart entries to remove through the cart_id string.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class DeleteCartRequest
        extends BaseRequest {
  public String cart_id;

}
