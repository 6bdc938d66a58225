/*
 * Holds four extra tracking strings (cid, promotion id, request id and keyword) as a mutable bean;
 * because it is Serializable, it can travel as a serializable Intent or Bundle extra.
 */
package com.jaltabex.framework.analytics;

import java.io.Serializable;

public class BIExtData implements Serializable {
    private String cid;
    private String promotionId;
    private String requestId;
    private String keyword;

    /**
     * Any argument may be null; nothing is checked or defaulted, and each field can be replaced
     * later through its setter.
     */
    public BIExtData(String cid, String promotionId, String requestId, String keyword) {
        this.cid = cid;
        this.promotionId = promotionId;
        this.requestId = requestId;
        this.keyword = keyword;
    }

    public String getCid() {
        return this.cid;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getPromotionId() {
        return this.promotionId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
