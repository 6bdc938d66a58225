/*
 * Sends one analytics event per tap on the cart and order screens. Each static method builds a
 * BIEvent for a fixed BIFunId, chains its tags onto it and calls send() at once, so nothing is
 * held between calls and they can run in any order. Most events are tagged with source "cart". The
 * five tab events (all, ready to pay, ship, receive, comment) carry only a cid naming the tab. The
 * order cancel, pay and comment events carry neither.
 */
package com.jaltabex.store_chart.cart;

import com.jaltabex.framework.bi.BIEvent;
import com.jaltabex.framework.bi.BIFunId;

public class CartBiReporter {
    /**
     * Shares OTHERCLICK_CANCEL with reportCancelClick. This variant is told apart by its orderno
     * param, while the other sends tid, reason and status. The value passed as source is sent
     * under the key sku_id.
     */
    public static void reportOrderCancelClick(String source, String orderno) {
        new BIEvent(BIFunId.OTHERCLICK_CANCEL).putParam("sku_id", source).putParam("orderno", orderno).send();
    }

    public static void reportSubmitClick(String item_id, String address_area, String status) {
        new BIEvent(BIFunId.OTHERCLICK_SUBMIT).withSource("cart").putParam("sku_id", item_id).putParam("address_area", address_area).putParam("status", status).send();
    }

    public static void reportAllClick() {
        new BIEvent(BIFunId.OTHERCLICK_ALL).withCid("all").send();
    }

    public static void reportClearClick(String item_id, String pos) {
        new BIEvent(BIFunId.OTHERCLICK_CLEAR).withSource("cart").putParam("item_id", item_id).putParam("pos", pos).send();
    }

    public static void reportReadyToReceiveClick() {
        new BIEvent(BIFunId.OTHERCLICK_READYTORECIVE).withCid("readytoreceive").send();
    }

    public static void reportDeleteClick(String skuId, String pos, String status) {
        new BIEvent(BIFunId.OTHERCLICK_DEL).withSource("cart").putParam("sku_id", skuId).putParam("pos", pos).putParam("status", status).send();
    }

    public static void reportAddClick(String skuId, String pos) {
        // Here and in reportMinusClick, pos goes through withPos. The clear, delete,
        // move-to-favourite and item events instead put it in a plain "pos" param.
        new BIEvent(BIFunId.OTHERCLICK_ADD).withSource("cart").putParam("sku_id", skuId).withPos(pos).send();
    }

    public static void reportAddressAddClick(String item_id) {
        new BIEvent(BIFunId.OTHERCLICK_ADDRESSADD).withSource("cart").putParam("item_id", item_id).send();
    }

    /**
     * Key spelling is mixed: shop ids go under camelCase "shopIds" beside snake_case "sku_id", and
     * these exact strings are what the event carries.
     */
    public static void reportOrderCommentClick(String sku_id, String shop_ids, String comments, String status) {
        new BIEvent(BIFunId.OTHERCLICK_ORDER_COMMENT).putParam("shopIds", shop_ids).putParam("sku_id", sku_id)
                .putParam("comments", comments).putParam("status", status).send();
    }

    public static void reportMinusClick(String skuId, String pos) {
        new BIEvent(BIFunId.OTHERCLICK_MINUS).withSource("cart").putParam("sku_id", skuId).withPos(pos).send();
    }

    public static void reportEditClick() {
        new BIEvent(BIFunId.OTHERCLICK_EDIT).withSource("cart").send();
    }

    public static void reportCancelClick(String skuId, String tid, String reason, String status) {
        new BIEvent(BIFunId.OTHERCLICK_CANCEL).putParam("sku_id", skuId).putParam("tid", tid).putParam("reason", reason).putParam("status", status).send();
    }

    public static void reportReadyToCommentClick() {
        new BIEvent(BIFunId.OTHERCLICK_READYTOCOMMENT).withCid("readytocomment").send();
    }

    public static void reportMoveToFavClick(String source, String pos) {
        new BIEvent(BIFunId.OTHERCLICK_MOVE_FAVOR).withSource("cart").putParam("sku_id", source).putParam("pos", pos).send();
    }

    /**
     * This is the only event here that uses CLICK_LIZARD rather than an OTHERCLICK id, and it
     * sends the sku id under the key item_id.
     */
    public static void reportLizardClick(String pos, String skuId) {
        new BIEvent(BIFunId.CLICK_LIZARD).withPos(pos).putParam("item_id", skuId).withSource("cart").send();
    }

    public static void reportReadyToShipClick() {
        new BIEvent(BIFunId.OTHERCLICK_READYTOSHIP).withCid("readytoship").send();
    }

    public static void reportReadyToPayClick() {
        new BIEvent(BIFunId.OTHERCLICK_READYTOPAY).withCid("readytopay").send();
    }

    public static void reportPayClick(String tid, String orderno) {
        new BIEvent(BIFunId.OTHERCLICK_PAY).putParam("sku_id", tid).putParam("orderno", orderno).send();
    }

    public static void reportItemClick(String tid, String pos) {
        new BIEvent(BIFunId.OTHERCLICK_ITEM).withSource("cart").putParam("sku_id", tid).putParam("pos", pos).send();
    }

    /**
     * The value in tid is sent as shopId and the value in orderno as shopName.
     */
    public static void reportShopClick(String pos, String tid, String orderno) {
        new BIEvent(BIFunId.OTHERCLICK_SHOP).withSource("cart").putParam("pos", pos).putParam("shopId", tid).putParam("shopName", orderno).send();
    }
}
