/*
 * Holds one page of goods results: a Cur_symbol, a request id, paging data in CommonPagers, and
 * two separate lists of GoodsInfo.
 */
package com.jaltabex.goods.http.model.Goods;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

public class GoodsList {
    private Cur_symbol cur_symbol;
    /**
     * Kept apart from the requestId each GoodsInfo carries; nothing here copies it into the items.
     */
    private String requestId;
    private List<GoodsInfo> list;
    private CommonPagers pagers;
    /**
     * Separate from list: getGoodsList/setGoodsList and getList/setList read and write different
     * fields, so setting one leaves the other unchanged.
     */
    private List<GoodsInfo> goodsList;

    public Cur_symbol getCur_symbol() {
        return cur_symbol;
    }

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfo> listX) {
        this.goodsList = listX;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setCur_symbol(Cur_symbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setList(List<GoodsInfo> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
