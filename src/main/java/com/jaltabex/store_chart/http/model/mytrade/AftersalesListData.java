/*
 * Holds one page of after-sales list results: currency symbol settings, the entries for the page
 * and the paging information. Each value goes through a plain getter and setter pair that stores
 * and returns the reference unchanged, with no checks.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.io.Serializable;
import java.util.List;

public class AftersalesListData implements Serializable {
    private CurSymbol cur_symbol;
    /**
     * Null until setList is called; an empty page may arrive as null or as an empty list, so
     * readers should handle both.
     */
    private List<AftersalesListDataInfo> list;
    private CommonPagers pagers;

    public CurSymbol getCur_symbol() {
        return cur_symbol;
    }

    public void setCur_symbol(CurSymbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public List<AftersalesListDataInfo> getList() {
        return list;
    }

    public void setList(List<AftersalesListDataInfo> list) {
        this.list = list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }
}
