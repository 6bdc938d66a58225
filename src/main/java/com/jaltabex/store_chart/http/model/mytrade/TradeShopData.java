/*
 * Data for the shop header row of a trade list entry: logo, name and status text. The tid, status
 * and row type come from BaseTradeData, and all three fields here have getters and setters.
 */
package com.jaltabex.store_chart.http.model.mytrade;

/**
 * The shop row above a trade's goods in the trade list.
 */
public class TradeShopData extends BaseTradeData {
    private String shop_logo;
    private String shop_name;
    private String status_desc;

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
