package com.jaltabex.goods.http.request;

/**
 * The recommender's personal feed for a scene (android_home, android_suggest); isFirst "1" on the
 * first page.
 */
public class PersonalGoodsRequest {
    public String userId;
    public String sceneType;
    public String isFirst;
    public String imei;
    public String cid;
}
