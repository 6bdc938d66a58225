/*
 * Holds one analytics event in three forms: public fields stored through the column annotations, a
 * JSON object for upload, and extension key/values kept both as a map and as the extJson string.
 * The Context constructor stamps version, channel and SDK version; the string constructor rebuilds
 * an event from toJson output. putExt keeps the map and extJson in step, and rebuilds the map from
 * extJson when an instance was made by the no-arg constructor.
 */
package com.zennora.data.open;

import android.content.Context;
import android.text.TextUtils;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.WkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save the event entity
 */
@TableName("_a")
public class Event {
    @Column("_a")
    public String funId;
    @Column(value = "_k", backupKey = true)
    public boolean marked;
    @Column("_b")
    public String sessionId;
    @Column("_c")
    public long createTime;
    /**
     * toJson drops this key when seq is zero or negative.
     */
    @Column(value = "_d", primaryKey = true)
    public long seq;

    /**
     * Not annotated, so only extJson is stored. After the no-arg constructor this stays null until
     * putExt rebuilds it.
     */
    private Map<String, String> extMap;
    @Column("_e")
    public String extJson;

    //versionName
    @Column("_g")
    public String versionName;
    //versionCode
    @Column("_f")
    public int versionCode;
    //sdk version
    @Column("_j")
    public String sdkVersion;

    //channel
    @Column("_h")
    public String channel;

    public Event() {
    }

    public Event(Context ctx, String funId, Map<String, String> exts, long ts, long seq, String sid) {
        this.funId = funId;
        this.createTime = ts;
        this.seq = seq;
        this.sessionId = sid;

        // A null or empty map becomes a fresh map and "", so toJson then omits the "ext" key.
        if (exts == null || exts.size() == 0) {
            extMap = new HashMap<>();
            extJson = "";
        } else {
            this.extMap = exts;
            // The caller's map is kept, not copied, so later changes by the caller or by putExt
            // are shared.
            this.extJson = mapToJson(this.extMap);
        }

        versionCode = WkUtils.getVersionCode(ctx);
        versionName = WkUtils.getVersionName(ctx);
        channel = WKCommon.getInstance().getChannel();
        sdkVersion = "3.0.1";
    }

    //init from event serialize information
    public Event(String eventJson) {
        try {
            JSONObject jObj = new JSONObject(eventJson);

            funId = jObj.optString("funId");
            // toJson writes cts and vCode as strings. A missing one reads as "", Long.parseLong
            // throws, and the catch leaves every later field at its default.
            createTime = Long.parseLong(jObj.optString("cts"));
            seq = jObj.optLong("seq");
            sessionId = jObj.optString("sid");

            if (jObj.has("ext")) {
                extJson = jObj.optString("ext");

                // "ext" holds a JSON object as text, so it is parsed a second time to fill the
                // map.
                JSONObject extObj = new JSONObject(extJson);
                Map<String, String> pExtMap = new HashMap<String, String>();

                Iterator<String> it = extObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = extObj.getString(key);
                    pExtMap.put(key, value);
                }
                extMap = pExtMap;
            } else {
                extJson = "";
                extMap = new HashMap<>();
            }

            versionCode = Integer.parseInt(jObj.optString("vCode"));
            versionName = jObj.optString("vName");
            channel = jObj.optString("chid");
            sdkVersion = jObj.optString("sdk");
        } catch (Throwable ex) {
            Logger.d(ex, "event from sp error");
        }
    }

    private static String mapToJson(Map<String, String> map) {
        try {
            String ret = new JSONObject(map).toString();
            // A serialisation failure gives "" rather than null, the same value used for "no
            // extensions".
            return TextUtils.isEmpty(ret) ? "" : ret;
        } catch (Exception e) {
            return "";
        }
    }

    public Event copy() {
        Event event = new Event();
        event.seq = this.seq;
        event.createTime = this.createTime;
        event.funId = this.funId;
        event.extJson = this.extJson;
        event.sessionId = this.sessionId;
        event.versionCode = this.versionCode;
        event.versionName = this.versionName;
        event.channel = this.channel;
        event.sdkVersion = this.sdkVersion;
        event.marked = this.marked;

        // The copy gets its own map, so putExt on the copy leaves the original's extensions alone.
        event.extMap = new HashMap<String, String>(this.extMap);
        return event;
    }

    public boolean isSessionsEvent() {
        return "sessions".equals(funId);
    }

    public boolean isNewDeviceEvent() {
        return "$new_deviceid".equals(funId);
    }

    /**
     * An empty key is ignored and an empty value removes the key. Either change re-serialises the
     * whole map into extJson.
     */
    public void putExt(String key, String val) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (extMap == null) {
            // Rebuilds the map from the stored JSON. If that fails to parse, the extensions start
            // empty and this write replaces the old extJson.
            if (TextUtils.isEmpty(extJson)) {
                extMap = new HashMap<>();
            } else {
                try {
                    JSONObject extObj = new JSONObject(extJson);
                    Map<String, String> pExtMap = new HashMap<>();

                    Iterator<String> it = extObj.keys();
                    while (it.hasNext()) {
                        String k = it.next();
                        String v = extObj.optString(k);
                        pExtMap.put(k, v);
                    }
                    extMap = pExtMap;
                } catch (JSONException e) {
                    Logger.e(e);
                    extMap = new HashMap<>();
                }
            }
        }

        if (TextUtils.isEmpty(val)) {
            extMap.remove(key);
            extJson = mapToJson(this.extMap);
        } else {
            extMap.put(key, val);
            extJson = mapToJson(this.extMap);
        }
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    public JSONObject toJson() {
        Map<String, String> map = new HashMap<>();
        map.put("funId", funId);
        // Runs before extJson is read below, so a marked event carries "txt":"1" in its ext. The
        // call also changes this event's own fields.
        if (marked) {
            putExt("txt", "1");
        }
        if (!TextUtils.isEmpty(extJson)) {
            map.put("ext", extJson);
        }
        map.put("cts", createTime + "");
        if (seq > 0) {
            map.put("seq", seq + "");
        }
        map.put("vCode", versionCode + "");
        map.put("vName", versionName);
        map.put("sdk", sdkVersion);
        if (!TextUtils.isEmpty(channel)) {
            map.put("chid", channel);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sid", sessionId);
        }
        // Null is returned if building the object throws.
        JSONObject json = null;
        try {
            json = new JSONObject(map);
        } catch (Throwable e) {
            Logger.e(e);
        }
        return json;
    }
}
