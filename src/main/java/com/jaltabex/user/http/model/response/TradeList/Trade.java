/*
 * Holds one trade as fourteen plain fields, including a list of TradeOrder entries, with a getter
 * and setter per field and no other logic. Setters store values as given, so fields that look
 * derived are not kept in step with the data they appear to summarise. Numbers default to 0, and
 * strings and the list default to null.
 */
package com.jaltabex.user.http.model.response.TradeList;

import java.util.List;

public class Trade {

    /**
     * buyer_rate (int) and is_buyer_rate (boolean) are separate fields; setting one never changes
     * the other.
     */
    private int buyer_rate;
    private String cancel_status;
    private long created_time;
    private boolean is_buyer_rate;
    /**
     * Stored by reference without copying, and null until set.
     */
    private List<TradeOrder> order;
    private String pay_type;
    private String payment;
    private int shop_id;
    private String shopname;
    private String status;
    private String status_desc;
    private long tid;
    /**
     * totalItem is stored as given and is not computed from the order list, so it can differ from
     * order.size().
     */
    private int totalItem;
    private int user_id;

    public int getBuyer_rate() {
        return buyer_rate;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public long getCreated_time() {
        return created_time;
    }

    /**
     * Under JavaBeans naming this get-prefixed boolean getter yields the property is_buyer_rate,
     * distinct from the buyer_rate property of the int field.
     */
    public boolean getIs_buyer_rate() {
        return is_buyer_rate;
    }

    public List<TradeOrder> getOrder() {
        return order;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPayment() {
        return payment;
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

    public long getTid() {
        return tid;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBuyer_rate(int buyer_rate) {
        this.buyer_rate = buyer_rate;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setIs_buyer_rate(boolean is_buyer_rate) {
        this.is_buyer_rate = is_buyer_rate;
    }

    public void setOrder(List<TradeOrder> order) {
        this.order = order;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayment(String payment) {
        this.payment = payment;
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

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
