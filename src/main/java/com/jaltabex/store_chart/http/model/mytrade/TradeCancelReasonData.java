package com.jaltabex.store_chart.http.model.mytrade;

import java.util.List;

/**
 * Answer of trade.cancel.reason.get: the reasons a buyer may pick when cancelling.
 */
public class TradeCancelReasonData {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
