/*
 * Carries one rating record as a Serializable bean of private fields with public getters and
 * setters and no logic between them. It mixes value forms: created_time and modified_time are
 * longs, while appeal_time, reply_time and trade_end_time are Strings. Likewise item_id and
 * rate_id are ints, while shop_id, user_id, oid and tid are Strings. Flag-like fields are ints
 * that no setter checks. Unset fields stay null or 0.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the default computed from the
 * fields applies and changes whenever the fields change.
 */
public class RateData implements Serializable {

    /**
     * anony and the is_ fields accept any int; nothing maps them to booleans or limits them to 0
     * and 1.
     */
    private int anony;
    private int appeal_again;
    private String appeal_status;
    private String appeal_time;
    private String content;
    /**
     * A long here, whereas Item.created_time is a String, so values cannot be copied between the
     * two classes without conversion.
     */
    private long created_time;
    private int disabled;
    private int is_append;
    private int is_appeal;
    private int is_import;
    private int is_lock;
    private int is_reply;
    /**
     * An int, matching Item.item_id, so it can be compared with that field directly.
     */
    private int item_id;
    private String item_pic;
    /**
     * Kept and returned as the raw string; unlike Item.getPrice, no formatPrice step runs on read.
     */
    private String item_price;
    private String item_title;
    /**
     * A long like created_time; the accessors pass it through without conversion.
     */
    private long modified_time;
    private String oid;
    private int rate_id;
    /**
     * A single String, unlike the List<String> used for Item.images; no accessor splits or joins
     * it.
     */
    private String rate_pic;
    private String reply_content;
    private String reply_time;
    private String result;
    private String role;
    /**
     * A String, while Item.shop_id and Shop.shop_id are ints, so matching a rating to a shop needs
     * parsing or formatting on one side.
     */
    private String shop_id;
    private String spec_nature_info;
    private String tid;
    private String trade_end_time;
    /**
     * userImg and userName are camelCase, unlike the snake_case fields, so their accessors are
     * getUserImg and getUserName.
     */
    private String userImg;
    private String userName;
    private String user_id;

    public int getAnony() {
        return anony;
    }

    public void setAnony(int anony) {
        this.anony = anony;
    }

    public int getAppeal_again() {
        return appeal_again;
    }

    public void setAppeal_again(int appeal_again) {
        this.appeal_again = appeal_again;
    }

    public String getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(String appeal_status) {
        this.appeal_status = appeal_status;
    }

    public String getAppeal_time() {
        return appeal_time;
    }

    public void setAppeal_time(String appeal_time) {
        this.appeal_time = appeal_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getIs_append() {
        return is_append;
    }

    public void setIs_append(int is_append) {
        this.is_append = is_append;
    }

    public int getIs_appeal() {
        return is_appeal;
    }

    public void setIs_appeal(int is_appeal) {
        this.is_appeal = is_appeal;
    }

    public int getIs_import() {
        return is_import;
    }

    public void setIs_import(int is_import) {
        this.is_import = is_import;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public void setItem_pic(String item_pic) {
        this.item_pic = item_pic;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getRate_id() {
        return rate_id;
    }

    public void setRate_id(int rate_id) {
        this.rate_id = rate_id;
    }

    public String getRate_pic() {
        return rate_pic;
    }

    public void setRate_pic(String rate_pic) {
        this.rate_pic = rate_pic;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpec_nature_info() {
        return spec_nature_info;
    }

    public void setSpec_nature_info(String spec_nature_info) {
        this.spec_nature_info = spec_nature_info;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTrade_end_time() {
        return trade_end_time;
    }

    public void setTrade_end_time(String trade_end_time) {
        this.trade_end_time = trade_end_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
