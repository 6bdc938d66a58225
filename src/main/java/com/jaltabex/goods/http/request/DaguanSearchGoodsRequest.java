package com.jaltabex.goods.http.request;

/**
 * The recommender's search: filter "cateid:l1_l2_l3", range "price>=a+price<=b", sortField with
 * orderBy "0" ascending or "1" descending.
 */
public class DaguanSearchGoodsRequest {
    public String userId;
    public String keyword;
    public String filter;
    public String range;
    public String pageNo;
    public String sortField;
    public String orderBy;
    public String sceneType;
    public String imei;
    public String cid;
}
