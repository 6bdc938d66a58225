package com.jaltabex.goods.http.request;

/**
 * The recommender's hot search words: who asks (user, device) and how many words.
 */
public class HotWordsRequest {
    public String cid;
    public String imei;
    public String sceneType;
    public String userId;
    public int cnt;
}
