/*
 * Carries the full record of one after-sales case as a flat mutable bean: text fields for type,
 * status, reason and explanations, numeric ids and times, flags for showing return goods, and
 * nested objects for refunds, send-back data, the SKU and the trade. No method validates or
 * converts anything, and each getter returns exactly what its setter stored. Fields that are never
 * set keep Java defaults: null for objects, and 0 or false for primitives.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;

public class TradeAftersalesDetailData implements Serializable {

    private String admin_explanation;
    private String aftersales_bn;
    private String aftersales_type;
    private String aftersales_type_desc;
    /**
     * created_time and modified_time are plain longs, so an unset time reads as 0 and cannot be
     * told apart from a real zero value.
     */
    private long created_time;
    private String description;
    private String evidence_pic;
    /**
     * is_return_goods, is_show_return_goods and show_shop_return_goods are stored and read
     * independently, and nothing here ties one flag to another.
     */
    private boolean is_return_goods;
    private boolean is_show_return_goods;
    private long modified_time;
    /**
     * num, oid and tid default to 0 when unset. oid and tid are longs here, while
     * TradeAftersalesOrderInfo keeps its oid and tid as Strings, so matching the two needs a
     * conversion.
     */
    private int num;
    private long oid;
    /**
     * process is an int and progress is a String, and each has its own accessors.
     */
    private int process;
    private String progress;
    private String reason;
    private RefundsData refunds;
    private SendbackData sendback_data;
    /**
     * sendconfirm_data is held as a raw String, whereas the send-back side has its own
     * SendbackData object.
     */
    private String sendconfirm_data;
    private String shop_explanation;
    private boolean show_shop_return_goods;
    private String status;
    private String status_desc;
    private long tid;
    private AftersalesSkuData sku;
    private AftersalesTradeInfo trade;

    public String getAdmin_explanation() {
        return admin_explanation;
    }

    public String getAftersales_bn() {
        return aftersales_bn;
    }

    public String getAftersales_type() {
        return aftersales_type;
    }

    public String getAftersales_type_desc() {
        return aftersales_type_desc;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getDescription() {
        return description;
    }

    public String getEvidence_pic() {
        return evidence_pic;
    }

    /**
     * Under JavaBeans naming, a getter called getIs_return_goods exposes a property named
     * is_return_goods, which matches the field and its setter. Renaming either side breaks that
     * pairing.
     */
    public boolean getIs_return_goods() {
        return is_return_goods;
    }

    public boolean getIs_show_return_goods() {
        return is_show_return_goods;
    }

    public long getModified_time() {
        return modified_time;
    }

    public int getNum() {
        return num;
    }

    public long getOid() {
        return oid;
    }

    public int getProcess() {
        return process;
    }

    public String getProgress() {
        return progress;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the nested object reference directly, so changes a caller makes to it alter this
     * record.
     */
    public RefundsData getRefunds() {
        return refunds;
    }

    public SendbackData getSendback_data() {
        return sendback_data;
    }

    public String getSendconfirm_data() {
        return sendconfirm_data;
    }

    public String getShop_explanation() {
        return shop_explanation;
    }

    /**
     * This flag's getter has no Is_ in its name, so its bean property name is
     * show_shop_return_goods.
     */
    public boolean getShow_shop_return_goods() {
        return show_shop_return_goods;
    }

    public AftersalesSkuData getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public long getTid() {
        return tid;
    }

    public AftersalesTradeInfo getTrade() {
        return trade;
    }

    public void setAdmin_explanation(String admin_explanation) {
        this.admin_explanation = admin_explanation;
    }

    public void setAftersales_bn(String aftersales_bn) {
        this.aftersales_bn = aftersales_bn;
    }

    public void setAftersales_type(String aftersales_type) {
        this.aftersales_type = aftersales_type;
    }

    public void setAftersales_type_desc(String aftersales_type_desc) {
        this.aftersales_type_desc = aftersales_type_desc;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvidence_pic(String evidence_pic) {
        this.evidence_pic = evidence_pic;
    }

    public void setIs_return_goods(boolean is_return_goods) {
        this.is_return_goods = is_return_goods;
    }

    public void setIs_show_return_goods(boolean is_show_return_goods) {
        this.is_show_return_goods = is_show_return_goods;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefunds(RefundsData refunds) {
        this.refunds = refunds;
    }

    public void setSendback_data(SendbackData sendback_data) {
        this.sendback_data = sendback_data;
    }

    public void setSendconfirm_data(String sendconfirm_data) {
        this.sendconfirm_data = sendconfirm_data;
    }

    public void setShop_explanation(String shop_explanation) {
        this.shop_explanation = shop_explanation;
    }

    public void setShow_shop_return_goods(boolean show_shop_return_goods) {
        this.show_shop_return_goods = show_shop_return_goods;
    }

    public void setSku(AftersalesSkuData sku) {
        this.sku = sku;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTrade(AftersalesTradeInfo trade) {
        this.trade = trade;
    }
}
