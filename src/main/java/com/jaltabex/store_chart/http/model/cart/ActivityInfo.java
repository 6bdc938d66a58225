/*
 * Serializable description of a promotional activity: name, description, tag, apply, release,
 * start and end times, purchase and enrollment limits, discount bounds, reminder settings and
 * images, plus nested LimitCat and ActivityShoptype objects. Fields are private and exposed only
 * by pass-through getters and setters that keep no invariants. For example, discount_min is not
 * checked against discount_max, nor start_time against end_time.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

/**
 * Serializing an instance also serializes limit_cat and shoptype, so it succeeds only when the
 * objects they hold are serializable at run time; ActivityShoptype is.
 */
public class ActivityInfo implements Serializable {
    private String activity_desc;
    private int activity_id;
    private String activity_name;
    private String activity_tag;
    /**
     * apply_begin_time, apply_end_time, created_time, end_time, release_time and start_time are
     * longs whose unit this class does not fix; any that is never set reads 0.
     */
    private long apply_begin_time;
    private long apply_end_time;
    /**
     * buy_limit and enroll_limit are plain ints with no sign check. Unset, they are 0, which the
     * class cannot tell apart from a real zero limit.
     */
    private int buy_limit;
    private long created_time;
    private int discount_max;
    private int discount_min;
    /**
     * enabled, mainpush and remind_enabled are ints, not booleans, so any test against them is a
     * numeric comparison.
     */
    private int enabled;
    private long end_time;
    private int enroll_limit;
    private LimitCat limit_cat;
    private int mainpush;
    private long release_time;
    private int remind_enabled;
    /**
     * remind_time is a String, unlike the long time fields above, so it cannot be compared with
     * them without parsing.
     */
    private String remind_time;
    private String remind_way;
    private ActivityShoptype shoptype;
    /**
     * slide_images is one String, not a list; any splitting into separate images happens outside
     * this class.
     */
    private String slide_images;
    private long start_time;

    public String getActivity_desc() {
        return activity_desc;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_tag() {
        return activity_tag;
    }

    public long getApply_begin_time() {
        return apply_begin_time;
    }

    public long getApply_end_time() {
        return apply_end_time;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public long getCreated_time() {
        return created_time;
    }

    public int getDiscount_max() {
        return discount_max;
    }

    public int getDiscount_min() {
        return discount_min;
    }

    public int getEnabled() {
        return enabled;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getEnroll_limit() {
        return enroll_limit;
    }

    public LimitCat getLimit_cat() {
        return limit_cat;
    }

    public int getMainpush() {
        return mainpush;
    }

    public long getRelease_time() {
        return release_time;
    }

    public int getRemind_enabled() {
        return remind_enabled;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public String getRemind_way() {
        return remind_way;
    }

    public ActivityShoptype getShoptype() {
        return shoptype;
    }

    public String getSlide_images() {
        return slide_images;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_tag(String activity_tag) {
        this.activity_tag = activity_tag;
    }

    public void setApply_begin_time(long apply_begin_time) {
        this.apply_begin_time = apply_begin_time;
    }

    public void setApply_end_time(long apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setDiscount_max(int discount_max) {
        this.discount_max = discount_max;
    }

    public void setDiscount_min(int discount_min) {
        this.discount_min = discount_min;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setEnroll_limit(int enroll_limit) {
        this.enroll_limit = enroll_limit;
    }

    /**
     * Stores the given LimitCat reference itself, without a copy.
     */
    public void setLimit_cat(LimitCat limit_cat) {
        this.limit_cat = limit_cat;
    }

    public void setMainpush(int mainpush) {
        this.mainpush = mainpush;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public void setRemind_enabled(int remind_enabled) {
        this.remind_enabled = remind_enabled;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public void setRemind_way(String remind_way) {
        this.remind_way = remind_way;
    }

    public void setShoptype(ActivityShoptype shoptype) {
        this.shoptype = shoptype;
    }

    public void setSlide_images(String slide_images) {
        this.slide_images = slide_images;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
