/*
 * Turns a list of events into form parameters and posts them, retrying up to five times with
 * longer timeouts or an alternate host depending on the error. sendEvent and sendEvents wrap the
 * events in an UploadRequest, whose init resolves the upload URL and its host once.
 * uploadWithRetry rebuilds the payload on every attempt, so the attempt count and the previous
 * upload time reach the server. When the test provider is available, the URL and the last response
 * or error message are passed to it after the upload ends.
 */
package com.zennora.data.open;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zennora.openapi.common.utils.WkUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventSender {
    /**
     * Returns false without any network call when there are no events.
     */
    static boolean sendRequest(UploadRequest r) {
        boolean rc = false;
        if (r != null && r.events != null && !r.events.isEmpty()) {
            rc = uploadWithRetry(r);

            if (TestProviderClient.getInstance().isProviderAvailable()) {
                saveResponse(r);
            }
        }
        return rc;
    }

    /**
     * 上传event
     *
     * @param event   待上传的event
     * @param context {@link android.content.Context}
     * @return 上传成功返回true, 否则返回false
     */
    public static boolean sendEvent(Event event, Context context) {
        return sendRequest(new UploadRequest(context, event));
    }

    /**
     * Per-request retry state; timeouts are in milliseconds and each grows by 10000 after a
     * timeout of its kind.
     */
    static class UploadState {
        int connectTimeoutMs = 20000;
        int readTimeoutMs = 30000;
        int maxRetries = 5;
        int attemptCount = 0;
    }

    static boolean sendEvents(List<Event> events, Context context) {
        return sendRequest(new UploadRequest(context, events));
    }

    static class UploadRequest {
        Context context;
        List<Event> events;
        UploadState state;
        String url;
        String host;
        /**
         * Set only after an UnknownHostException; later attempts then post to this URL with the
         * Host header set to the original host.
         */
        String fallbackHost;
        /**
         * The success marker, or the error message of the last failed attempt, later passed to
         * saveResponse.
         */
        String response;


        UploadRequest(Context context, List<Event> events) {
            this.context = context;
            this.events = events;
            init();
        }

        /**
         * A null event leaves events null, which sendRequest treats as nothing to send.
         */
        UploadRequest(Context context, Event event) {
            this.context = context;
            if (event != null) {
                events = new ArrayList<Event>();
                events.add(event);
            }
            init();
        }

        private void init() {
            this.state = new UploadState();
            this.url = UrlBuilder.getUrl();
            try {
                host = Uri.parse(url).getHost();
            } catch (Throwable e) {
                Logger.logError(e);
            }
        }

        private Map<String, String> buildPayload(boolean isTestMode) {
            HashMap<String, String> params = null;

            if (events != null && !events.isEmpty()) {
                JSONArray jsons = new JSONArray();
                for (Event event : events) {
                    JSONObject json = event.toJson();
                    if (json != null) {
                        jsons.put(json);
                    }
                }

                // Returns null when no event could be serialized, which ends the retry loop as a
                // failure.
                if (jsons.length() == 0) {
                    return null;
                }

                params = NetworkMonitor.getInstance().buildDeviceParams();
                params.put("pid", UrlBuilder.getEventCode());
                params.put("dcType", "005034");
                params.put("msg", jsons.toString());

                JSONObject session = new JSONObject();

                try {
                    // Time UploadTimeStats reports for this thread's upload; it is only included
                    // when positive.
                    long lt = UploadTimeStats.getInstance().getDuration(getThreadKey());
                    if (lt > 0L) {
                        session.put("lt", String.valueOf(lt));
                    }

                    session.put("vc", String.valueOf(WkUtils.getVersionCode(context)));
                    session.put("vn", WkUtils.getVersionName(context));

                    // attemptCount is 0 on the first try and equals the number of failed attempts
                    // after that, so status collection knows whether this is a retry.
                    boolean isRetry = state.attemptCount > 0;
                    BitArray statusCollector = DeviceStatus.collectInfo(context, isRetry);
                    session.put("ub", statusCollector.toHex());
                } catch (Throwable e) {
                    Logger.logError(e);
                }

                params.put("mapSP", session.toString());

                // 非测试模式且未启用 altProtocol 时，需要签名
                if (!isTestMode && !AnalyticsFlags.altProtocol) {
                    params = NetworkMonitor.getInstance().buildEncryptedParams(UrlBuilder.getEventCode(), params);
                }
            }

            return params;
        }
    }

    private static String getThreadKey() {
        long id = Thread.currentThread().getId();
        return id + "";
    }

    private static boolean uploadWithRetry(UploadRequest r) {
        UploadState state = r.state;

        for (int i = 0; i < state.maxRetries; i++) {
            // Read on each attempt, so a mode change between attempts switches the request type.
            boolean isTestMode = AnalyticsFlags.mode == AnalyticsFlags.MODE_SYNC_TEST;

            // 组装提交请求参数
            Map<String, String> params = r.buildPayload(isTestMode);

            // An empty payload ends the loop without sending, and the request counts as failed.
            if (params == null || params.size() == 0) {
                break;
            }

            HttpRequest request;

            if (isTestMode) {
                request = new ConsoleDataRequest(r.context, params);
            } else {
                if (AnalyticsFlags.altProtocol) {
                    request = new PidRequest(r.url, params);
                } else {
                    request = new com.zennora.data.open.UploadRequest(r.url, params);
                }
            }

            if (i != 0) {
                // 第一次失败后，决定是否使用fallback host
                // 网络不可用时不再重试
                if (!NetworkInfoProvider.isNetworkConnectedOrConnecting(r.context)) {
                    return false;
                }

                if (!TextUtils.isEmpty(r.fallbackHost)) {
                    //使用备用域名
                    // 测试模式下不替换请求
                    if (!isTestMode) {
                        request = new com.zennora.data.open.UploadRequest(r.fallbackHost, params);
                    }

                    // 设置HTTP Host
                    if (!TextUtils.isEmpty(r.host)) {
                        request.headers.put("Host", r.host);
                    }
                }
            }

            request.connectTimeout = state.connectTimeoutMs;
            request.readTimeout = state.readTimeoutMs;

            // markStart runs before every attempt, but markEnd is reached only on success.
            UploadTimeStats.getInstance().markStart(getThreadKey());

            RequestResult result = request.send();

            if (result.success) {
                r.response = "{\"retCd\":0}";
                UploadTimeStats.getInstance().markEnd(getThreadKey(), true);
                return true;
            } else {
                r.response = result.errorMessage;
            }

            // For example, after the second failure attemptCount is 2, and the next payload is
            // built as a retry.
            state.attemptCount = i + 1;

            // 处理可能的最常见错误
            if (result.error != null) {
                // For example, two connect timeouts raise the connect timeout from 20000 to 40000
                // ms for the third attempt.
                if (result.error instanceof ConnectTimeoutException) {
                    // 连接超时，需要增加连接超时的值
                    state.connectTimeoutMs += 10000;
                } else if (result.error instanceof SocketTimeoutException) {
                    state.readTimeoutMs += 10000;
                } else if (result.error instanceof UnknownHostException) {
                    // DNS异常，需要启用备用域名
                    r.fallbackHost = UrlBuilder.getAlternateUrl();
                }
            }
        }

        // Reached after maxRetries failed attempts.
        return false;
    }

    public static void saveResponse(final UploadRequest r) {
        TestProviderClient.EventPayload payload = new TestProviderClient.EventPayload(
                r.context,
                r.url,
                r.response,
                System.currentTimeMillis()
        );
        TestProviderClient client = TestProviderClient.getInstance();
        client.sendTestEvent(r.context, payload);
    }
}
