/*
 * Holds one page of the buyer's orders: currency symbol settings, the order entries and the paging
 * information, with plain accessors that store and return references unchanged.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.io.Serializable;
import java.util.List;

/**
 *订单列表信息
 */
public class MyTradeListData implements Serializable {

    private CurSymbol cur_symbol;
    /**
     * 订单列表
     */
    private List<MyTradeData> list;
    /**
     * Paging information for this page; null until set.
     */
    private CommonPagers pagers;

    public CurSymbol getCur_symbol() {
        return cur_symbol;
    }

    public void setCur_symbol(CurSymbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public List<MyTradeData> getList() {
        return list;
    }

    public void setList(List<MyTradeData> list) {
        this.list = list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }
}
