package com.jaltabex.framework.account.http.response;

import java.io.Serializable;

/**
 * The paging part of a list answer ("pagers": {"total": n}): how many items the whole list holds.
 */
public class CommonPagers implements Serializable {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
