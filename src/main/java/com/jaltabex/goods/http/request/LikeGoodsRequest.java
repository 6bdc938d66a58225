package com.jaltabex.goods.http.request;

/**
 * Goods like the one shown (itemId, its category path catId), cnt of them.
 */
public class LikeGoodsRequest {
    public String cid;
    public String imei;
    public String sceneType;
    public String userId;
    public String itemId;
    public String catId;
    public int cnt;
}
