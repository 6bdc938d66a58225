/*
 * Data for the shop header row of an after-sales entry: logo, name and status text, on top of
 * whatever BaseAftersalesData carries. Name and status text can be read back; the logo is only
 * written.
 */
package com.jaltabex.store_chart.http.model.mytrade;

/**
 * The shop row above an after-sales record's goods in the after-sales list.
 */
public class AftersalesShopData extends BaseAftersalesData {
    private String shop_logo;
    private String shop_name;
    private String status_desc;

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
