/*
 * Builds and sends analytics events for search, goods detail, shop, ad, popup and lizard clicks or
 * impressions. Each static method creates a fresh BIData for one BIFunId, chains source, position,
 * page, cid and extra key/value fields, and ends with a single send call. The class keeps no state
 * between calls. Many methods take promotionId, requestId, keyword and cid from a BIExtData
 * argument, so that argument must be non-null. A few methods add a field only when its value is
 * non-empty, or copy every entry of a caller-supplied map.
 */
package com.jaltabex.goods.bi;

import android.text.TextUtils;

import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.BIFunId;
import com.jaltabex.framework.taichi.TaiChiManager;

import java.util.Map;

public class GoodsBiTracker {

    /**
     * The search click event carries only the fixed source "search" and no other fields.
     */
    public  static void trackSearchClick() {
        new BIData(BIFunId.CLICK_SEARCH)
                .withSource("search")
                .send();
    }

    /**
     * The integer shop id, position and item id become strings through String.valueOf, so pos 3 is
     * sent as "3". extData's getters are called directly, so a null extData throws before send.
     */
    public static void trackNemoClick(int shopId, String shopName, int pos, int itemId,
                                      BIExtData extData) {

        new BIData(BIFunId.CLICK_NEMO)
                .withSource("nemo")
                .withPos(String.valueOf(pos))
                .put("shopid", String.valueOf(shopId))
                .put("shopname", shopName)
                .put("item_id", String.valueOf(itemId))
                .put("requestId", extData.getRequestId())
                .put("promotionId", extData.getPromotionId())
                .put("keyword", extData.getKeyword())
                .withCid(extData.getCid())
                .send();
    }

    /**
     * Sends the shop id and name with the four BIExtData fields, and sets no source for this
     * event.
     */
    public static void trackEnterShopClick(int shopId, String shopName, BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_ENTERSHOP)
                .put("shopid", String.valueOf(shopId))
                .put("shopname", shopName)
                .put("promotionId", extData.getPromotionId())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .withCid(extData.getCid())
                .send();
    }

    /**
     * The coupon icon event carries only the BIExtData fields.
     */
    public static void trackCouponIconClick(BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_COUPONICON)
                .put("promotionId", extData.getPromotionId())
                .withCid(extData.getCid())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .send();
    }

    public static void trackKeywordHistoryClick(String keyword) {
        new BIData(BIFunId.CLICK_KEYWORD_HISTORY)
                .withSource("query")
                .put("keyword", keyword)
                .send();
    }

    /**
     * sourceValue goes to withId rather than to a named key, while the source is fixed to "cart".
     */
    public static void trackCartClick(String sourceValue, BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_CART)
                .withId(sourceValue)
                .withSource("cart")
                .put("promotionId", extData.getPromotionId())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .withCid(extData.getCid())
                .send();
    }

    /**
     * The caller's sourceValue is sent under the key "status", next to the typed keyword.
     */
    public static void trackKeywordInput(String input, String sourceValue) {
        new BIData(BIFunId.CLICK_KEYWORD_INPUT)
                .withSource("query")
                .put("keyword", input)
                .put("status", sourceValue)
                .send();
    }

    /**
     * itemPosition is sent under "item_id" and reviewId under "result".
     */
    public static void trackReviewClick(String itemPosition, String reviewId, BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_REVIEW)
                .put("item_id", itemPosition)
                .withSource("review")
                .put("result", reviewId)
                .withCid(extData.getCid())
                .put("promotionId", extData.getPromotionId())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .send();
    }

    /**
     * Category ad clicks always report page number "1", built from the integer 1.
     */
    public static void trackAdCategoryClick(String cid, String pos, String name) {
        new BIData(BIFunId.ADCLICK_CAT)
                .withSource("cat")
                .withPageNo(String.valueOf(1))
                .withCid(cid)
                .put("name", name)
                .withPos(pos)
                .send();
    }

    /**
     * Sends the item id, user id and chosen tag together with the BIExtData fields.
     */
    public static void trackCommentFilterClick(String itemId, String userId, String tag, BIExtData extData) {
        new BIData(BIFunId.COMMENTCLICK_FILTER)
                .put("userId", userId)
                .put("itemId", itemId)
                .withCid(extData.getCid())
                .put("promotionId", extData.getPromotionId())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .put("tag", tag)
                .send();
    }

    /**
     * providerId goes to withCid, imageUrl to "pageurl" and sortId to the position, with the page
     * fixed at "1".
     */
    public static void trackAdIconClick(String providerId, String imageUrl, String sortId, String name) {
        new BIData(BIFunId.ADCLICK_ICON)
                .withSource("icon")
                .withCid(providerId)
                .put("pageurl", imageUrl)
                .withPageNo("1")
                .withPos(sortId)
                .put("name", name)
                .send();
    }

    /**
     * Fields are mapped by position: providerId is sent as "itemId", tag as "userId" and sortId as
     * "tag". sourceValue goes under a plain "pos" key rather than through withPos.
     */
    public static void trackCommentPicClick(String providerId, String tag, String sortId,
                                            String sourceValue, BIExtData extData) {
        new BIData(BIFunId.COMMENTCLICK_PIC)
                .put("itemId", providerId)
                .put("userId", tag)
                .put("promotionId", extData.getPromotionId())
                .put("tag", sortId)
                .put("pos", sourceValue)
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .withCid(extData.getCid())
                .send();
    }

    /**
     * Unlike the BIExtData-based methods, this one takes promotionId, requestId, keyword and cid
     * as separate strings.
     */
    public static void trackAddCartClick(String itemId, String cid,
                                         String promotionId, String status,
                                         Map<String, String> map, String requestId, String keyword) {

        BIData biData = new BIData(BIFunId.DETAILCLICK_ADDCART)
                .withSource("detail")
                .put("item_id", itemId)
                .withSource("addcart")
                .put("requestId", requestId)
                .put("keyword", keyword)
                .withCid(cid)
                .put("status", status);
        // TextUtils.isEmpty is true for both null and "", so in either case promotionId is left
        // out entirely.
        if (!TextUtils.isEmpty(promotionId)) {
            biData.put("promotionId", promotionId);
        }
        // A null or empty map adds nothing. Otherwise each entry is put after the fixed fields, in
        // the map's iteration order, under the key the caller gave it.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                biData.put(entry.getKey(), entry.getValue());
            }
        }
        biData.send();
    }

    /**
     * Banner, double and waist ad clicks share one layout. The source is "cat" and the page "1".
     * The first argument is the cid, the second "pageurl", the third the position, the fourth
     * "name" and the fifth goes under lowercase "promotionid".
     */
    public static void trackAdBannerClick(String timeId, String providerId, String payTime, String sortId, String name) {
        new BIData(BIFunId.ADCLICK_BANNER)
                .withSource("cat")
                .withCid(timeId)
                .withPageNo("1")
                .put("pageurl", providerId)
                .withPos(payTime)
                .put("name", sortId)
                .put("promotionid", name)
                .send();
    }

    /**
     * promotionId is put whatever its value, including null or "", whereas trackAddCartClick skips
     * empty values.
     */
    public static void trackFavorClick(String itemId, String status, String promotionId, String cid, String requestId, String keyword) {
        new BIData(BIFunId.DETAILCLICK_FAVOR)
                .put("item_id", itemId)
                .withSource("detail")
                .withSource("favor")
                .put("status", status)
                .put("promotionId", promotionId)
                .put("requestId", requestId)
                .put("keyword", keyword)
                .withCid(cid)
                .send();
    }

    /**
     * Arguments are mapped by position, not by name: traceId becomes "item_id", status goes to
     * withCid, keyword is sent as "requestId" and cid as "keyword".
     */
    public static void trackSpecClick(String traceId, String source, String content, String cidValue, String status, String keyword, String cid) {
        BIData biData = new BIData(BIFunId.DETAILCLICK_SPEC)
                .put("item_id", traceId)
                .withCid(status)
                .put("requestId", keyword)
                .put("keyword", cid)
                .withSource("spec");
        // source serves as a caller-chosen key for content and is skipped when null or empty; for
        // example, source "color" with content "red" adds color=red.
        if (!TextUtils.isEmpty(source)) {
            biData.put(source, content);
        }
        // cidValue is sent as "promotionId" only when it is non-empty.
        if (!TextUtils.isEmpty(cidValue)) {
            biData.put("promotionId", cidValue);
        }
        biData.send();
    }

    /**
     * skuOrder is read without a null check, so it must be non-null; an empty map just adds no
     * entries.
     */
    public static void trackBuyClick(String itemId, Map<String, String> skuOrder, String promotionId, String cid) {
        BIData biData = new BIData(BIFunId.DETAILCLICK_BUY)
                .put("item_id", itemId)
                .withCid(cid)
                .withSource("buy");
        if (skuOrder.size() > 0) {
            for (Map.Entry<String, String> entry : skuOrder.entrySet()) {
                biData.put(entry.getKey(), entry.getValue());
            }
        }
        // promotionId is added after the sku entries, and only when non-empty.
        if (!TextUtils.isEmpty(promotionId)) {
            biData.put("promotionId", promotionId);
        }
        biData.send();
    }

    /**
     * payTime is sent under "sku_id". trackOtherAddPromoClick sends the same event with an extra
     * promotionId.
     */
    public static void trackOtherAddClick(String payTime) {
        new BIData(BIFunId.OTHERCLICK_ADD)
                .withSource("detail")
                .put("sku_id", payTime)
                .send();
    }

    /**
     * payTime is sent as "item_id" with source "detail" and the BIExtData fields.
     */
    public static void trackCustomerServiceClick(String payTime, BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_CSCENTER)
                .put("item_id", payTime)
                .withSource("detail")
                .put("promotionId", extData.getPromotionId())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .withCid(extData.getCid())
                .send();
    }

    /**
     * Hot and recommended keyword clicks send the same fields and differ only in event id.
     */
    public static void trackHotKeywordClick(String keyword, String requestId) {
        new BIData(BIFunId.CLICK_KEYWORD_HOT)
                .withSource("query")
                .put("keyword", keyword)
                .put("requestId", requestId)
                .send();
    }

    /**
     * url is sent under "userId" and picId under "picId", together with the BIExtData fields.
     */
    public static void trackDetailPicClick(String picId, String url, BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_PIC)
                .put("picId", picId)
                .put("userId", url)
                .put("promotionId", extData.getPromotionId())
                .withCid(extData.getCid())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .send();
    }

    /**
     * dataType is read from TaiChiManager on every call, so each event carries the value current
     * at send time. source becomes the position and userId is sent as "requestId".
     */
    public static void trackLizardClick(String traceId, String source, String userId) {
        new BIData(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .put("item_id", traceId)
                .put("requestId", userId)
                .put("dataType", TaiChiManager.getDaguanValue())
                .withPos(source).send();
    }

    /**
     * Uses the same event id as trackLizardClick. source is the position, status is "item_id",
     * content is the cid and key is "requestId".
     */
    public static void trackLizardItemClick(String source, String status, String content, String key) {
        new BIData(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .withPos(source)
                .put("item_id", status)
                .put("dataType", TaiChiManager.getDaguanValue())
                .withCid(content)
                .put("requestId", key)
                .send();
    }

    /**
     * Same layout as trackAdBannerClick under the waist-ad event id: sortType is the cid,
     * channelType "pageurl", payType the position, adTemplateType "name" and priceRange
     * "promotionid".
     */
    public static void trackAdWaistClick(String sortType, String channelType, String payType, String adTemplateType, String priceRange) {
        new BIData(BIFunId.ADCLICK_WAIST)
                .withSource("cat")
                .withCid(sortType)
                .withPageNo("1")
                .put("pageurl", channelType)
                .withPos(payType)
                .put("name", adTemplateType)
                .put("promotionid", priceRange)
                .send();
    }

    /**
     * cid is sent twice, once through withCid and once under the caller-given secondKey. firstKey
     * and firstValue add one more caller-defined pair.
     */
    public static void trackChannelSubcatClick(String firstKey, String firstValue, String pos, String secondKey, String cid, String name) {
        new BIData(BIFunId.CHANNELCLICK_SUBCAT)
                .withSource("cat")
                .withPos(pos)
                .withCid(cid)
                .put(secondKey, cid)
                .put(firstKey, firstValue)
                .put("name", name)
                .send();
    }

    /**
     * Minus counterpart of trackOtherAddClick, sending payTime as "sku_id".
     */
    public static void trackOtherMinusClick(String payTime) {
        new BIData(BIFunId.OTHERCLICK_MINUS)
                .withSource("detail")
                .put("sku_id", payTime)
                .send();
    }

    /**
     * payTime is sent as "item_id" with source "more" and the BIExtData fields.
     */
    public static void trackMoreClick(String payTime, BIExtData extData) {
        new BIData(BIFunId.DETAILCLICK_MORE)
                .put("item_id", payTime)
                .withSource("more")
                .put("promotionId", extData.getPromotionId())
                .withCid(extData.getCid())
                .put("requestId", extData.getRequestId())
                .put("keyword", extData.getKeyword())
                .send();
    }

    public static void trackRecKeywordClick(String keyword, String requestId) {
        new BIData(BIFunId.CLICK_KEYWORD_REC)
                .withSource("query")
                .put("keyword", keyword)
                .put("requestId", requestId)
                .send();
    }

    /**
     * The page is fixed at "1". reviewId becomes "item_id", items becomes "requestId" and
     * itemPosition the position.
     */
    public static void trackNemoItemClick(String itemPosition, String reviewId, String items) {
        new BIData(BIFunId.CLICK_NEMO)
                .withSource("nemo")
                .put("item_id", reviewId)
                .withPageNo("1")
                .put("requestId", items)
                .withPos(itemPosition)
                .send();
    }

    /**
     * "showTime" holds the device clock in milliseconds at call time. key is the position, url is
     * sent as "shopname" and id as "bannerid".
     */
    public static void trackShopBannerClick(String uid, String url, String id, String key) {
        new BIData(BIFunId.SHOPCLICK_BANNER)
                .withSource("banner")
                .withPos(key)
                .put("shopid", uid)
                .put("showTime", String.valueOf(System.currentTimeMillis()))
                .put("shopname", url)
                .put("bannerid", id)
                .send();
    }

    /**
     * Same field layout as trackAdBannerClick under the double-ad event id.
     */
    public static void trackAdDoubleClick(String timeId, String providerId, String payTime, String sortId, String name) {
        new BIData(BIFunId.ADCLICK_DOUBLE_AD)
                .withSource("cat")
                .withCid(timeId)
                .withPageNo("1")
                .put("pageurl", providerId)
                .withPos(payTime)
                .put("name", sortId)
                .put("promotionid", name)
                .send();
    }

    /**
     * This lizard event sets no dataType. price_range is added after sort_type, and only when
     * non-empty.
     */
    public static void trackLizardSortClick(String pos, String itemId, String sortType, String priceRange, String requestId, String key) {
        BIData biData = new BIData(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .put("item_id", itemId)
                .withPos(pos)
                .put("requestId", requestId)
                .put("keyword", key)
                .put("sort_type", sortType);
        if (!TextUtils.isEmpty(priceRange)) {
            biData.put("price_range", priceRange);
        }
        biData.send();
    }

    /**
     * payTime is the sort type. With priceRange null or "", the event carries only the source and
     * sort_type.
     */
    public static void trackSortClick(String payTime, String priceRange) {
        BIData biData = new BIData(BIFunId.OTHERCLICK_SORT)
                .withSource("auto_query")
                .put("sort_type", payTime);
        if (!TextUtils.isEmpty(priceRange)) {
            biData.put("price_range", priceRange);
        }
        biData.send();
    }

    /**
     * tag is the position and status the "name". Source "subcat" shares this event id with
     * trackChannelSubcatClick.
     */
    public static void trackSubcatNameClick(String tag, String status, String key) {
        new BIData(BIFunId.CHANNELCLICK_SUBCAT)
                .withPos(tag)
                .put("name", status)
                .withSource("subcat")
                .send();
    }

    /**
     * The showTime argument is sent as the position, while the "showTime" field holds the current
     * clock in milliseconds.
     */
    public static void trackShopSingleAdShow(String uid, String url, String imageUrl, String showTime) {
        new BIData(BIFunId.SHOPSHOW_SINGLEAD)
                .withPos(showTime)
                .put("shopid", uid)
                .put("showTime", String.valueOf(System.currentTimeMillis()))
                .put("shopname", url)
                .put("imgurl", imageUrl)
                .send();
    }

    /**
     * Sends page "1", dataType from TaiChiManager, and the promotion under lowercase
     * "promotionid".
     */
    public static void trackLizardPromoClick(String itemId, String pos, String promotionId, String cid, String requestId) {
        new BIData(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .withPageNo("1")
                .put("item_id", itemId)
                .withCid(cid)
                .withPos(pos)
                .put("requestId", requestId)
                .put("dataType", TaiChiManager.getDaguanValue())
                .put("promotionid", promotionId)
                .send();
    }


    /**
     * Same as trackOtherAddClick, plus diyParams under "promotionId".
     */
    public static void trackOtherAddPromoClick(String payTime, String diyParams) {
        new BIData(BIFunId.OTHERCLICK_ADD)
                .withSource("detail")
                .put("sku_id", payTime)
                .put("promotionId", diyParams)
                .send();
    }


    /**
     * key is sent as "status". The shop name goes under "shopName" with a capital N, unlike
     * "shopname" in the banner and coupon events.
     */
    public static void trackShopFavorClick(String uid, String shopName, String key) {
        new BIData(BIFunId.SHOPCLICK_FAVOR)
                .put("shopid", uid)
                .put("shopName", shopName)
                .put("status", key).send();
    }

    /**
     * tag becomes "item_id". This lizard event sets no dataType and uses the keys "shopId" and
     * "shopName".
     */
    public static void trackLizardShopClick(String pos, String tag, String shopId, String shopName) {
        new BIData(BIFunId.CLICK_LIZARD)
                .withSource("lizard")
                .withPos(pos)
                .put("item_id", tag)
                .put("shopId", shopId)
                .put("shopName", shopName)
                .send();
    }

    /**
     * Same as trackOtherMinusClick, plus diyParams under "promotionId".
     */
    public static void trackOtherMinusPromoClick(String payTime, String diyParams) {
        new BIData(BIFunId.OTHERCLICK_MINUS)
                .withSource("detail")
                .put("sku_id", payTime)
                .put("promotionId", diyParams)
                .send();
    }

    /**
     * url is sent as "shopName", tag as "shopcatid" and shopName as "shopcatname".
     */
    public static void trackShopCategoryClick(String uid, String url, String tag, String shopName) {
        new BIData(BIFunId.SHOPCLICK_SHOPCAT)
                .put("shopid", uid)
                .put("shopName", url)
                .put("shopcatid", tag)
                .put("shopcatname", shopName).send();
    }

    public static void trackShopImClick(String uid, String shopName) {
        new BIData(BIFunId.SHOPCLICK_IM)
                .put("shopid", uid)
                .put("shopName", shopName)
                .send();
    }

    /**
     * payTime is the coupon id and status the coupon position. "showTime" is the clock at call
     * time.
     */
    public static void trackShopCouponShow(String uid, String url, String payTime, String status) {
        new BIData(BIFunId.SHOPSHOW_COUPON)
                .put("shopid", uid)
                .put("shopname", url)
                .put("showTime", String.valueOf(System.currentTimeMillis()))
                .put("couponid", payTime)
                .put("couponpos", status)
                .send();
    }

    public static void trackShopCatClick(String uid, String shopName) {
        new BIData(BIFunId.SHOPCLICK_CAT)
                .put("shopid", uid)
                .put("shopName", shopName)
                .send();
    }

    /**
     * Sends the same two fields as trackShopCatClick, under the cancel event id.
     */
    public static void trackShopCancelCatClick(String uid, String shopName) {
        new BIData(BIFunId.SHOPCLICK_CANCELCAT)
                .put("shopid", uid)
                .put("shopName", shopName)
                .send();
    }

    /**
     * payTime is sent as "popId". trackPopClose sends the same pair under the close event id.
     */
    public static void trackPopClick(String payTime, String uid) {
        new BIData(BIFunId.POPSCREEN_CLICK)
                .put("popId", payTime)
                .put("userId", uid)
                .send();
    }

    public static void trackPopClose(String payTime, String uid) {
        new BIData(BIFunId.POPSCREEN_CLOSE)
                .put("popId", payTime)
                .put("userId", uid)
                .send();
    }

    /**
     * uid is sent as "picId" and url as "userId".
     */
    public static void trackSkuPicClick(String uid, String url) {
        new BIData(BIFunId.SKUCLICK_PIC)
                .put("picId", uid)
                .put("userId", url)
                .send();
    }

    /**
     * Uses the key "shopId" and sends tag as "userId".
     */
    public static void trackShopLicenceClick(String uid, String tag) {
        new BIData(BIFunId.SHOPCLICK_LICENCE)
                .put("shopId", uid)
                .put("userId", tag)
                .send();
    }

    /**
     * content is the keyword and sortId is sent as "requestId".
     */
    public static void trackGuessKeywordClick(String content, String sortId) {
        new BIData(BIFunId.CLICK_KEYWORD_RECGUESS)
                .withSource("query")
                .put("keyword", content)
                .put("requestId", sortId)
                .send();
    }

}
