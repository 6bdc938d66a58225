package com.jaltabex.goods.http.request;

/**
 * The recommender's goods of a category: catId is the category path "l1", "l1_l2" or "l1_l2_l3".
 */
public class GoodsListRequest {
    public String userId;
    public String imei;
    public String cid;
    public String catId;
    public String sceneType;
    public int pageNo;
}
