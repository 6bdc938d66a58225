/*
 * Aggregates goods detail data: activity tag, Cur_symbol, item, share and shop data, three text
 * fields, rating counts and rows, and the shop's coupon list. It implements Serializable, so the
 * runtime value of every field must be serializable too; ActivityTag, Cur_symbol, CountRate and
 * CouponData are.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;
import java.util.List;

public class GoodsDetails implements Serializable {
    /**
     * Not the same type as GoodActive; this ActivityTag has no item_id and is Serializable rather
     * than Parcelable.
     */
    private ActivityTag activityTag;
    private Cur_symbol cur_symbol;
    private Item item;
    private Share share;
    private Shop shop;
    private String serviceContent;
    /**
     * serviceContent, freeConf and packages are raw strings; nothing here parses them.
     */
    private String freeConf;
    private String packages;
    private CountRate countRate;
    /**
     * Lists are stored by reference with no copy, so changes made through the getter reach this
     * object; both stay null if never set.
     */
    private List<RateData> rateData;
    private List<CouponData> shopCouponList;

    public ActivityTag getActivityTag() {
        return activityTag;
    }

    public Cur_symbol getCur_symbol() {
        return cur_symbol;
    }

    public String getFreeConf() {
        return freeConf;
    }

    public CountRate getCountRate() {
        return countRate;
    }

    public Item getItem() {
        return item;
    }

    public String getPackages() {
        return packages;
    }

    public List<RateData> getRateData() {
        return rateData;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public Share getShare() {
        return share;
    }

    public List<CouponData> getShopCouponList() {
        return shopCouponList;
    }

    public Shop getShop() {
        return shop;
    }

    public void setActivityTag(ActivityTag activityTag) {
        this.activityTag = activityTag;
    }

    public void setCur_symbol(Cur_symbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setFreeConf(String freeConf) {
        this.freeConf = freeConf;
    }

    public void setCountRate(CountRate countRate) {
        this.countRate = countRate;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setRateData(List<RateData> rateData) {
        this.rateData = rateData;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setShopCouponList(List<CouponData> shopCouponList) {
        this.shopCouponList = shopCouponList;
    }
}
