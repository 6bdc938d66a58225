/*
 * Static helpers that each build one BIData analytics event for a BIFunId, attach fields and send
 * it at once. Most events carry no fields. Edit events add the entered values plus a status code,
 * and four order events set a fixed cid. logPopScreenClick is the only one that skips empty
 * fields. OTHERCLICK_ADDNICK, OTHERCLICK_SEX, OTHERCLICK_BRITH and OTHERCLICK_DEL_ADDRESS each
 * serve a plain click method and a method with fields, so the fields are what tell those events
 * apart.
 */
package com.jaltabex.user.tracking;

import android.text.TextUtils;

import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIFunId;

public class UserTracker {

    public static void logAddNickClick() {
        new BIData(BIFunId.OTHERCLICK_ADDNICK).send();
    }

    /**
     * errorCode is sent under the key status, while logDeleteAddressClick sends the same id with
     * no fields.
     */
    public static void logDelAddressClick(String errorCode) {
        new BIData(BIFunId.OTHERCLICK_DEL_ADDRESS).put("status", errorCode).send();

    }

    /**
     * Unlike logAddNickClick, this carries nickname and status, which marks a save rather than a
     * plain click.
     */
    public static void logNicknameSaved(String nickname, String errorCode) {
        new BIData(BIFunId.OTHERCLICK_ADDNICK).put("nickname", nickname).put("status", errorCode).send();
    }

    public static void logAddressChange(String address, String city, String errorCode) {
        new BIData(BIFunId.OTHERCLICK_ADDRESS_CHANGE).put("address", address).put("city", city).put("status", errorCode).send();
    }

    /**
     * popId and userId are always put. status and fromHint are added only when non-empty. For
     * example, the privacy agree click passes status "1", so status is sent, and fromHint is sent
     * as well because "true" or "false" is never empty.
     */
    public static void logPopScreenClick(String popId, String userId, String result, String errorCode) {
        final BIData biData = new BIData(BIFunId.POPSCREEN_CLICK).put("popId", popId).put("userId", userId);
        // isEmpty treats null the same as "", so a null status is skipped rather than sent.
        if ( ! TextUtils.isEmpty(errorCode)) {
            biData.put("status", errorCode);
        }
        if ( ! TextUtils.isEmpty(result)) {
            // The result argument is stored under the key fromHint, not result.
            biData.put("fromHint", result);
        }
        biData.send();
    }

    public static void logSaveAddressClick(String name, String cell, String address, String city, String select, String errorCode) {
        // Sends the receiver fields as given. cell goes under mobile, name under username and
        // select under isDefault.
        new BIData(BIFunId.OTHERCLICK_SAVE_ADDRESS).put("username", name).put("mobile", cell).put("address", address).put("city", city).put("isDefault", select).put("status", errorCode).send();
    }


    public static void logSexClick() {
        new BIData(BIFunId.OTHERCLICK_SEX).send();
    }

    public static void logSexChange(String sex, String errorCode) {
        new BIData(BIFunId.OTHERCLICK_SEX).put("sex", sex).put("status", errorCode).send();

    }

    public static void logBirthdayClick() {
        new BIData(BIFunId.OTHERCLICK_BRITH).send();
    }

    /**
     * The age argument is stored under the key birthday.
     */
    public static void logBirthdayChange(String age, String status) {
        new BIData(BIFunId.OTHERCLICK_BRITH).put("birthday", age).put("status", status).send();
    }

    public static void logAddAddressClick() {
        new BIData(BIFunId.OTHERCLICK_ADDRESSADD).send();
    }

    public static void logLizardClick(String clickId, String dataPos) {
        // Uses withId and withPos instead of put, so BIData decides which keys hold the click id
        // and position.
        new BIData(BIFunId.CLICK_LIZARD).withId(clickId).withPos(dataPos).send();
    }

    public static void logSettingClick() {
        new BIData(BIFunId.OTHERCLICK_SETTING).send();
    }

    public static void logReadyToPayClick() {
        // The cid is the fixed string "readytopay", and the next three methods follow the same
        // pattern with their own strings.
        new BIData(BIFunId.OTHERCLICK_READYTOPAY).withCid("readytopay").send();
    }

    public static void logReadyToShipClick() {
        new BIData(BIFunId.OTHERCLICK_READYTOSHIP).withCid("readytoship").send();
    }

    public static void logReadyToReceiveClick() {
        new BIData(BIFunId.OTHERCLICK_READYTORECIVE).withCid("readytoreceive").send();
    }

    public static void logReadyToCommentClick() {
        new BIData(BIFunId.OTHERCLICK_READYTOCOMMENT).withCid("readytocomment").send();
    }

    public static void logCancelledClick() {
        // From here to the end, each helper sends its own function id with no fields.
        new BIData(BIFunId.OTHERCLICK_CANCELLED).send();
    }

    public static void logViewFavorClick() {
        new BIData(BIFunId.OTHERCLICK_VIEWFAVOR).send();
    }

    public static void logViewCommentClick() {
        new BIData(BIFunId.OTHERCLICK_VIEWCOMMENT).send();
    }

    public static void logViewAddressClick() {
        new BIData(BIFunId.OTHERCLICK_VIEWADDRESS).send();
    }

    public static void logViewComplainClick() {
        new BIData(BIFunId.OTHERCLICK_VIEWCOMPLAIN).send();
    }

    public static void logRefundClick() {
        new BIData(BIFunId.OTHERCLICK_REFUND).send();
    }

    public static void logCsCareClick() {
        new BIData(BIFunId.OTHERCLICK_CSCARE).send();
    }

    public static void logReceiverNameClick() {
        new BIData(BIFunId.OTHERCLICK_RECEIVER_NAME).send();
    }

    public static void logReceiverCellClick() {
        new BIData(BIFunId.OTHERCLICK_RECEIVER_CELL).send();
    }

    public static void logReceiverCityClick() {
        new BIData(BIFunId.OTHERCLICK_RECEIVER_CITY).send();
    }

    public static void logReceiverAddressClick() {
        new BIData(BIFunId.OTHERCLICK_RECEIVER_ADDRESS).send();
    }

    public static void logAddNewAddressClick() {
        new BIData(BIFunId.OTHERCLICK_ADD_NEWADDRESS).send();
    }

    public static void logDeleteAddressClick() {
        new BIData(BIFunId.OTHERCLICK_DEL_ADDRESS).send();
    }

    public static void logEditAddressClick() {
        new BIData(BIFunId.OTHERCLICK_EDIT_ADDRESS).send();
    }

    public static void logMoreClick() {
        new BIData(BIFunId.OTHERCLICK_MORE).send();
    }

    public static void logCouponClick() {
        new BIData(BIFunId.OTHERCLICK_COUPON).send();
    }
}
