/*
 * Request to add a SKU or package to the cart. The empty-string defaults keep package_sku_ids and
 * obj_type non-null when unset.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class AddCartRequest
        extends BaseRequest {
  public int package_id;
  //default ""
  public String package_sku_ids = "";
  public int quantity;
  //default ""
  public String obj_type = "";
  public int sku_id;

}
