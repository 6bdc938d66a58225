package com.jaltabex.goods.http.request;

/**
 * Words that complete what the user is typing (keyword), for this user and device.
 */
public class SearchSuggestRequest {
    public String cid;
    public String imei;
    public String sceneType;
    public String userId;
    public String keyword;
    public int cnt;
}
