/*
 * Holds three independent int counters, each reading 0 until set. No total is derived, and none is
 * checked for negative values.
 */
package com.jaltabex.store_chart.http.model.coupon;

import java.io.Serializable;

public class MyCouponCountData implements Serializable {


    private int expire;


    private int no_use;


    private int used;

    public int getExpire() {
        return expire;
    }

    public int getNo_use() {
        return no_use;
    }

    public int getUsed() {
        return used;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setNo_use(int no_use) {
        this.no_use = no_use;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
