/*
 * Shared request fields: mode defaults to "cart", addr_id to empty and v to "v1".
 */
package com.jaltabex.store_chart.http.requestmodel;

import com.jaltabex.framework.account.AccountManager;

public class BaseRequest {
  //default cart
  public String mode = "cart";
  //default ""
  public String addr_id = "";
  public String accessToken;
  public String v = "v1";

  /**
   * The token is read once at construction, so a request keeps whatever token was current when it
   * was built.
   */
  public BaseRequest() {
    accessToken = AccountManager.instance.getAccessToken();
  }

}
