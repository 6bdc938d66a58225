/*
 * Runs one upgrade check off the main thread. doInBackground posts signed parameters for the
 * stored check point to the sec.do command endpoint and parses the JSON reply into the upgradeInfo
 * field. onPostExecute then passes that field, on the UI thread, first to any registered state
 * listener and then to the callback. If the first post throws, the request is retried once with
 * the host swapped for a fixed IP. The field is written in the background and read afterwards, so
 * it relies on AsyncTask running the two steps in that order.
 */
package com.elbebex.sdk.upgrade.check;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elbebex.sdk.upgrade.model.UpgradeResponse;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.build.Builder;
import com.elbebex.sdk.upgrade.openapi.UpgradeStateListener;
import com.elbebex.sdk.upgrade.server.WkUpgradeServer;
import com.elbebex.sdk.upgrade.util.HttpUtil;
import com.elbebex.sdk.upgrade.util.UpgradeCallback;
import com.elbebex.sdk.upgrade.util.UpgradeStats;
import com.zennora.openapi.common.log.WkLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckUpgradeTask extends AsyncTask {

    private String checkPoint;

    /**
     * Maps the two known API host names to fixed IPs. For any other host no substitution happens,
     * so the retry goes to the same URL.
     */
    private Map hostIpMap = new HashMap();

    private UpgradeCallback callback;

    private UpgradeResponse upgradeInfo;

    /**
     * The callback must not be null, because onPostExecute calls it without a check.
     */
    public CheckUpgradeTask(String checkPoint, UpgradeCallback callback) {
        this.callback = callback;
        this.checkPoint = checkPoint;

        hostIpMap.put("api-open.sdkhost.example", "203.0.113.5");
        hostIpMap.put("api-opentest.sdkhost.example", "203.0.113.118");
    }


    /**
     * Repeats the request against the fixed IP known for the server's host, passing the host along.
     */
    private String requestWithHostIp(final String server) {
        String result = "";

        String domain = Uri.parse(server).getHost();

        try {
            String hostIp = (String) hostIpMap.get(domain);
            String newServer = server;
            if (! TextUtils.isEmpty(hostIp)) {
                // The host name itself is still passed separately to HttpUtil.post, next to the
                // URL that now holds the IP.
                newServer = server.replaceFirst(domain, hostIp);
            }

            result = HttpUtil.post(newServer, HttpUtil.encodeParams(buildRequestParams()), domain);
        } catch (Exception e2) {
            HashMap hashMap = new HashMap();
            String cName = e2.getClass().getName();
            WkLog.e("errName " + cName + " errMsg " + e2.getMessage());
            hashMap.put("ErrName", cName);
            hashMap.put("ErrMsg", e2.getMessage());
            UpgradeStats.onEventWithParams(hashMap, "upgrade_1036");
        }
        return result;
    }

    private Integer requestUpgradeInfo() {
        // Setting the store.server system property overrides the base URL for both build types.
        // Builder.isWkupDebuggable only changes the default used when the property is unset.
        String address = System.getProperty("store.server", "https://api-open.sdkhost.example") + "/command/sec.do";
        if (Builder.isWkupDebuggable()) {
            address = System.getProperty("store.server", "http://api-opentest.sdkhost.example") + "/command/sec.do";
        }

        String result = "";
        try {
            // The first attempt passes an empty host argument. Any exception from it, including
            // one thrown while building the parameters, triggers the single retry.
            result = HttpUtil.post(address, HttpUtil.encodeParams(buildRequestParams()), "");
        } catch (Exception e1) {
            result = requestWithHostIp(address);
        }

        WkLog.d("get result from server " + result);

        if (TextUtils.isEmpty(result)) {
            UpgradeStats.onEvent("upgrade_1004");
            // Status 10 means both attempts gave nothing. upgradeInfo is still null here, since an
            // AsyncTask runs only once.
            return Integer.valueOf(10);
        }

        // The opt getters turn absent keys into "" or 0 instead of throwing. Only an unparseable
        // body reaches the catch, which returns status 30 with a null upgradeInfo. Any parseable
        // body returns 1, whatever retCd holds.
        try {
            JSONObject json = new JSONObject(result);
            upgradeInfo = new UpgradeResponse();
            upgradeInfo.alertMessage = json.optString("upgradeBody");
            upgradeInfo.style = json.optInt("style");
            upgradeInfo.alertTitle = json.optString("upgradeTitle");
            upgradeInfo.apkMD5 = json.optString("md5");
            upgradeInfo.apkSize = json.optLong("size");
            upgradeInfo.cancelString = json.optString("cancelTitle");
            upgradeInfo.checkPoint = json.optString("checkPoint");
            upgradeInfo.confirmString = json.optString("confirmTitle");
            upgradeInfo.processStyle = json.optInt("processStyle");
            upgradeInfo.downloadUrl = json.optString("url");
            upgradeInfo.retCd = json.optString("retCd");
            upgradeInfo.retMsg = json.optString("retMsg");
            upgradeInfo.seq = json.optInt("seq");
            upgradeInfo.versionCode = json.optInt("versionCode");
            upgradeInfo.versionName = json.optString("versionName");

            UpgradeStats.onEvent("upgrade_1005");
            return Integer.valueOf(1);
        } catch (JSONException e) {
            upgradeInfo = null;
            UpgradeStats.onEvent("upgrade_1006");
            return Integer.valueOf(30);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return requestUpgradeInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        UpgradeStateListener listener = UpgradeCenter.getStateListener();
        if (listener != null) {
            listener.onCheckFinish(UpgradeCenter.toUpgradeInfo(this.upgradeInfo));
        }


        this.callback.onCheckResult(upgradeInfo);
    }

    private HashMap buildRequestParams() {
        HashMap commonParams = new HashMap();
        commonParams.put("checkPoint", checkPoint);
        // The check point is merged with the common device and app fields, then encrypted and
        // signed under pid "OP0001". A new WkUpgradeServer is built on every call, and its
        // constructor throws UnsupportedOperationException when AppRegInfo is missing or invalid.
        return WkUpgradeServer.signParams("OP0001", new WkUpgradeServer(UpgradeCenter.getContext()).buildCommonParams(commonParams));
    }
}
