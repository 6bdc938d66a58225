/*
 * Plain holder of string values that Gson maps to and from JSON, with one getter and one setter
 * per field and no logic or checks of its own. Every value stays text, so amounts and times are
 * neither parsed nor validated here, and a key absent from the JSON leaves its field null.
 */
package com.jaltabex.framework.pay.http.response.doPay;

import com.google.gson.annotations.SerializedName;

public class PayInfo {
    private String appId;
    private String appName;
    /**
     * Separate from appId: Gson matches field names to JSON keys case-sensitively, so "appId" and
     * "appid" fill two different fields, and either may be null while the other is set.
     */
    private String appid;
    private String goodsName;
    /**
     * package is a reserved word in Java, so the field takes another name and this annotation
     * keeps the JSON key as "package" in both directions.
     */
    @SerializedName("package")
    private String ipackage;
    private String merchantNo;
    private String merchantOrderNo;
    private String noncestr;
    private String notifyUrl;
    private String openId;
    /**
     * Kept as the raw string from the JSON; any arithmetic needs the caller to parse it first.
     */
    private String orderAmount;
    private String partnerid;
    private String prepayid;
    private String queryStr;
    private String sign;
    /**
     * Stored exactly as given; nothing here converts it to a number or a date.
     */
    private String timestamp;


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns the value carried under the JSON key "package".
     */
    public String getIpackage() {
        return ipackage;
    }

    public void setIpackage(String ipackage) {
        this.ipackage = ipackage;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
