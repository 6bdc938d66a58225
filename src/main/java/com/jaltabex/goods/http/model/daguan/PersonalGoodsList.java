/*
 * Holds a list of hot goods paired with the request id that came with it; setters store values as
 * given and getters return them unchanged, including null.
 */
package com.jaltabex.goods.http.model.daguan;

import com.jaltabex.goods.http.model.HotGoods.HotGoods;

import java.util.List;

public class PersonalGoodsList {
    private List<HotGoods> goodsList;
    private String requestId;

    public List<HotGoods> getGoodsList() {
        return goodsList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setGoodsList(List<HotGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
