/*
 * Records one cancelled trade as a mutable bean: who cancelled it and why, the payment type and
 * paid fee, refund and status texts, shop and user ids, and a list of TradeCanceledDetailLog
 * entries for its history. Only getProcess does any work, converting the stored process text to an
 * int. Every other accessor returns the stored value as it is.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;
import java.util.List;

public class TradeCanceledDetailData implements Serializable {

    private String cancel_from;
    private int cancel_id;
    private long created_time;
    private CurSymbol cur_symbol;
    private List<TradeCanceledDetailLog> log;
    private long modified_time;
    private String pay_type;
    /**
     * payed_fee stays a String and is returned unparsed, unlike process, which getProcess
     * converts.
     */
    private String payed_fee;
    /**
     * Stored as text because setProcess takes a String, while getProcess returns an int, so this
     * getter and setter do not share a type.
     */
    private String process;
    private String reason;
    private String refunds_status;
    private int shop_id;
    private String shop_reject_reason;
    private String status_desc;
    private String status_detail;
    private long tid;
    private int user_id;

    public String getCancel_from() {
        return cancel_from;
    }

    public int getCancel_id() {
        return cancel_id;
    }

    public long getCreated_time() {
        return created_time;
    }

    public CurSymbol getCur_symbol() {
        return cur_symbol;
    }

    /**
     * Returns the stored list itself, so entries added through it become part of this record.
     */
    public List<TradeCanceledDetailLog> getLog() {
        return log;
    }

    public long getModified_time() {
        return modified_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPayed_fee() {
        return payed_fee;
    }

    /**
     * Parses with Integer.parseInt, which accepts only an optional sign and decimal digits. "3"
     * gives 3 and "-2" gives -2, while "3.0", " 3" with a leading space, "2147483648" beyond int
     * range and a null process all throw and fall through to 0. A result of 0 therefore means
     * either a stored "0" or text that could not be read.
     */
    public int getProcess() {
        try {
            return Integer.parseInt(process);
        } catch (Exception e) {
        }
        return 0;
    }

    public String getReason() {
        return reason;
    }

    public String getRefunds_status() {
        return refunds_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_reject_reason() {
        return shop_reject_reason;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getStatus_detail() {
        return status_detail;
    }

    public long getTid() {
        return tid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCancel_from(String cancel_from) {
        this.cancel_from = cancel_from;
    }

    public void setCancel_id(int cancel_id) {
        this.cancel_id = cancel_id;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setCur_symbol(CurSymbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setLog(List<TradeCanceledDetailLog> log) {
        this.log = log;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayed_fee(String payed_fee) {
        this.payed_fee = payed_fee;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefunds_status(String refunds_status) {
        this.refunds_status = refunds_status;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_reject_reason(String shop_reject_reason) {
        this.shop_reject_reason = shop_reject_reason;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setStatus_detail(String status_detail) {
        this.status_detail = status_detail;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
