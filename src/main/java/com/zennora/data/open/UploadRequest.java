/*
 * Sends a form-encoded batch of parameters and decides success from the server's JSON reply.
 * parseResponse accepts an empty body as success; otherwise it requires a retCd field equal to
 * "0". Unparsable bodies are logged in shortened form and turned into failures. send wraps the
 * base request and reports an error event in the background for failures caused by an
 * AgentException other than host or timeout errors. It does so only when the error counter returns
 * 1 for that code and detail.
 */
package com.zennora.data.open;

import android.text.TextUtils;

import com.zennora.openapi.common.WKCommon;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRequest extends HttpRequest<String> {


    /**
     * The parameters go into the body as a query string, encoded with the platform default
     * charset.
     */
    public UploadRequest(String url, Map<String, String> params) {
        // 1 is the request method passed to the base request
        super(1, url, CommonUtils.buildQueryString(params).getBytes());
    }

    @Override
    protected RequestResult<String> parseResponse(HttpResponse response) {
        String s = null;
        try {
            try {
                // A null or empty body skips parsing and falls through to a success with no
                // payload.
                if (response.data != null && response.data.length > 0) {
                    s = new String(response.data, "utf-8");

                    JSONObject result = new JSONObject(s);
                    // getString throws when retCd is absent, and that case is handled like
                    // unparsable JSON. Any retCd other than "0" becomes a failure that still
                    // carries the raw body as its message.
                    if ("0".equals(result.getString("retCd"))) {
                        return RequestResult.success(response.statusCode, s);
                    }
                    return RequestResult.failureWithMessage(response.statusCode, null, s);
                }
            } catch (JSONException e) {
                // s is assigned before parsing, so it is non-null here. Newlines are dropped and
                // the text is cut to 200 characters for the log; for example, a 500-character body
                // logs only its first 200.
                s = s.trim().replaceAll("\n", "");
                if (s.length() > 200) {
                    s = s.substring(0, 200);
                }
                Logger.error("upload result error, res = %s", s);
                return RequestResult.failure(response.statusCode, e);
            } catch (UnsupportedEncodingException e) {
                return RequestResult.failure(response.statusCode, e);
            }
        } catch (Throwable throwable) {
            // Catches anything the inner handlers miss, such as runtime errors, so parsing never
            // throws to the caller.
            return RequestResult.failure(response.statusCode, throwable);
        }
        return RequestResult.success(response.statusCode, null);
    }

    @Override
    public RequestResult<String> send() {
        final RequestResult<String> result = super.send();
        if (!result.success) {
            // Host lookup and timeout failures are left out of error reporting.
            if (!(result.error instanceof UnknownHostException) && !(result.error instanceof SocketTimeoutException)) {
                if (result.error instanceof AgentException) {
                    final AgentException exception = (AgentException) result.error;
                    // Only a return of 1 starts a report, so repeats with the same code and detail
                    // are counted without further events.
                    if (ErrorCounter.getInstance().increment(exception.code, exception.detail) == 1) {
                        TaskExecutor.execute(new SafeTask() {
                            @Override
                            public void execute() {
                                WKCommon.getInstance().getApplication().getApplicationContext();
                                HashMap<String, String> ext = new HashMap<>();
                                ext.put("c", exception.code + "");
                                if (!TextUtils.isEmpty(exception.detail)) {
                                    String value = exception.detail.trim().replaceAll("\n", "");
                                    // size records the trimmed length before truncation. For
                                    // example, a 350-character detail gives size 350 and a
                                    // 200-character summary.
                                    ext.put("size", value.length() + "");
                                    if (value.length() > 200) {
                                        value = value.substring(0, 200);
                                    }
                                    ext.put("summary", value);
                                }
                                EventSender2.trackEvent("$u_err", ext, System.currentTimeMillis(), -1L);
                            }
                        });
                    }
                }
            }
        }
        // The result is returned unchanged whether or not a report was queued.
        return result;
    }
}
