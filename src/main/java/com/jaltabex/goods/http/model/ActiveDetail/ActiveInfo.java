/*
 * Carries the header data of an activity as a mutable bean, read and written only through paired
 * getters and setters; ActiveDetails holds one instance.
 */
package com.jaltabex.goods.http.model.ActiveDetail;

public class ActiveInfo {

    /**
     * discount_min and discount_max are separate ints; nothing here checks that min does not
     * exceed max.
     */
    private int discount_min;
    /**
     * The three time fields are long while the ids are int; their unit is not fixed by this class,
     * and an unset one reads as 0.
     */
    private long release_time;
    private int activity_id;
    private long end_time;
    private String activity_tag;
    private String activity_name;
    /**
     * slide_images is a single String rather than a list, so any splitting into several images
     * happens in the caller.
     */
    private String slide_images;
    private int discount_max;
    /**
     * Stored as an int instead of a boolean, so callers must decide how to read values other than
     * 0 and 1.
     */
    private int remind_enabled;
    private long start_time;

    public int getDiscount_min() {
        return discount_min;
    }

    public long getRelease_time() {
        return release_time;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getActivity_tag() {
        return activity_tag;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getSlide_images() {
        return slide_images;
    }

    public int getDiscount_max() {
        return discount_max;
    }

    public int getRemind_enabled() {
        return remind_enabled;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setDiscount_min(int discount_min) {
        this.discount_min = discount_min;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setActivity_tag(String activity_tag) {
        this.activity_tag = activity_tag;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setSlide_images(String slide_images) {
        this.slide_images = slide_images;
    }

    public void setDiscount_max(int discount_max) {
        this.discount_max = discount_max;
    }

    public void setRemind_enabled(int remind_enabled) {
        this.remind_enabled = remind_enabled;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
