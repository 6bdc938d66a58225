package com.jaltabex.user.http.model.response.UserInfo;

/**
 * One favourite shop: its id, logo, name and how many goods it sells.
 */
public class FavShop {
    private int shop_id;
    private String shop_name;
    private String shop_logo;
    private int shop_quantity;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public int getShop_quantity() {
        return shop_quantity;
    }
}
