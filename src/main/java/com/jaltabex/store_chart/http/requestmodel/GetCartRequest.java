/*
 * Cart fetch request that adds only a platform string to BaseRequest.
 */
package com.jaltabex.store_chart.http.requestmodel;

public class GetCartRequest
        extends BaseRequest {

  public String platform;

}
