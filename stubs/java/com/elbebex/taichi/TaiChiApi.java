package com.elbebex.taichi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elbebex.taichi.listener.ConfigChangeListener;
import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.log.TaiChiLogCallback;
import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote-config SDK (a service not rebuilt here): init asks serverUrl, off the
 * main thread, for the app's configs (GET with appId and dhid; the answer is a
 * TaichiConfigResponseBean), keeps their values and tells the listener on the main thread whether
 * the fetch succeeded. getString answers a fetched value, else the caller's default.
 */
public class TaiChiApi {

    /** The config server's URL, which the app sets before init. */
    public static String serverUrl;

    private static volatile Map<String, String> values = new HashMap<>();

    public static void init(Context context, final String appId, String aesKey, String aesIv, final String dhid,
                            String channel, String version, final ConfigChangeListener listener,
                            Map<String, String> extras, TaiChiLogCallback logCallback) {
        final String url = serverUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "?appId=" + URLEncoder.encode(appId, "UTF-8")
                            + "&dhid=" + URLEncoder.encode(dhid, "UTF-8")).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        Map<String, String> fetched = new HashMap<>();
                        for (TaichiConfigResponseBean.Config config : TaichiConfigResponseBean.parseFrom(in).getConfigsList()) {
                            fetched.put(config.getKey(), config.getValue());
                        }
                        values = fetched;
                        success = true;
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    TCLog.d("fetch from " + url + " failed: " + e);
                }
                final boolean result = success;
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConfigChanged(result);
                        }
                    });
                }
            }
        }).start();
    }

    public static String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
