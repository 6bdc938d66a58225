/*
 * Pairs one page of Complain entries with a CommonPagers object; both fields stay null until their
 * setters run, and the list reference is stored as given, not copied.
 */
package com.jaltabex.user.http.model.response.complain;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

public class ComplainList {
    private List<Complain> list;
    private CommonPagers pagers;

    public List<Complain> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setList(List<Complain> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }
}
