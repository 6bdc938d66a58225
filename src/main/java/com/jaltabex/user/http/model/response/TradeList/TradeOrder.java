/*
 * Holds one order line within a Trade as eleven plain fields with getters and setters and no other
 * logic. Values are stored as given: strings are null and numbers 0 until set, and nothing checks
 * one field against another.
 */
package com.jaltabex.user.http.model.response.TradeList;

public class TradeOrder {

    private String aftersales_status;
    private String complaints_status;
    /**
     * gift_count and gift_data are independent, so gift_data can be false while gift_count is
     * above 0.
     */
    private int gift_count;
    private boolean gift_data;
    private int item_id;
    private int num;
    /**
     * oid and tid are longs here but Strings in MineRate, so a value copied across needs
     * Long.parseLong or String.valueOf.
     */
    private long oid;
    private String pic_path;
    private String status;
    /**
     * tid is set per order and is not tied to the owning Trade's tid, so the two can differ unless
     * the caller sets them alike.
     */
    private long tid;
    private String title;

    public String getAftersales_status() {
        return aftersales_status;
    }

    public String getComplaints_status() {
        return complaints_status;
    }

    public int getGift_count() {
        return gift_count;
    }

    public boolean getGift_data() {
        return gift_data;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getNum() {
        return num;
    }

    public long getOid() {
        return oid;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getStatus() {
        return status;
    }

    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setAftersales_status(String aftersales_status) {
        this.aftersales_status = aftersales_status;
    }

    public void setComplaints_status(String complaints_status) {
        this.complaints_status = complaints_status;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public void setGift_data(boolean gift_data) {
        this.gift_data = gift_data;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
