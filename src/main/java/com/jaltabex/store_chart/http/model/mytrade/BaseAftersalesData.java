/*
 * Shared base for after-sales records, holding the request number, order and sub-order ids, a
 * reject flag and a type code that every subclass inherits unchanged.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;

/**
 * 售后数据全局基类
 */
public class BaseAftersalesData implements Serializable {
    private String aftersaleBn;

    private String oid;
    /**
     * 售后是否驳回
     */
    private boolean isReject;

    private String tid;
    /**
     * 该条售后类型，区分售后历史列表
     */
    private int type;

    public String getAftersaleBn() {
        return aftersaleBn;
    }

    public String getOid() {
        return oid;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    /**
     * Read through isReject and written through setReject, so the bean property is named reject
     * even though the field is isReject.
     */
    public boolean isReject() {
        return isReject;
    }

    public void setAftersaleBn(String aftersaleBn) {
        this.aftersaleBn = aftersaleBn;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Assigns directly because the parameter name differs from the field, so no this prefix is
     * needed.
     */
    public void setReject(boolean reject) {
        isReject = reject;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
