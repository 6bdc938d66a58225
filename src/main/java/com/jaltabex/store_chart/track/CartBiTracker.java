/*
 * Records cart, coupon and order interactions as analytics events. Every method is static and
 * keeps no state: it builds a BIData for one BIFunId, attaches a source, cid, pos or plain
 * key-value pairs, and calls send, so each call emits exactly one event. Int arguments become
 * decimal strings through String.valueOf before being put; a template id of 42 is sent as "42".
 * Some event ids are shared by methods that attach different keys.
 */
package com.jaltabex.store_chart.track;

import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIFunId;

/**
 * Each value is reported under the key given in its put call, which often differs from the
 * parameter name; check those keys before changing what a report reads.
 */
public class CartBiTracker {
    public static void trackCartEdit() {
        new BIData(BIFunId.OTHERCLICK_EDIT).withSource("cart").send();
    }

    public static void trackCartGetCoupon(int couponStatus) {
        new BIData(BIFunId.CARTCLICK_GETCOUPON).put("status", String.valueOf(couponStatus)).send();
    }

    /**
     * couponCount is put under couponpos and couponPos under pos; CLICK_LIZARD is also sent by
     * trackLizardItemClick with item_id and a withPos value.
     */
    public static void trackCouponClick(int couponTemplateId, int couponCount, int skuId, int couponPos) {
        new BIData(BIFunId.CLICK_LIZARD).put("couponid", String.valueOf(couponTemplateId)).
                put("couponpos", String.valueOf(couponCount)).
                put("item_id", String.valueOf(skuId)).
                put("pos", String.valueOf(couponPos)).send();
    }

    public static void trackDetailGetCoupon(int couponStatus, String subCid, String promotionId) {
        new BIData(BIFunId.DETAILCLICK_GETCOUPON).put("status", String.valueOf(couponStatus)).
                withCid(subCid).
                put("promotionId", promotionId).send();
    }

    /**
     * addrId is sent under the key item_id.
     */
    public static void trackAddressAdd(String addrId) {
        new BIData(BIFunId.OTHERCLICK_ADDRESSADD).withSource("cart").put("item_id", addrId).send();
    }

    /**
     * couponCount is reported under couponid and couponPos under couponpos.
     */
    public static void trackCouponMore(String cid, int couponCount, int couponPos) {
        new BIData(BIFunId.COUPONCLICK_MORE).
                put("cid", cid).
                put("couponid", String.valueOf(couponCount)).
                put("couponpos", String.valueOf(couponPos)).
                send();
    }

    public static void trackLizardItemClick(String itemPos, String skuId) {
        new BIData(BIFunId.CLICK_LIZARD).
                withPos(itemPos).
                put("item_id", skuId).
                withSource("cart").
                send();
    }

    public static void trackShopClick(String itemPos, String shopId, String shopName) {
        new BIData(BIFunId.OTHERCLICK_SHOP).
                withSource("cart").
                put("pos", itemPos).
                put("shopId", shopId).
                put("shopName", shopName).
                send();
    }

    /**
     * orderIds is put under shopIds, level1cnt under comments and level2cnt under status.
     */
    public static void trackOrderComment(String skuId, String orderIds, String level1cnt, String level2cnt) {
        new BIData(BIFunId.OTHERCLICK_ORDER_COMMENT).
                put("shopIds", orderIds).
                put("sku_id", skuId).
                put("comments", level1cnt).
                put("status", level2cnt).
                send();
    }

    public static void trackAllClick() {
        new BIData(BIFunId.OTHERCLICK_ALL).withCid("all").send();
    }

    public static void trackCouponChannel(String pageName) {
        new BIData(BIFunId.COUPONCLICK_CHANNEL).put("cid", pageName).send();
    }

    /**
     * applyScope goes under couponpos, the key the other coupon events use for a position.
     */
    public static void trackCouponLizard(String pageName, int couponTemplateId, int applyScope) {
        new BIData(BIFunId.COUPONCLICK_LIZARD).
                put("cid", pageName).
                put("couponid", String.valueOf(couponTemplateId)).
                put("couponpos", String.valueOf(applyScope)).
                send();
    }

    /**
     * sId is sent as sku_id and skuId as pos.
     */
    public static void trackItemClick(String sId, String skuId) {
        new BIData(BIFunId.OTHERCLICK_ITEM).withSource("cart").put("sku_id", sId).put("pos", skuId).send();
    }

    public static void trackCartDelete(String sku_id, String iPos, String type) {
        new BIData(BIFunId.OTHERCLICK_DEL).withSource("cart").put("sku_id", sku_id).put("pos", iPos).put("status", type).send();
    }

    /**
     * Shares OTHERCLICK_CANCEL with trackOrderCancel but adds tid, reason and status, while
     * trackOrderCancel sends orderno, so consumers of this event must handle both key sets.
     */
    public static void trackCancelClick(String skuId, String tradeId, String reason, String type) {
        new BIData(BIFunId.OTHERCLICK_CANCEL).
                put("sku_id", skuId).
                put("tid", tradeId).
                put("reason", reason).
                put("status", type).
                send();
    }

    public static void trackReadyToPay() {
        new BIData(BIFunId.OTHERCLICK_READYTOPAY).withCid("readytopay").send();
    }

    public static void trackCartClear(String iId, String iPos) {
        new BIData(BIFunId.OTHERCLICK_CLEAR).withSource("cart").put("item_id", iId).
                put("pos", iPos).
                send();
    }

    /**
     * addressId is put under address_area.
     */
    public static void trackSubmit(String skuId, String addressId, String result) {
        new BIData(BIFunId.OTHERCLICK_SUBMIT).withSource("cart").
                put("sku_id", skuId).
                put("address_area", addressId).
                put("status", result).
                send();
    }

    public static void trackReadyToShip() {
        new BIData(BIFunId.OTHERCLICK_READYTOSHIP).withCid("readytoship").send();
    }

    public static void trackMoveToFavor(String skuId, String sPos) {
        new BIData(BIFunId.OTHERCLICK_MOVE_FAVOR).withSource("cart").
                put("sku_id", skuId).
                put("pos", sPos).
                send();
    }

    public static void trackReadyToReceive() {
        new BIData(BIFunId.OTHERCLICK_READYTORECIVE).withCid("readytoreceive").send();
    }

    public static void trackOrderCancel(String skuId, String iId) {
        new BIData(BIFunId.OTHERCLICK_CANCEL).put("sku_id", skuId).put("orderno", iId).send();
    }

    public static void trackReadyToComment() {
        new BIData(BIFunId.OTHERCLICK_READYTOCOMMENT).withCid("readytocomment").send();
    }

    public static void trackPay(String id, String orderId) {
        new BIData(BIFunId.OTHERCLICK_PAY).put("sku_id", id).put("orderno", orderId).send();
    }

    public static void trackCartCoupon() {
        new BIData(BIFunId.CARTCLICK_COUPON).send();
    }

    /**
     * couponPos is attached with withPos rather than a pos key, whereas trackCartClear and
     * trackShopClick put pos as a plain key.
     */
    public static void trackAddToCart(String skuId, String couponPos) {
        new BIData(BIFunId.OTHERCLICK_ADD).withSource("cart").
                put("sku_id", skuId).
                withPos(couponPos).
                send();
    }

    public static void trackCartCloseCoupon() {
        new BIData(BIFunId.CARTCLICK_CLOSECOUPON).send();
    }

    public static void trackMinusFromCart(String skuId, String pos) {
        new BIData(BIFunId.OTHERCLICK_MINUS).withSource("cart").
                put("sku_id", skuId).
                withPos(pos).
                send();
    }

    public static void trackDetailCloseCoupon(String subCid, String promotionId) {
        new BIData(BIFunId.DETAILCLICK_CLOSECOUPON).
                withCid(subCid).
                put("promotionId", promotionId).
                send();
    }
}
