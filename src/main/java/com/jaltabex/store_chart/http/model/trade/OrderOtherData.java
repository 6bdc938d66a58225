/*
 * Holds the extra per-shop order fields: buyer message, coupon lists and the coupon chosen,
 * shipping, shop name and id, counts and payment text. Every member is a plain accessor except
 * setPost_fee, which parses text into the double field and returns the stored value.
 */
package com.jaltabex.store_chart.http.model.trade;

public class OrderOtherData extends BaseOrderData {
    private String buyerMsg;
    /**
     * Holds the whole enabled and disabled split, while selectCouponPos, couponStr and useCoupon
     * record the choice in separate fields that nothing here keeps in step.
     */
    private CouponListInfo couponDataList;
    private String couponStr;
    private int itemNum;
    private String payment;
    /**
     * Stored as a double although its setter accepts text, so getPost_fee and setPost_fee use
     * different value types.
     */
    private double post_fee;
    private int quantity;
    /**
     * A plain int with no bounds of its own; it defaults to 0.
     */
    private int selectCouponPos;
    private ShippingData shipping;
    private String shopName;
    private int shop_id;
    private int skuId;
    private int store;
    private boolean useCoupon;

    public String getBuyerMsg() {
        return this.buyerMsg;
    }

    public CouponListInfo getCouponDataList() {
        return this.couponDataList;
    }

    public String getCouponStr() {
        return this.couponStr;
    }

    public int getItemNum() {
        return this.itemNum;
    }

    public String getPayment() {
        return this.payment;
    }

    public double getPost_fee() {
        return this.post_fee;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public int getSelectCouponPos() {
        return this.selectCouponPos;
    }

    public ShippingData getShipping() {
        return this.shipping;
    }

    public String getShopName() {
        return this.shopName;
    }

    public int getShop_id() {
        return this.shop_id;
    }

    public int getSkuId() {
        return this.skuId;
    }

    public int getStore() {
        return this.store;
    }

    public boolean isUseCoupon() {
        return this.useCoupon;
    }

    public void setBuyerMsg(String buyerMsg) {
        this.buyerMsg = buyerMsg;
    }

    public void setCouponDataList(CouponListInfo couponDataList) {
        this.couponDataList = couponDataList;
    }

    public void setCouponStr(String couponStr) {
        this.couponStr = couponStr;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    // Parses the fee text; unparsable or null input yields 0.
    public double setPost_fee(String post_fee) {
        // Double.valueOf accepts surrounding whitespace and exponent forms, so " 8.5 " stores 8.5
        // and "1e2" stores 100.0, and "NaN" is stored as NaN rather than 0. Text such as "8,5" or
        // "" throws and reaches the catch.
        try {
            this.post_fee = Double.valueOf(post_fee).doubleValue();
            return this.post_fee;
        } catch (Exception ex) {
            // Resetting to 0.0 keeps a bad value from leaving the previous fee in place, and the
            // same 0.0 is returned to the caller.
            this.post_fee = 0.0;
            return this.post_fee;
        }
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelectCouponPos(int selectCouponPos) {
        this.selectCouponPos = selectCouponPos;
    }

    public void setShipping(ShippingData shipping) {
        this.shipping = shipping;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }
}
