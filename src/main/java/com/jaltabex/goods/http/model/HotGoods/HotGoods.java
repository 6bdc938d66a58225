/*
 * Holds one entry of a hot-selling goods list as plain fields with getters and setters. No method
 * computes or checks anything, so each value comes back exactly as it was last stored. Ids and
 * counters are ints, while prices and sold quantity are kept as text.
 */
package com.jaltabex.goods.http.model.HotGoods;

import java.util.List;

//热卖列表 (item)
public class HotGoods {

    private int buy_baseval;
    private String image_default_id;
    private int item_id;
    /**
     * Prices are strings, so a caller must parse them before comparing or adding them; an unset
     * price is null, not zero.
     */
    private String mkt_price;
    private String price;
    private int rand_num;
    private String sold_quantity;
    private String title;
    /**
     * coupon_list and store have getters but no setters in this class, so they stay null and 0
     * unless they are filled without going through these methods.
     */
    private List<String> coupon_list;
    private int store;
    private String requestId;

    public int getBuy_baseval() {
        return buy_baseval;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public String getPrice() {
        return price;
    }

    public int getRand_num() {
        return rand_num;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setBuy_baseval(int buy_baseval) {
        this.buy_baseval = buy_baseval;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRand_num(int rand_num) {
        this.rand_num = rand_num;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getCoupon_list() {
        return coupon_list;
    }

    public int getStore() {
        return store;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
