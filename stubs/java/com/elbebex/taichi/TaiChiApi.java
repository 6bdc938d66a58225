package com.elbebex.taichi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elbebex.taichi.listener.ConfigChangeListener;
import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.log.TaiChiLogCallback;

import java.util.Map;

/**
 * Stand-in for the remote-config SDK (a service not rebuilt here): it fetches nothing and holds
 * no values, so getString answers each key with the caller's default. init tells the listener,
 * on the main thread, that the fetch ended without success.
 */
public class TaiChiApi {

    /** The config server's URL, which the app sets before init. */
    public static String serverUrl;

    public static void init(Context context, String appId, String aesKey, String aesIv, String dhid,
                            String channel, String version, final ConfigChangeListener listener,
                            Map<String, String> extras, TaiChiLogCallback logCallback) {
        TCLog.d("init " + appId + " for " + dhid + ": no config server here (" + serverUrl + "), nothing fetched");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConfigChanged(false);
                }
            });
        }
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
