/*
 * Wraps a list of MineRate records with a CommonPagers value, both stored by reference and null
 * until set.
 */
package com.jaltabex.user.http.model.response.MineRateList;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

/**
 * @func 评价列表
 */
public class MineRateList {
    //集合
    private List<MineRate> list;
    //分页
    private CommonPagers pagers;

    /**
     * Returns the stored list itself, so edits made through it change this object's contents.
     */
    public List<MineRate> getList() {
        return list;
    }

    public void setList(List<MineRate> list) {
        this.list = list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }
}
