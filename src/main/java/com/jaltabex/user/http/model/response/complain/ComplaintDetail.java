/*
 * Holds the full record of one complaint as a mutable bean of sixteen fields, plus a nested Order
 * bean with an item id, picture path and title. Every accessor stores or returns its value
 * unchanged. Keeping fields consistent, such as status with status_desc, is left to whoever fills
 * the object.
 */
package com.jaltabex.user.http.model.response.complain;

/**
 * 投诉详情的响应对象
 */

public class ComplaintDetail {
    /**
     * buyer_close_reasons, content and memo are separate free-text strings; none is checked for
     * null or length here.
     */
    private String buyer_close_reasons;
    /**
     * complaints_id and shop_id are int, while oid, tid and user_id are long; user_id here is long
     * whereas FavGoods stores user_id as int, so values above the int range fit here but not
     * there.
     */
    private int complaints_id;
    private String complaints_type;
    private String content;
    private long created_time;
    private String image_url;
    private String memo;
    private long oid;
    /**
     * order is null until setOrder runs, so callers must check it before reading item_id or title
     * through it.
     */
    private Order order;
    private int shop_id;
    private String shop_name;
    private String status;
    private String status_desc;
    /**
     * tel is held as a String, which keeps leading zeros and symbols such as '+' that a numeric
     * type would drop.
     */
    private String tel;
    private long tid;
    private long user_id;

    public String getBuyer_close_reasons() {
        return buyer_close_reasons;
    }

    public int getComplaints_id() {
        return complaints_id;
    }

    public String getComplaints_type() {
        return complaints_type;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMemo() {
        return memo;
    }

    public long getOid() {
        return oid;
    }

    public Order getOrder() {
        return order;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getTel() {
        return tel;
    }

    public long getTid() {
        return tid;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setBuyer_close_reasons(String buyer_close_reasons) {
        this.buyer_close_reasons = buyer_close_reasons;
    }

    public void setComplaints_id(int complaints_id) {
        this.complaints_id = complaints_id;
    }

    public void setComplaints_type(String complaints_type) {
        this.complaints_type = complaints_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Order has its own item_id, pic_path and title; its pic_path is separate from the outer
     * image_url, and its item_id is an int.
     */
    public static class Order {
        private int item_id;
        private String pic_path;
        private String title;

        public int getItem_id() {
            return item_id;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getTitle() {
            return title;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
