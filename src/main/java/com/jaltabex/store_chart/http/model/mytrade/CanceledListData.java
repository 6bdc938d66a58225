/*
 * Holds one page of cancelled orders: currency symbol settings, the cancelled entries and the
 * paging information. Each is reached through plain accessors that store and return references
 * without checks.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.io.Serializable;
import java.util.List;

/**
 * 已取消列表数据
 */
public class CanceledListData implements Serializable {
    private CurSymbol cur_symbol;
    /**
     * Each entry is one cancelled order carrying its own list of sub-order rows.
     */
    private List<CanceledListDataInfo> list;
    private CommonPagers pagers;

    public CurSymbol getCur_symbol() {
        return cur_symbol;
    }

    public void setCur_symbol(CurSymbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public List<CanceledListDataInfo> getList() {
        return list;
    }

    public void setList(List<CanceledListDataInfo> list) {
        this.list = list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }
}
