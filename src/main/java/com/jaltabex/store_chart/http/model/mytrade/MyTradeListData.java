package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;
import java.util.List;

/**
 *订单列表信息
 */
public class MyTradeListData implements Serializable {

    /**
     * Currency format that applies to the payment strings in list.
     */
    private CurSymbol cur_symbol;
    /**
     * 订单列表
     */
    private List<MyTradeData> list;
    private Pagers pagers;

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

    public Pagers getPagers() {
        return pagers;
    }

    public void setPagers(Pagers pagers) {
        this.pagers = pagers;
    }
}
