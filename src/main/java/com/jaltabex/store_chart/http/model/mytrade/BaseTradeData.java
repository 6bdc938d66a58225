package com.jaltabex.store_chart.http.model.mytrade;

/**
 * A row of the trade list: type 0 shop, 1 goods, 2 the trade's footer; each row keeps its
 * trade's tid and status.
 */
public class BaseTradeData {
    private String tid;
    private String status;
    private int type;

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
