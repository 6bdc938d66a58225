/*
 * Holds one page of hot goods together with its paging info; the fields are only stored and
 * returned with no checks, so either can be null until set.
 */
package com.jaltabex.goods.http.model.daguan;

import com.jaltabex.framework.account.http.response.CommonPagers;
import com.jaltabex.goods.http.model.HotGoods.HotGoods;

import java.util.List;

public class DaguanHotGoodsList {
    private List<HotGoods> list;
    private CommonPagers pagers;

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
}
