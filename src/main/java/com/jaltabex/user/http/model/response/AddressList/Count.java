/*
 * Holds two int counters, both 0 until set; neither setter checks one against the other, so
 * nowcount may exceed maxcount.
 */
package com.jaltabex.user.http.model.response.AddressList;

public class Count {

    private int maxcount;
    private int nowcount;

    public int getMaxcount() {
        return maxcount;
    }

    public int getNowcount() {
        return nowcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    public void setNowcount(int nowcount) {
        this.nowcount = nowcount;
    }
}
