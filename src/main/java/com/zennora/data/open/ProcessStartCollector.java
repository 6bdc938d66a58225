/*
 * When fired, reads the app's package information and the version code saved on the previous run,
 * and records an $update event if the app was updated to a higher version code since then. The
 * current version code is then saved on a background task, so the next fire compares against it.
 */
package com.zennora.data.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Pair;

import java.util.HashMap;

public class ProcessStartCollector implements Trigger {
    private Context context;
    private volatile SharedPreferences prefs;

    public ProcessStartCollector(Context ctx) {
        this.context = ctx;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    String name = "__wk_agent_sdk_33";
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    @Override
    public void fire(Context ctx, String eventId, int identify) {
        try {
            final HashMap map = new HashMap<String, String>();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null) {
                map.put("pkg", packageInfo.packageName);
                map.put("fiTs", String.valueOf(packageInfo.firstInstallTime));
                map.put("luTs", String.valueOf(packageInfo.lastUpdateTime));
                map.put("vn", packageInfo.versionName);
                map.put("vc", String.valueOf(packageInfo.versionCode));
                // -1 means no code has been saved yet, as on the first run after install or after
                // the data is cleared.
                final long appBuildCode = getPrefs().getLong("ab", -1L);
                map.put("lvc", String.valueOf(appBuildCode));
                Pair<String, String> wkcidAndWktag = CommonUtils.readWkcidPair(context);
                map.put("wkcid", wkcidAndWktag.first);
                map.put("wktag", wkcidAndWktag.second);

                final long time = System.currentTimeMillis();
                final String sessionId = SessionTracker.getInstance().getLastSessionId();

                // Example: installed at T1, updated at a later T2, saved code 10 and current code
                // 11 records $update; with a saved code of -1 nothing is recorded.
                if ((packageInfo.firstInstallTime != packageInfo.lastUpdateTime || appBuildCode != -1) &&
                        packageInfo.firstInstallTime < packageInfo.lastUpdateTime &&
                        appBuildCode != -1 &&
                        appBuildCode < packageInfo.versionCode) {
                    EventStore2.getInstance(context).saveEvent("$update", map,
                            sessionId, time);
                }

                // Saved after the check, so this run still compares against the previous value.
                TaskExecutor.execute(new SafeTask() {
                    @Override
                    public void execute() {
                        getPrefs().edit().putLong("ab", packageInfo.versionCode).commit();
                    }
                });
            }
        } catch (Throwable e) {
            // Any failure, such as the package lookup throwing, is logged and this run records
            // nothing.
            Logger.logThrowable(e);
        }
    }
}
