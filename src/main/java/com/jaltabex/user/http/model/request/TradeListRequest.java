/*
 * Holds trade-list query values, defaulting to page 1, size 10 and empty fields.
 */
package com.jaltabex.user.http.model.request;

public class TradeListRequest {

    public String accessToken;
    public String status;
    public int page_no = 1;
    public int page_size = 10;
    public String fields = "";
}
