/*
 * Holds one payment method offered for a payment, as a plain mutable bean in which every field is
 * private and has a getter and a setter. All fields are Strings except supportCurrency, so every
 * field is null until it is set. PayList keeps these items in its list, and PayList is what
 * PayHttpClient.getPayList emits. The class implements Serializable, and its one object field,
 * SupportCurrency, does too, so a whole PayItem, nested currency included, can be written with
 * standard Java serialization.
 */
package com.jaltabex.framework.pay.http.response.PayList;

import java.io.Serializable;

/**
 * Describes the support pay product
 * 支持的付款方式
 */
public class PayItem implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it, and objects serialized before the change can no longer be
     * read back.
     */
    private String app_class;
    private String app_des;
    private String app_display_name;
    private String app_id;
    private String app_info;
    private String app_name;
    /**
     * Kept as a String, so sorting items by it compares text rather than numbers: "10" comes
     * before "9".
     */
    private String app_order_by;
    private String app_pay_brief;
    private String app_pay_type;
    private String app_rpc_id;
    private String app_staus;
    private String channel;
    private String def_payment;
    private String img;
    /**
     * The fee is text; parse it before doing any arithmetic, and expect null if it was never set.
     */
    private String pay_fee;
    private String platform;
    /**
     * This object and the support_cur String below are separate fields with separate setters, and
     * nothing in this class keeps them in step.
     */
    private SupportCurrency supportCurrency;
    private String support_cur;
    public String getApp_class() {
        return app_class;
    }

    public String getApp_des() {
        return app_des;
    }

    public String getApp_display_name() {
        return app_display_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_info() {
        return app_info;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_order_by() {
        return app_order_by;
    }

    public String getApp_pay_brief() {
        return app_pay_brief;
    }

    public String getApp_pay_type() {
        return app_pay_type;
    }

    public String getApp_rpc_id() {
        return app_rpc_id;
    }

    public String getApp_staus() {
        return app_staus;
    }

    public String getChannel() {
        return channel;
    }

    public String getDef_payment() {
        return def_payment;
    }

    public String getImg() {
        return img;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this item; it is
     * null if never set.
     */
    public SupportCurrency getSupportCurrency() {
        return supportCurrency;
    }

    public String getSupport_cur() {
        return support_cur;
    }

    public void setApp_class(String app_class) {
        this.app_class = app_class;
    }

    public void setApp_des(String app_des) {
        this.app_des = app_des;
    }

    public void setApp_display_name(String app_display_name) {
        this.app_display_name = app_display_name;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_info(String app_info) {
        this.app_info = app_info;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_order_by(String app_order_by) {
        this.app_order_by = app_order_by;
    }

    public void setApp_pay_brief(String app_pay_brief) {
        this.app_pay_brief = app_pay_brief;
    }

    public void setApp_pay_type(String app_pay_type) {
        this.app_pay_type = app_pay_type;
    }

    public void setApp_rpc_id(String app_rpc_id) {
        this.app_rpc_id = app_rpc_id;
    }

    public void setApp_staus(String app_staus) {
        this.app_staus = app_staus;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDef_payment(String def_payment) {
        this.def_payment = def_payment;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSupportCurrency(SupportCurrency supportCurrency) {
        this.supportCurrency = supportCurrency;
    }

    public void setSupport_cur(String support_cur) {
        this.support_cur = support_cur;
    }
}
