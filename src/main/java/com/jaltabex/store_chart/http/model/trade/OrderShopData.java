package com.jaltabex.store_chart.http.model.trade;

/**
 * The shop row above a shop's goods on the checkout page.
 */
public class OrderShopData extends BaseOrderData {
    private String shop_logo;
    private String shop_name;

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
