/*
 * Builds and sends click-tracking events for search, item detail, cart, category, ad and
 * recommendation screens through the framework's BIEvent builder. Each static method creates a
 * fresh BIEvent for one BIFunId, chains source, position, category, page number and named
 * parameters onto it, and ends with send(), so nothing is kept between calls. Optional values such
 * as a promotion id or a price range are added only when TextUtils.isEmpty reports them as neither
 * null nor zero length. Some methods attach every value unconditionally instead.
 */
package com.jaltabex.goods.bi;

import android.text.TextUtils;

import com.jaltabex.framework.bi.BIEvent;
import com.jaltabex.framework.bi.BIFunId;

import java.util.Map;

/**
 * Holds only static reporting methods with no fields, so callers need no instance and may call the
 * methods in any order.
 */
public class BiReporter {

    public static void trackSearchClick() {
        new BIEvent(BIFunId.CLICK_SEARCH)
                .withSource("search")
                .send();
    }

    public static void trackCartClick(String id) {
        new BIEvent(BIFunId.DETAILCLICK_CART)
                .withId(id)
                .withSource("cart")
                .send();
    }

    /**
     * Uses the same event id and source as trackCartClick, but always attaches the promotion id,
     * even when it is null or empty.
     */
    public static void trackCartPromotionClick(String id,String promotionId){
        new BIEvent(BIFunId.DETAILCLICK_CART)
                .withId(id)
                .withSource("cart")
                .putParam("promotionId",promotionId)
                .send();
    }

    /**
     * Both branches build the same review event, and only the second appends the promotion id, so
     * a null or empty promotionId yields an event with no promotionId key rather than an empty
     * one.
     */
    public static void trackReviewClick(String iid, String result,String promotionId) {
        if(TextUtils.isEmpty(promotionId)){
            new BIEvent(BIFunId.DETAILCLICK_REVIEW)
                    .putParam("item_id", iid)
                    .withSource("review")
                    .putParam("result",result)
                    .send();
        }else{
            new BIEvent(BIFunId.DETAILCLICK_REVIEW)
                    .putParam("item_id", iid)
                    .withSource("review")
                    .putParam("result",result)
                    .putParam("promotionId",promotionId)
                    .send();
        }

    }

    /**
     * result1 is a caller-chosen parameter key and result2 its value, so result1 "color" with
     * result2 "red" adds color=red; the pair is skipped when the key is null or empty.
     */
    public static void trackSpecClick(String iid, String result1,String result2,String promotionId){
        BIEvent bIEvent = new BIEvent(BIFunId.DETAILCLICK_SPEC)
                .putParam("item_id",iid)
                .withSource("spec");
        if(!TextUtils.isEmpty(result1)){
            bIEvent.putParam(result1,result2);
        }
        if(!TextUtils.isEmpty(promotionId)){
            bIEvent.putParam("promotionId",promotionId);
        }
        bIEvent.send();
    }

    /**
     * The source argument fills the category field, not the event source, which is fixed to "cat".
     * The page number is always "1" and the promotion id is always sent under lower-case
     * "promotionid".
     */
    public static void trackBannerAdClick(String source, String pageurl, String pos, String name, String promotionid) {
        new BIEvent(BIFunId.ADCLICK_BANNER)
                .withSource("cat")
                .withCid(source)
                .withPageNo("1")
                .putParam("pageurl", pageurl)
                .withPos(pos)
                .putParam("name", name)
                .putParam("promotionid", promotionid)
                .send();
    }

    /**
     * Besides the position and name, two caller-chosen key/value pairs are added: tagname maps to
     * source3 and source maps to source2.
     */
    public static void trackSubcatClick(String source, String source2, String pos, String tagname, String source3, String subcatname) {
        new BIEvent(BIFunId.CHANNELCLICK_SUBCAT)
                .withSource("cat")
                .withPos(pos)
                .putParam(tagname, source3)
                .putParam(source, source2)
                .putParam("name", subcatname)
                .send();
    }

    public static void trackAddCartClick(String iid, String promotionId, String addnum, Map<String, String> paramsForBi) {
        BIEvent bIEvent = new BIEvent(BIFunId.DETAILCLICK_ADDCART)
                .withSource("detail")
                .putParam("item_id", iid)
                .withSource("addcart")
                .putParam("status", addnum);
        if(!TextUtils.isEmpty(promotionId)){
            bIEvent.putParam("promotionId",promotionId);
        }
        // Each entry of paramsForBi is passed to putParam after the fixed values, so an entry
        // keyed "item_id", "status" or "promotionId" is put after the fixed value for that key. A
        // null or empty map adds nothing.
        if (paramsForBi != null && !paramsForBi.isEmpty()) {
            for (Map.Entry<String, String> entry : paramsForBi.entrySet()) {
                bIEvent.putParam(entry.getKey(), entry.getValue());
            }
        }
        bIEvent.send();
    }

    /**
     * paramsForBi must not be null, because size() is called on it without a check; its entries
     * are put before the optional promotion id.
     */
    public static void trackBuyClick(String iid, Map<String, String> paramsForBi, String promotionId) {
        BIEvent bIEvent = new BIEvent(BIFunId.DETAILCLICK_BUY)
                .putParam("item_id", iid)
                .withSource("buy");
        if (paramsForBi.size() > 0) {
            for (Map.Entry<String, String> entry : paramsForBi.entrySet()) {
                bIEvent.putParam(entry.getKey(), entry.getValue());
            }
        }
        if(!TextUtils.isEmpty(promotionId)){
            bIEvent.putParam("promotionId",promotionId);
        }
        bIEvent.send();
    }

    /**
     * Sent with source "query", the same source that trackKeywordInputClick uses for typed
     * keywords.
     */
    public static void trackKeywordHistoryClick(String istoryword) {
        new BIEvent(BIFunId.CLICK_KEYWORD_HISTORY)
                .withSource("query")
                .putParam("keyword", istoryword)
                .send();
    }

    /**
     * Same pattern as trackReviewClick: the promotionId key exists only when promotionId is
     * non-empty.
     */
    public static void trackHomeClick(String iid, String promotionId) {
        if(TextUtils.isEmpty(promotionId)){
            new BIEvent(BIFunId.DETAILCLICK_HOME)
                    .putParam("item_id", iid)
                    .withSource("detail")
                    .send();
        } else {
            new BIEvent(BIFunId.DETAILCLICK_HOME)
                    .putParam("item_id", iid)
                    .withSource("detail")
                    .putParam("promotionId",promotionId)
                    .send();
        }

    }

    /**
     * Records the favourite status together with the item id; promotionId is appended only when it
     * is non-empty.
     */
    public static void trackFavorClick(String iid, String status, String promotionId) {

        if(TextUtils.isEmpty(promotionId)){
            new BIEvent(BIFunId.DETAILCLICK_FAVOR)
                    .putParam("item_id", iid)
                    .withSource("detail")
                    .withSource("favor")
                    .putParam("status", status)
                    .send();
        }else{
            new BIEvent(BIFunId.DETAILCLICK_FAVOR)
                    .putParam("item_id", iid)
                    .withSource("detail")
                    .withSource("favor")
                    .putParam("status", status)
                    .putParam("promotionId",promotionId)
                    .send();
        }

    }

    /**
     * Sets source "icon" and sends no promotion id, unlike the banner and waist ad methods.
     */
    public static void trackIconAdClick(String t, String pageurl, String pos, String name) {
        new BIEvent(BIFunId.ADCLICK_ICON)
                .withSource("icon")
                .withCid(t)
                .putParam("pageurl", pageurl)
                .withPageNo("1")
                .withPos(pos)
                .putParam("name", name)
                .send();
    }

    /**
     * Same field layout as trackBannerAdClick under the waist-ad event id, with the promotion id
     * stored under lower-case "promotionid".
     */
    public static void trackWaistAdClick(String t, String pageurl, String pos, String name,String promotionId) {
        new BIEvent(BIFunId.ADCLICK_WAIST)
                .withSource("cat")
                .withCid(t)
                .withPageNo("1")
                .putParam("pageurl", pageurl)
                .withPos(pos)
                .putParam("name", name)
                .putParam("promotionid", promotionId)
                .send();
    }

    /**
     * Identifies a sku rather than an item; trackOtherAddPromotionClick sends the same event with
     * a promotion id added.
     */
    public static void trackOtherAddClick(String sku_id) {
        new BIEvent(BIFunId.OTHERCLICK_ADD)
                .withSource("detail")
                .putParam("sku_id", sku_id)
                .send();
    }

    /**
     * Same pattern as trackHomeClick, under the customer-service event id.
     */
    public static void trackCsCenterClick(String iid, String promotionId) {
        if(TextUtils.isEmpty(promotionId)){
            new BIEvent(BIFunId.DETAILCLICK_CSCENTER)
                    .putParam("item_id", iid)
                    .withSource("detail")
                    .send();
        } else {
            new BIEvent(BIFunId.DETAILCLICK_CSCENTER)
                    .putParam("item_id", iid)
                    .withSource("detail")
                    .putParam("promotionId",promotionId)
                    .send();
        }

    }

    /**
     * name fills the category field and catId is sent under the "name" key, with the page number
     * fixed at "1".
     */
    public static void trackCatAdClick(String name, String pos, String catId) {
        new BIEvent(BIFunId.ADCLICK_CAT)
                .withSource("cat")
                .withPageNo(String.valueOf(1))
                .withCid(name)
                .putParam("name", catId)
                .withPos(pos)
                .send();
    }

    /**
     * promotionId is sent under item_id, iid as the position and sourceType under sort_type;
     * price_range is added only when non-empty.
     */
    public static void trackLizardClick(String iid, String promotionId, String sourceType, String price_range){
        BIEvent bIEvent = new BIEvent(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .putParam("item_id",promotionId)
                .withPos(iid)
                .putParam("sort_type",sourceType);
        if(!TextUtils.isEmpty(price_range)){
            bIEvent.putParam("price_range",price_range);
        }
        bIEvent.send();

    }

    /**
     * name fills the category field, id goes under "name" and catId under "promotionid", with the
     * page number fixed at "1".
     */
    public static void trackDoubleAdClick(String name, String pageurl, String pos, String id, String catId){
        new BIEvent(BIFunId.ADCLICK_DOUBLE_AD)
                .withSource("cat")
                .withCid(name)
                .withPageNo("1")
                .putParam("pageurl",pageurl)
                .withPos(pos)
                .putParam("name",id)
                .putParam("promotionid",catId).send();
    }

    public static void trackOtherMinusClick(String sku_id) {
        new BIEvent(BIFunId.OTHERCLICK_MINUS)
                .withSource("detail")
                .putParam("sku_id", sku_id)
                .send();
    }

    /**
     * Same pattern as trackHomeClick, with source "more" instead of "detail".
     */
    public static void trackMoreClick(String iid, String promotionId){
        if(TextUtils.isEmpty(promotionId)){
            new BIEvent(BIFunId.DETAILCLICK_MORE)
                    .putParam("item_id",iid)
                    .withSource("more").send();
        }else{
            new BIEvent(BIFunId.DETAILCLICK_MORE)
                    .putParam("item_id",iid)
                    .withSource("more")
                    .putParam("promotionId",promotionId)
                    .send();
        }

    }

    /**
     * Reports the same CLICK_LIZARD id as the other lizard methods, which differ only in which
     * fields they fill; here promotionId becomes the position and archlocation goes under
     * "promotionid".
     */
    public static void trackLizardPromotionClick(String iid, String promotionId, String archlocation){
            new BIEvent(BIFunId.CLICK_LIZARD)
                    .withSource("lizard")
                    .withPageNo("1")
                    .putParam("item_id",iid)
                    .withPos(promotionId)
                    .putParam("promotionid",archlocation).send();

    }

    public static void trackKeywordInputClick(String keyword,String status){
        new BIEvent(BIFunId.CLICK_KEYWORD_INPUT)
                .withSource("query")
                .putParam("keyword",keyword)
                .putParam("status",status)
                .send();
    }

    /**
     * locationindex is sent under item_id, iid as the position and resourceid as the category
     * field.
     */
    public static void trackLizardItemClick(String iid,String locationindex,String resourceid){
        new BIEvent(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .withPos(iid)
                .putParam("item_id",locationindex)
                .withCid(resourceid).send();

    }

    /**
     * label is sent under item_id and location as the position, with no page number or category.
     */
    public static void trackLizardTagClick(String label,String location){
        new BIEvent(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .putParam("item_id",label)
                .withPos(location).send();
    }

    /**
     * Shares the event id with trackSubcatClick but uses source "subcat" and sends catId under
     * "name".
     */
    public static void trackSubcatNameClick(String pos, String catId, String name){
        new BIEvent(BIFunId.CHANNELCLICK_SUBCAT)
                .withPos(pos)
                .putParam("name",catId)
                .withSource("subcat").send();

    }

    /**
     * The sort type is always sent; the price range is added only when non-empty.
     */
    public static void trackAutoQuerySortClick(String sortType, String priceRange){
        BIEvent bIEvent = new BIEvent(BIFunId.OTHERCLICK_SORT)
                .withSource("auto_query")
                .putParam("sort_type",sortType);
        if(!TextUtils.isEmpty(priceRange)){
            bIEvent.putParam("price_range",priceRange);
        }
        bIEvent.send();

    }

    /**
     * nemoCode becomes the position and nemoId the item id, with the page number fixed at "1".
     */
    public static void trackNemoClick(String nemoCode, String nemoId){
        new BIEvent(BIFunId.CLICK_NEMO)
                .withSource("nemo")
                .putParam("item_id",nemoId)
                .withPageNo("1")
                .withPos(nemoCode).send();

    }

    /**
     * Unlike trackOtherAddClick, adds promotionId unconditionally, even when null or empty.
     */
    public static void trackOtherAddPromotionClick(String sku_id, String promotionId){
        new BIEvent(BIFunId.OTHERCLICK_ADD)
                .withSource("detail")
                .putParam("sku_id",sku_id)
                .putParam("promotionId",promotionId).send();

    }


    /**
     * Counterpart of trackOtherAddPromotionClick under the minus event id, also attaching
     * promotionId unconditionally.
     */
    public static void trackOtherMinusPromotionClick(String sku_id, String promotionId){
        new BIEvent(BIFunId.OTHERCLICK_MINUS)
                .withSource("detail")
                .putParam("sku_id",sku_id)
                .putParam("promotionId",promotionId).send();

    }
}
