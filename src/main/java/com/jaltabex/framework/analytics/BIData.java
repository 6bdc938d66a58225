package com.jaltabex.framework.analytics;

import android.text.TextUtils;

import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class BIData {

    public String funId;
    public Map<String, String> params = new HashMap<>();

    /**
     * Dev-code events get only pagename and frompage; batch, user_id and the optional promotion,
     * data type and vertest keys are added only by the BIFunId constructor.
     */
    public BIData(BIDevFunID biDevFunID) {
        this.funId = biDevFunID.getString();
        params.put("pagename", PageTrail.getInstance().sourceTag);
        params.put("frompage", PageTrail.getInstance().locationTag);
    }

    public BIData(BIFunId biFunId) {
        this.funId = biFunId.getString();
        params.put("batch", PageTrail.getInstance().sequenceId);
        params.put("pagename", PageTrail.getInstance().sourceTag);
        params.put("frompage", PageTrail.getInstance().locationTag);
        // user_id is always set, and is "" when there is no manager or no user id.
        if (null != AccountManager.instance && !TextUtils.isEmpty(AccountManager.instance.getUserId())) {
            params.put("user_id", AccountManager.instance.getUserId());
        } else {
            params.put("user_id", "");
        }

        // promotionid is added only for a non-null peek(), and data_type and vertest only for
        // non-empty values, so these keys can be absent from an event.
        if (null != PageTrail.getInstance().peek()) {
            params.put("promotionid", PageTrail.getInstance().peek());
        }

        if (!StringUtils.isEmpty(PageTrail.getInstance().tag)) {
            params.put("data_type", PageTrail.getInstance().tag);
        }

        if (!StringUtils.isEmpty(PageTrail.getInstance().currentPage)) {
            params.put("vertest", PageTrail.getInstance().currentPage);
        }
    }

    public BIData withPageInfo() {
        params.put("pagename", PageTrail.getInstance().sourceTag);
        params.put("frompage", PageTrail.getInstance().locationTag);
        return this;
    }

    public BIData withSource(String val) {
        params.put("source", val);
        return this;
    }

    /**
     * Only put maps null to ""; the with* methods store null as given.
     */
    public BIData put(String key, String val) {
        val = val == null ? "" : val;
        params.put(key, val);
        return this;
    }

    public BIData withCid(String val) {
        params.put("cid", val);
        return this;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public BIData withId(String val) {
        params.put("id", val);
        return this;
    }

    /**
     * Nothing clears params here, so a second send reports the same event again with the same
     * data.
     */
    public void send() {
        LogUtils.debug("BIData", "mFunId:" + funId + "  data:" + params.toString());
        BIReporter.report(BIData.this);
    }

    public BIData withPageNo(String pageNo) {
        params.put("pageno", pageNo);
        return this;
    }

    public BIData withPos(String val) {
        params.put("pos", val);
        return this;
    }
}
