/*
 * Holds one rating record as a flat bean of twenty-nine fields, each with a plain getter and
 * setter and no other behaviour. Values are stored exactly as given: strings and lists may be
 * null, numeric fields default to 0, and no field is checked against another, so for example
 * is_reply and reply_content can disagree. The two List fields are kept by reference, so changes a
 * caller makes to the list it passed in show up through the getter.
 */
package com.jaltabex.user.http.model.response.MineRateList;

import java.util.List;

/**
 * @func 评价列表实体类
 */
public class MineRate {

    /**
     * anony and the other flag-like fields below are ints rather than booleans, so any integer is
     * accepted and an unset one reads 0.
     */
    private int anony;
    private int appeal_again;
    /**
     * appeal_status, like result and role further down, is a free String with no allowed set of
     * values enforced here.
     */
    private String appeal_status;
    /**
     * All time fields here are raw longs with no unit conversion, and each reads 0 if never set.
     */
    private long appeal_time;
    /**
     * append is a list of strings while is_append is a separate int, so the two are not kept in
     * step.
     */
    private List<String> append;
    private String content;
    private long created_time;
    private int disabled;
    private int is_append;
    private int is_appeal;
    private int is_lock;
    private int is_reply;
    private int item_id;
    private String item_pic;
    /**
     * item_price is held as text, so no rounding or numeric parsing happens in this class.
     */
    private String item_price;
    private String item_title;
    private long modified_time;
    /**
     * oid and tid are Strings here, while TradeOrder stores its oid and tid as longs, so moving
     * values between the two needs a conversion.
     */
    private String oid;
    private int rate_id;
    /**
     * rate_pic, like append, is null rather than empty when never set.
     */
    private List<String> rate_pic;
    /**
     * reply_content and reply_time are set independently; nothing clears one when the other
     * changes.
     */
    private String reply_content;
    private long reply_time;
    private String result;
    private String role;
    private int shop_id;
    private String spec_nature_info;
    private String tid;
    private long trade_end_time;
    private int user_id;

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

    public long getAppeal_time() {
        return appeal_time;
    }

    public void setAppeal_time(long appeal_time) {
        this.appeal_time = appeal_time;
    }

    public List<String> getAppend() {
        return append;
    }

    /**
     * Passing null clears the list, and an empty list stays distinct from null for callers that
     * test getAppend() == null.
     */
    public void setAppend(List<String> append) {
        this.append = append;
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

    public List<String> getRate_pic() {
        return rate_pic;
    }

    public void setRate_pic(List<String> rate_pic) {
        this.rate_pic = rate_pic;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public long getReply_time() {
        return reply_time;
    }

    public void setReply_time(long reply_time) {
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

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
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

    public long getTrade_end_time() {
        return trade_end_time;
    }

    public void setTrade_end_time(long trade_end_time) {
        this.trade_end_time = trade_end_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
