package com.jaltabex.goods.http.model.HotGoods;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

//热卖商品列表
public class HotGoodsList {

    private CommonPagers pagers;

    /**
     * Package-private, unlike pagers. It stays null until set, so check it before iterating.
     */
    List<HotGoods> list;

    /**
     * The recommender's answers (like goods) carry their goods here, with the requestId they were
     * chosen under.
     */
    private List<HotGoods> goodsList;
    private String requestId;

    public List<HotGoods> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setList(List<HotGoods> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

    public List<HotGoods> getGoodsList() {
        return goodsList;
    }

    public String getRequestId() {
        return requestId;
    }
}
