/*
 * Describes one order in the buyer's trade list: status code and text, payment data, shop,
 * delivery details, goods lines, item count and rating flags. Most accessors store and return a
 * field directly, but buyer_rate is stored as an int and read back as a boolean, and is_buyer_rate
 * has two read accessors returning the same field.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.util.List;

public class MyTradeData {
    /**
     * Raw rating value as received; only getBuyer_rate interprets it.
     */
    private int buyer_rate;

    /**
     * Cancel status as text, kept apart from status; nothing here keeps the two consistent.
     */
    private String cancel_status;
    private String created_time;
    private Delivery delivery;
    private boolean is_buyer_rate;
    /**
     * Goods lines of this order; null until setOrder is called.
     */
    private List<TradeGoods> order;
    private String pay_type;
    /**
     * Payment amount kept as text, so it must be parsed before any arithmetic.
     */
    private String payment;
    private String payment_id;
    private String receiver_mobile;

    /**
     * 店铺id
     */
    private int shop_id;
    private String shopname;
    /**
     * 订单状态 ACTIVE--有效（待付款）  WAIT_BUYER_CONFIRM--待发货
     * WAIT_SELLER_DELIVERY---待发货  WAIT_BUYER_CONFIRM---待收货
     * TRADE_FINISHED--已完成  TRADE_CLOSED---交易关闭
     * TRADE_CLOSED_BY_BACKEND---售后关闭  ADD--审核中
     * FAIL---失败  REFUSED---拒绝 CHECK---待核销
     */
    private String status;
    /**
     * 状态描述
     */
    private String status_desc;
    private String tid;
    /**
     * 商品数量
     */
    private int totalItem;
    /**
     * User id as an int; reads as 0 when never set.
     */
    private int user_id;

    /**
     * Returns true only when the stored value is exactly 1: after setBuyer_rate(1) it gives true,
     * while 0, 2 or -1 all give false. The setter takes the raw int.
     */
    public boolean getBuyer_rate() {
        return 1 == buyer_rate;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public String getCreated_time() {
        return created_time;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    /**
     * Returns the same field as isIs_buyer_rate, so the two always agree.
     */
    public boolean getIs_buyer_rate() {
        return is_buyer_rate;
    }

    public List<TradeGoods> getOrder() {
        return order;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPayment() {
        return payment;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getTid() {
        return tid;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Second reader of is_buyer_rate, giving the same result as getIs_buyer_rate.
     */
    public boolean isIs_buyer_rate() {
        return is_buyer_rate;
    }

    public void setBuyer_rate(int buyer_rate) {
        this.buyer_rate = buyer_rate;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setIs_buyer_rate(boolean is_buyer_rate) {
        this.is_buyer_rate = is_buyer_rate;
    }

    public void setOrder(List<TradeGoods> order) {
        this.order = order;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
