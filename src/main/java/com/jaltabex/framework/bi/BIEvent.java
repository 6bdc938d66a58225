/*
 * Builds one analytics event: a fun id plus a string map of parameters, seeded from BIContext and
 * the signed-in account at construction, extended through chained setters, and handed to
 * BIReporter by send. Page fields are copied, not linked, so later BIContext changes reach an
 * event only through withPage.
 */
package com.jaltabex.framework.bi;

import android.text.TextUtils;

import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountHelper;

import java.util.HashMap;
import java.util.Map;

public class BIEvent {
    public String funId;
    public Map<String, String> params = new HashMap<String, String>();

    /**
     * Events built here carry batch and user_id, which is empty when there is no account or id;
     * promotionid is added only while BIContext has a promotion pushed.
     */
    public BIEvent(BIFunId funId) {
        this.funId = funId.getString();
        params.put("batch", BIContext.getInstance().batchId);
        params.put("pagename", BIContext.getInstance().pageName);
        params.put("frompage", BIContext.getInstance().fromPage);
        if (AccountHelper.instance != null
            && !TextUtils.isEmpty(AccountHelper.instance.getUserId())) {
            params.put("user_id", AccountHelper.instance.getUserId());
        } else {
            params.put("user_id", "");
        }
        if (BIContext.getInstance().getPromotionId() != null) {
            params.put("promotionid", BIContext.getInstance().getPromotionId());
        }
    }

    /**
     * Error events get only the page fields, with no batch, user_id or promotionid.
     */
    public BIEvent(BIDevFunID devFunID) {
        this.funId = devFunID.getString();
        params.put("pagename", BIContext.getInstance().pageName);
        params.put("frompage", BIContext.getInstance().fromPage);
    }

    public BIEvent withPage() {
        params.put("pagename", BIContext.getInstance().pageName);
        params.put("frompage", BIContext.getInstance().fromPage);
        return this;
    }

    public BIEvent withSource(String source) {
        params.put("source", source);
        return this;
    }

    /**
     * Only this setter turns null into ""; the others store the value as given.
     */
    public BIEvent putParam(String key, String value) {
        if (value == null) {
            value = "";
        }
        params.put(key, value);
        return this;
    }

    public BIEvent withCid(String cid) {
        params.put("cid", cid);
        return this;
    }

    /**
     * Returns the live map, so callers' changes alter what send reports.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public BIEvent withId(String itemId) {
        params.put("id", itemId);
        return this;
    }

    public void send() {
        LogUtils.debug("BIData", "mFunId:" + funId + "  data:" + params.toString());
        BIReporter.report(BIEvent.this);
    }

    public BIEvent withPageNo(String pageNo) {
        params.put("pageno", pageNo);
        return this;
    }

    public BIEvent withPos(String position) {
        params.put("pos", position);
        return this;
    }
}
