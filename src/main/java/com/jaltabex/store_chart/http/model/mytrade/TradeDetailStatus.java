package com.jaltabex.store_chart.http.model.mytrade;

/**
 * The status banner of a trade's detail: its title and the line under it.
 */
public class TradeDetailStatus {
    private String status;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
