/*
 * An HttpRequest that does not send the upload map itself but renders it as an HTML fragment and
 * posts it, URL-encoded and paired with a userid from WKID, to a console endpoint. The host comes
 * from the store.server system property, with a default. The fragment holds a timestamp header,
 * selected fields from mapSP, then one block per entry of the msg array. Every append helper ends
 * in appendStyledLine, which writes an optional four-space indent, the label, and the text inside
 * a font color tag. parseResponse counts a JSON reply whose code is "0" as success.
 */
package com.zennora.data.open;

import android.content.Context;
import android.text.TextUtils;

import com.zennora.openapi.common.wkid.WKID;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsoleDataRequest extends HttpRequest<String> {
    public ConsoleDataRequest(Context context, Map<String, String> params) {
        // The body is rendered once, here, from a copy of the given map.
        super(1, System.getProperty("store.server", "http://analytics.example") + "/sdk-console/console/sendConsoleData", buildBody(context, new HashMap<>(params)));
    }

    private static StringBuilder appendLine(StringBuilder builder, String text, String label) {
        return appendIndentedLine(builder, text, label, false);
    }

    private static StringBuilder appendColoredLine(StringBuilder builder, String text, String label, String color) {
        return appendStyledLine(builder, text, label, false, color);
    }

    private static StringBuilder appendIndentedLine(StringBuilder builder, String text, String label, boolean noIndent) {
        return appendStyledLine(builder, text, label, noIndent, "#70865D");
    }

    private static StringBuilder appendStyledLine(StringBuilder builder, String text, String label, boolean noIndent, String color) {
        // Only the header timestamp is passed with noIndent set, so it alone starts at the left
        // margin.
        if (!noIndent) {
            builder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }

        builder.append(label).append(fontTag(color)).append(text).append("</font>");
        return builder;
    }

    private static StringBuilder appendMessages(StringBuilder builder, Map<String, String> params) {
        try {
            // msg must be a JSON array string; if it doesn't parse, nothing is appended, and an
            // entry that is not an object is skipped along with its trailing break.
            JSONArray messages = new JSONArray(params.get("msg"));

            for (int i = 0; i < messages.length(); ++i) {
                try {
                    appendEvent(builder, messages.getJSONObject(i));
                    builder.append("<br/>");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return builder;
    }

    private static StringBuilder appendEvent(StringBuilder builder, JSONObject event) {
        // A new formatter per event; times are shown in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");

        try {
            // cts is required: without it a JSONException is thrown and caught below, so none of
            // that event's fields are written.
            String createTime = event.getString("cts");
            appendStyledLine(builder, format.format(new Date(Long.valueOf(createTime))), "", false, "#709988");
            appendColoredField(builder, event, "seq", "#7FA483");
            appendColoredField(builder, event, "ss", "#7FA483");
            appendColoredField(builder, event, "funId", "#FF5733");
            String ext = event.optString("ext", null);
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extObject = new JSONObject(ext);
                // A hex rb value inside ext is shown as BitArray's text form, not as hex.
                if (extObject.has("rb")) {
                    extObject.put("rb", (new BitArray(extObject.getString("rb"))).toString());
                }

                // Removes every backslash that JSONObject.toString puts in for escaping, so "a\/b"
                // is shown as "a/b".
                appendStyledLine(builder, extObject.toString().replaceAll("\\\\", ""), "ext: ", false, "#9B7FA4");
            }

            if (event.has("sid")) {
                String sessionId = event.getString("sid");
                if (!TextUtils.isEmpty(sessionId)) {
                    // only the tail of the session id is shown
                    appendLine(builder, sessionId.substring(27), "sid: ");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return builder;
    }

    private static StringBuilder appendField(StringBuilder builder, JSONObject object, String key) {
        return appendColoredField(builder, object, key, "#70865D");
    }

    /**
     * A missing key adds nothing, and a JSONException is dropped without output.
     */
    private static StringBuilder appendColoredField(StringBuilder builder, JSONObject object, String key, String color) {
        try {
            if (object.has(key)) {
                String value = object.getString(key);
                appendColoredLine(builder, value, key + ": ", color);
            }
        } catch (JSONException e) {
        }

        return builder;
    }

    /**
     * The single-argument URLEncoder.encode uses the platform default encoding, and getBytes does
     * the same for the final query string.
     */
    private static byte[] buildBody(Context context, Map<String, String> params) {
        String html = buildHtml(params);
        HashMap<String, String> body = new HashMap<>();
        body.put("userid", WKID.getInstance().get(context));
        body.put("data", URLEncoder.encode(html));
        return CommonUtils.buildQueryString(body).getBytes();
    }

    private static String buildHtml(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append("<br/>");
        appendHeader(builder, params);
        builder.append("<br/>");
        appendMessages(builder, params);
        return builder.append("<br/>").toString();
    }

    private static StringBuilder appendHeader(StringBuilder builder, Map<String, String> params) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // ts must be present as a number of milliseconds; Long.valueOf throws before the try below
        // if it is null or not numeric.
        String timestamp = params.get("ts");
        String formatted = format.format(new Date(Long.valueOf(timestamp)));
        appendIndentedLine(builder, formatted, "", true);

        try {
            // lt, ub and us are the keys attachDeviceInfo writes; netModel and capSsid are printed
            // only if the map happens to hold them.
            JSONObject deviceInfo = new JSONObject(params.get("mapSP"));
            appendField(builder, deviceInfo, "lt");
            if (deviceInfo.has("ub")) {
                BitArray bits = new BitArray(deviceInfo.getString("ub"));
                appendLine(builder, bits.toString(), "ub: ");
            }

            appendField(builder, deviceInfo, "netModel");
            appendField(builder, deviceInfo, "capSsid");
            appendField(builder, deviceInfo, "us");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return builder;
    }

    private static String fontTag(String color) {
        return "<font color=\"" + color + "\">";
    }

    @Override
    protected RequestResult<String> parseResponse(HttpResponse response) {
        try {
            if (response.data != null && response.data.length > 0) {
                String body = new String(response.data, "utf-8");
                JSONObject json = new JSONObject(body);
                String code = json.getString("code");
                return "0".equals(code) ? RequestResult.success(response.statusCode, body) : RequestResult.failureWithMessage(response.statusCode, null, body);
            } else {
                return RequestResult.failure(response.statusCode, null);
            }
        } catch (Throwable e) {
            return RequestResult.failure(response.statusCode, e);
        }
    }
}
