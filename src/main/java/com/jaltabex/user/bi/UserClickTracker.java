/*
 * Sends click and result analytics for the user profile, address, order and settings screens. Each
 * static method builds a BIEvent for a fixed BIFunId, optionally attaches string parameters or an
 * id, position or cid, and sends it at once. The class keeps no state and needs no setup. Several
 * ids are shared by a bare click method and a method that reports an outcome, such as trackSex and
 * trackSexChange, so the two are told apart only by their parameters.
 */
package com.jaltabex.user.bi;

import com.jaltabex.framework.bi.BIEvent;
import com.jaltabex.framework.bi.BIFunId;

public class UserClickTracker {
    public static void trackAddNick() {
        new BIEvent(BIFunId.OTHERCLICK_ADDNICK).send();
    }

    /**
     * Uses the same id as trackDelAddressClick; only the status parameter marks this as the
     * outcome event.
     */
    public static void trackDelAddressStatus(String status) {
        new BIEvent(BIFunId.OTHERCLICK_DEL_ADDRESS).putParam("status",status).send();
    }

    /**
     * Shares OTHERCLICK_ADDNICK with trackAddNick and adds the nickname and a status string.
     */
    public static void trackNickname(String nickname, String isSetSuccess) {
        new BIEvent(BIFunId.OTHERCLICK_ADDNICK).putParam("nickname",nickname).putParam("status", isSetSuccess).send();
    }

    public static void trackAddressChange(String address, String city, String isSetSuccess) {
        new BIEvent(BIFunId.OTHERCLICK_ADDRESS_CHANGE).putParam("address",address).putParam("city",city).putParam("status", isSetSuccess).send();
    }

    /**
     * The street argument is sent under the key address, the same key trackEditAddress uses for
     * its address argument.
     */
    public static void trackSaveAddress(String username, String mobile, String street, String city, String isDefault, String status) {
        new BIEvent(BIFunId.OTHERCLICK_SAVE_ADDRESS).putParam("username",username).putParam("mobile", mobile).putParam("address", street)
                .putParam("city", city).putParam("isDefault", isDefault).putParam("status", status).send();
    }

    public static void trackSex() {
        new BIEvent(BIFunId.OTHERCLICK_SEX).send();
    }

    /**
     * Shares OTHERCLICK_SEX with trackSex; the new value and the status go along as parameters.
     */
    public static void trackSexChange(String sex, String status) {
        new BIEvent(BIFunId.OTHERCLICK_SEX).putParam("sex",sex).putParam("status", status).send();
    }

    /**
     * Same parameters and keys as trackSaveAddress, but under OTHERCLICK_EDIT_ADDRESS.
     */
    public static void trackEditAddress(String username, String mobile, String address, String city, String isDefault, String status) {
        new BIEvent(BIFunId.OTHERCLICK_EDIT_ADDRESS).putParam("username",username).putParam("mobile", mobile).putParam("address", address)
                .putParam("city", city).putParam("isDefault", isDefault).putParam("status", status).send();
    }

    public static void trackBirthday() {
        new BIEvent(BIFunId.OTHERCLICK_BRITH).send();
    }

    /**
     * Shares OTHERCLICK_BRITH with trackBirthday, adding the date and the status.
     */
    public static void trackBirthdayChange(String birthday, String status) {
        new BIEvent(BIFunId.OTHERCLICK_BRITH).putParam("birthday",birthday).putParam("status", status).send();
    }

    public static void trackAddressAdd() {
        new BIEvent(BIFunId.OTHERCLICK_ADDRESSADD).send();
    }

    /**
     * Instead of named parameters, the outcome goes into the event id and the calling feature into
     * the position field.
     */
    public static void trackLizard(String failOrSuc, String fromFun) {
        new BIEvent(BIFunId.CLICK_LIZARD).withId(failOrSuc).withPos(fromFun).send();
    }

    public static void trackSetting() {
        new BIEvent(BIFunId.OTHERCLICK_SETTING).send();
    }

    /**
     * The parameter key is whatever the caller passes, so trackSetDefault("address", "1") sends a
     * key address with value 1.
     */
    public static void trackSetDefault(String of, String default_) {
        new BIEvent(BIFunId.OTHERCLICK_SET_DEFAULT).putParam(of, default_).send();
    }

    /**
     * Each ready-to method tags its event with a fixed cid string; trackCancelled and the other
     * plain methods set none.
     */
    public static void trackReadyToPay() {
        new BIEvent(BIFunId.OTHERCLICK_READYTOPAY).withCid("readytopay").send();
    }

    public static void trackReadyToShip() {
        new BIEvent(BIFunId.OTHERCLICK_READYTOSHIP).withCid("readytoship").send();
    }

    public static void trackReadyToReceive() {
        new BIEvent(BIFunId.OTHERCLICK_READYTORECIVE).withCid("readytoreceive").send();
    }

    public static void trackReadyToComment() {
        new BIEvent(BIFunId.OTHERCLICK_READYTOCOMMENT).withCid("readytocomment").send();
    }

    public static void trackCancelled() {
        new BIEvent(BIFunId.OTHERCLICK_CANCELLED).send();
    }

    public static void trackViewFavor() {
        new BIEvent(BIFunId.OTHERCLICK_VIEWFAVOR).send();
    }

    public static void trackViewComment() {
        new BIEvent(BIFunId.OTHERCLICK_VIEWCOMMENT).send();
    }

    public static void trackViewAddress() {
        new BIEvent(BIFunId.OTHERCLICK_VIEWADDRESS).send();
    }

    public static void trackViewComplain() {
        new BIEvent(BIFunId.OTHERCLICK_VIEWCOMPLAIN).send();
    }

    public static void trackRefund() {
        new BIEvent(BIFunId.OTHERCLICK_REFUND).send();
    }

    public static void trackCsCare() {
        new BIEvent(BIFunId.OTHERCLICK_CSCARE).send();
    }

    public static void trackReceiverName() {
        new BIEvent(BIFunId.OTHERCLICK_RECEIVER_NAME).send();
    }

    public static void trackReceiverCell() {
        new BIEvent(BIFunId.OTHERCLICK_RECEIVER_CELL).send();
    }

    public static void trackReceiverCity() {
        new BIEvent(BIFunId.OTHERCLICK_RECEIVER_CITY).send();
    }

    public static void trackReceiverAddress() {
        new BIEvent(BIFunId.OTHERCLICK_RECEIVER_ADDRESS).send();
    }

    public static void trackAddNewAddress() {
        new BIEvent(BIFunId.OTHERCLICK_ADD_NEWADDRESS).send();
    }

    public static void trackDelAddressClick() {
        new BIEvent(BIFunId.OTHERCLICK_DEL_ADDRESS).send();
    }

    /**
     * Bare click counterpart of trackEditAddress, sharing OTHERCLICK_EDIT_ADDRESS.
     */
    public static void trackEditAddressClick() {
        new BIEvent(BIFunId.OTHERCLICK_EDIT_ADDRESS).send();
    }

    public static void trackMore() {
        new BIEvent(BIFunId.OTHERCLICK_MORE).send();
    }
}
