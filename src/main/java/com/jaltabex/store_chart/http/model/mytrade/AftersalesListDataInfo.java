/*
 * Describes a single after-sales request as one row of the after-sales list: its number, type,
 * status and progress codes, shop, creation time and quantities, plus the nested item record in
 * sku. Type, status and progress are kept as strings, so a check against a documented code must
 * compare text such as "1", not the number 1. Every accessor reads or writes one field directly,
 * with no derived values.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;

public class AftersalesListDataInfo implements Serializable {
    /**
     * 获取售后申请编号
     */
    private long aftersales_bn;
    /**
     * 售后申请类型 1--选择 退货类型，0--选择 换货类型 5--补差价3--补发商品
     */
    private String aftersales_type;

    /**
     * 售后申请类型说明
     */
    private String aftersales_type_desc;
    /**
     * 申请时间
     */
    private String created_time;
    /**
     * 赠品数量
     */
    private int gift_count;
    /**
     * 是否有投诉
     */
    private boolean is_complaints;
    /**
     * 申请售后商品数量
     */
    private int num;
    /**
     * 订单 oid
     */
    private String oid;

    /**
     * 换货的进度
     1--买家申请换货
     2--商家同意换货
     3--商家拒绝换货
     4--买家取消换货
     5--买家退换货给卖家
     6--卖家重新发货给买家
     7--买家确认收货
     8--
     9--
     10--买家已申请补发货，等待平台审核
     11--平台拒绝补发货
     12--平台同意补发货
     13--卖家发货给买家
     14--买家收集补发货

     */
    private String progress;
    /**
     * 店铺 shop_id
     */
    private int shop_id;
    /**
     * 店铺名
     */
    private String shopname;

    /**
     * Item details for this request. Its class extends BaseAftersalesData, so it carries its own
     * oid, tid, reject flag and type, separate from the oid and tid fields of this class.
     */
    private AftersalesListSkuData sku;
    /**
     * 售后申请状态
     1--买家申请 小于等于30分钟
     2--卖家同意 大于30分钟
     3--商家拒绝
     4--买家取消 售后取消
     5--退换货给卖家 售后
     6--卖家重新发货 售后
     7--售后完成（退货）
     8--售后完成（换货）
     10--买家申请补差价
     11--卖家拒绝补差价
     12--卖家同意补差价
     13--平台拒绝售后
     14--平台同意售后
     */
    private String status;

    /**
     * 售后状态描述
     */
    private String status_desc;

    /**
     * Order number as a string; no link to oid is enforced here.
     */
    private String tid;
    /**
     * Written in camelCase unlike the other fields, so its getter and setter are getTotalItem and
     * setTotalItem.
     */
    private int totalItem;


    public long getAftersales_bn() {
        return aftersales_bn;
    }

    public String getAftersales_type() {
        return aftersales_type;
    }

    public String getAftersales_type_desc() {
        return aftersales_type_desc;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getGift_count() {
        return gift_count;
    }

    /**
     * A boolean exposed with the get prefix rather than is, so code looking for an is-style
     * accessor will not find one here.
     */
    public boolean getIs_complaints() {
        return is_complaints;
    }

    public int getNum() {
        return num;
    }

    public String getOid() {
        return oid;
    }

    public String getProgress() {
        return progress;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShopname() {
        return shopname;
    }

    public AftersalesListSkuData getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getTid() {
        return tid;
    }

    public int getTotalItem() {
        return totalItem;
    }

    /**
     * Setters store values as given with no range or format check, so zero or a negative number is
     * accepted like any other.
     */
    public void setAftersales_bn(long aftersales_bn) {
        this.aftersales_bn = aftersales_bn;
    }

    public void setAftersales_type(String aftersales_type) {
        this.aftersales_type = aftersales_type;
    }

    public void setAftersales_type_desc(String aftersales_type_desc) {
        this.aftersales_type_desc = aftersales_type_desc;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public void setIs_complaints(boolean is_complaints) {
        this.is_complaints = is_complaints;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    /**
     * Stores the reference itself, so later changes to the passed object show through getSku.
     */
    public void setSku(AftersalesListSkuData sku) {
        this.sku = sku;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
}
