/*
 * Holds one list entry as a mutable bean of twelve fields, each with a plain getter and setter and
 * no checks; ComplainList carries these entries together with paging data.
 */
package com.jaltabex.user.http.model.response.complain;

/**
 * 投诉列表中的一项
 */
public class Complain {
    /**
     * complaints_id is int while oid is long, so the two ids have different ranges.
     */
    private int complaints_id;
    private String complaints_type;
    /**
     * created_time is a long and time is a separate String; neither is derived from the other
     * here, so both must be set if both are shown.
     */
    private long created_time;
    /**
     * num and price stay as text; parse them before any arithmetic.
     */
    private String num;
    private long oid;
    private String pic_path;
    private String price;
    private String spec;
    /**
     * status and status_desc are independent strings; setting one does not update the other.
     */
    private String status;
    private String status_desc;
    private String time;
    private String title;

    public int getComplaints_id() {
        return complaints_id;
    }

    public String getComplaints_type() {
        return complaints_type;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getNum() {
        return num;
    }

    public long getOid() {
        return oid;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setComplaints_id(int complaints_id) {
        this.complaints_id = complaints_id;
    }

    public void setComplaints_type(String complaints_type) {
        this.complaints_type = complaints_type;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
