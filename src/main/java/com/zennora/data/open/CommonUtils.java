/*
 * Static helpers for device reporting and request building. initDeviceId stores a device id once
 * and emits a "$new_deviceid" event carrying install times and the flags and contents read by
 * readWkcidPair. Process and service checks cache their results in static fields. The rest escape
 * reserved keys, build URL-encoded query strings and format the screen size. None of the caches
 * are reset once set.
 */
package com.zennora.data.open;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.zennora.openapi.common.utils.HexUtil;
import com.zennora.openapi.common.wkid.WKID;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    /**
     * Runs on TaskExecutor; synchronized guards only the scheduling. The event is built only while
     * the "did" preference is empty, so it is emitted once per preference file; the id is fetched
     * even when one is already stored.
     */
    public static synchronized void initDeviceId(final Context context) {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                String deviceId = WKID.getInstance().get(context);
                SharedPreferences prefs = context.getSharedPreferences("__wk_agent_sdk_33",
                        Context.MODE_PRIVATE);
                String deviceIdSaved = prefs.getString("did", null);
                if (!TextUtils.isEmpty(deviceIdSaved)) {
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("did", deviceId);
                // commit writes synchronously, so "did" is stored before the event is saved and
                // enqueued.
                editor.commit();

                Event evt = buildDeviceInfo(context);
                EventStore.getInstance().saveEvent(context, evt);
                AppInfoCollector.getInstance(context).enqueue(evt);
            }
        });
    }

    /**
     * The sequence id is taken before any extras are gathered. A failure while collecting extras
     * leaves only those already put, and the event is still built.
     */
    private static Event buildDeviceInfo(Context context) {
        long id = SequenceStore.getInstance().incrementInsertSeq(context);
        long createdAt = System.currentTimeMillis();
        String sessionId = SessionTracker.getInstance().getSessionId();

        HashMap<String, String> extras = new HashMap<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                extras.put("fiTs", String.valueOf(packageInfo.firstInstallTime));
                extras.put("luTs", String.valueOf(packageInfo.lastUpdateTime));
            }

            Pair<String, String> pair = readWkcidPair(context);
            extras.put("wkcid", pair.first);
            extras.put("wktag", pair.second);
        } catch (Throwable ignore) {

        }

        return new Event(context, "$new_deviceid", extras, createdAt, id, sessionId);
    }

    /**
     * -1 means unknown and 1 means main process; only a positive result is cached, so a false
     * answer is recomputed on every call.
     */
    private static int mainProcessState = -1;

    public static boolean isMainProcess(Context context) {
        if (mainProcessState != -1) {
            return (mainProcessState == 1);
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
            if (runningAppProcessInfos != null && runningAppProcessInfos.size() != 0) {
                boolean pidIsCurrent = false;
                boolean processNameIsCurrent = false;
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
                    pidIsCurrent = (info.pid == pid);
                    // A match needs both this process's pid and a process name equal to the
                    // package name.
                    processNameIsCurrent = context.getPackageName().equals(info.processName);
                    if (pidIsCurrent && processNameIsCurrent) {
                        mainProcessState = 1;
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static Boolean multiprocessServiceState = null;

    /**
     * Caches the answer only when the query succeeds; after an exception it returns false and
     * queries again on the next call.
     */
    public static synchronized boolean hasMultiprocessService(Context context) {
        if (multiprocessServiceState != null) {
            return multiprocessServiceState;
        }
        try {
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = manager.queryIntentServices(new Intent(context,
                            WKDataMultiprocessService.class),
                    PackageManager.MATCH_DEFAULT_ONLY);
            multiprocessServiceState = (resolveInfos.size() > 0);
            return multiprocessServiceState;
        } catch (Throwable ignore) {

        }
        return false;
    }

    /**
     * Returns the file content and a hex string of four flags. Bit 0 is set when the storage state
     * is mounted or mounted read-only, bit 1 as the branches set it, bit 2 when the file exists,
     * and bit 3 when reading or decoding throws.
     */
    public static Pair<String, String> readWkcidPair(Context context) {
        boolean mounting = false;
        boolean readOnly = false;
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (externalStorageState == null || TextUtils.isEmpty(externalStorageState.trim())) {
                mounting = false;
            } else if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
                mounting = true;
                readOnly = true;
            } else if (externalStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                mounting = true;
                readOnly = false;
            }
        } catch (Throwable ignore) {

        }

        File sdCardRoot = Environment.getExternalStorageDirectory();
        File file = new File(String.format("%s%s%s", sdCardRoot.getAbsolutePath(), File.separator, ".wkcid"));
        boolean exists = file.exists();
        BitArray bitArray = new BitArray(4);
        bitArray.set(0, mounting);
        bitArray.set(1, readOnly);
        bitArray.set(2, exists);
        String wkcid = "";
        try {
            wkcid = FileUtils.readFile(file.getAbsolutePath());
            // The hex text becomes bytes and then URL-safe Base64. Without NO_WRAP, Android's
            // Base64 appends a newline, which the second trim removes.
            if (wkcid != null && !TextUtils.isEmpty(wkcid.trim())) {
                wkcid = wkcid.trim();
                byte[] buf = HexUtil.hexStringToByteArray(wkcid);
                wkcid = Base64.encodeToString(buf, Base64.URL_SAFE);
                wkcid = wkcid.trim();
            }
        } catch (Throwable ignore) {
            bitArray.set(3, true);
        }
        return Pair.create(wkcid, bitArray.toHex());
    }

    /**
     * Prefixes reserved keys with "c_", e.g. "pages" becomes "c_pages" and "$x" becomes "c_$x";
     * other keys pass unchanged.
     */
    public static String escapeKey(String key) {
        if (CommonUtils.isReservedKey(key)) {
            return "c_" + key;
        }
        return key;
    }

    public static boolean isReservedKey(String key) {
        return "sessions".equals(key) || "pages".equals(key) || "pagee".equals(key) || key.startsWith("$");
    }

    /**
     * Joins pairs in the map's key order with "&", each part UTF-8 URL-encoded and a null value
     * sent as empty; e.g. {a="b c", k=null} gives "a=b+c&k=". A null map gives "".
     */
    public static String buildQueryString(Map<String, String> lastParams) {
        String data = "";
        if (lastParams != null) {
            StringBuilder params = new StringBuilder();
            int index = 0;
            for (String key : lastParams.keySet()) {
                if (index > 0) {
                    params.append("&");
                }
                index++;
                String enkey = key;
                String envalue = lastParams.get(key);
                try {
                    enkey = URLEncoder.encode(key, "UTF-8");
                    envalue = envalue == null ? "" : envalue;
                    envalue = URLEncoder.encode(envalue, "UTF-8");
                    params.append(enkey).append("=").append(envalue);
                } catch (UnsupportedEncodingException e) {
                    Logger.error(e);
                }
            }
            data = params.toString();
        }
        return data;
    }

    private static String screenResolutionCache = null;

    /**
     * Puts the larger dimension first whatever the orientation, e.g. 1080 by 2340 gives
     * "2340*1080".
     */
    public static String getScreenResolution(Context context) {
        if (!TextUtils.isEmpty(screenResolutionCache)) {
            return screenResolutionCache;
        } else {
            // A failure leaves "" cached, which the isEmpty test treats as absent, so the next
            // call tries again.
            screenResolutionCache = "";
            try {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                if (dm.widthPixels > dm.heightPixels) {
                    screenResolutionCache = Integer.toString(dm.widthPixels) + "*" + Integer.toString(dm.heightPixels);
                } else {
                    screenResolutionCache = Integer.toString(dm.heightPixels) + "*" + Integer.toString(dm.widthPixels);
                }
            } catch (Exception e) {
            }
            return screenResolutionCache;
        }
    }
}
