/*
 * Describes one coupon record with a user_id: identifiers, names and text, several time values,
 * money amounts as Strings, limits, shop details and a list of CouponGoodsInfo entries. Each field
 * has a plain getter and setter that read or overwrite it. Two boolean flags sit beside the data
 * fields without being derived from them, and nothing here checks one field against another.
 */
package com.jaltabex.store_chart.http.model.coupon;

import java.util.List;

public class MyCouponData {

    /**
     * tid is a String kept exactly as given. It is not related to coupon_id or coupon_code in this
     * class.
     */
    private String tid;


    private String coupon_name;


    /**
     * start_time/end_time and canuse_start_time/canuse_end_time are two separate pairs of longs.
     * Nothing here links the pairs or orders start before end.
     */
    private long start_time;


    private long end_time;


    private String coupon_status;


    private String coupon_type;


    /**
     * deduct_money, limit_money and price are Strings, so any arithmetic or comparison between
     * them needs parsing first. Each is null until set.
     */
    private String deduct_money;


    private String obtain_desc;


    private String limit_money;


    private String used_platform;


    private long canuse_start_time;

    private long canuse_end_time;


    private String coupon_desc;


    private String shop_name;


    /**
     * obtain_time is a long that is set and returned unchanged. obtain_desc is separate text with
     * no link to it.
     */
    private long obtain_time;

    /**
     * is_valid is a String, not a boolean, and coupon_status beside it is another String. This
     * class does not keep them consistent.
     */
    private String is_valid;

    private String limit;

    private String limit_shop;

    /**
     * shop_id, shop_name and limit_shop are separate fields; setting one does not change the
     * others.
     */
    private int shop_id;

    private String limit_desc;

    private int coupon_id;

    private int user_id;

    private String coupon_code;

    private String price;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getItem_list. It is null when unset.
     */
    private List<CouponGoodsInfo> item_list;

    /**
     * These two flags use an is-prefixed getter and a setter without the prefix. Under JavaBeans
     * naming, the properties are therefore bottomItem and descOpened, not isBottomItem. Both start
     * false.
     */
    private boolean isBottomItem;

    private boolean isDescOpened;

    public long getCanuse_end_time() {
        return canuse_end_time;
    }

    public long getCanuse_start_time() {
        return canuse_start_time;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getDeduct_money() {
        return deduct_money;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public List<CouponGoodsInfo> getItem_list() {
        return item_list;
    }

    public String getLimit() {
        return limit;
    }

    public String getLimit_desc() {
        return limit_desc;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getLimit_shop() {
        return limit_shop;
    }

    public String getObtain_desc() {
        return obtain_desc;
    }

    public long getObtain_time() {
        return obtain_time;
    }

    public String getPrice() {
        return price;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTid() {
        return tid;
    }

    public String getUsed_platform() {
        return used_platform;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isBottomItem() {
        return isBottomItem;
    }

    public boolean isDescOpened() {
        return isDescOpened;
    }

    /**
     * Assigns the field directly without "this.", which works because the parameter name
     * bottomItem differs from the field name isBottomItem.
     */
    public void setBottomItem(boolean bottomItem) {
        isBottomItem = bottomItem;
    }

    public void setCanuse_end_time(long canuse_end_time) {
        this.canuse_end_time = canuse_end_time;
    }

    public void setCanuse_start_time(long canuse_start_time) {
        this.canuse_start_time = canuse_start_time;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setDeduct_money(String deduct_money) {
        this.deduct_money = deduct_money;
    }

    public void setDescOpened(boolean descOpened) {
        isDescOpened = descOpened;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public void setItem_list(List<CouponGoodsInfo> item_list) {
        this.item_list = item_list;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLimit_desc(String limit_desc) {
        this.limit_desc = limit_desc;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public void setLimit_shop(String limit_shop) {
        this.limit_shop = limit_shop;
    }

    public void setObtain_desc(String obtain_desc) {
        this.obtain_desc = obtain_desc;
    }

    public void setObtain_time(long obtain_time) {
        this.obtain_time = obtain_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUsed_platform(String used_platform) {
        this.used_platform = used_platform;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
