/*
 * Records whether a reachability probe succeeded as the boolean "b" in a private SharedPreferences
 * file, and isOnline reads it back. init must run first: it stores the application context that
 * isOnline uses. It also registers a lifecycle listener whose only non-empty callback,
 * onAbnormalBackground, starts a thread that runs PingProbe and writes the result. Until a probe
 * has finished, isOnline returns false.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnlineConfig {
    private volatile SharedPreferences prefs;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private static final OnlineConfig INSTANCE = new OnlineConfig();

    private Context appContext;

    private OnlineConfig() {
    }

    /**
     * Double-checked locking on the volatile field creates the preferences once, from whichever
     * context arrives first.
     */
    private SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("wk__online_0579",
                            Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static OnlineConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application, final boolean enabled) {
        // getAndSet makes init run only once; later calls ignore their arguments, including
        // enabled.
        if (!initialized.getAndSet(true)) {
            final Context context = appContext = application.getApplicationContext();
            ActivityLifecycleMonitor.initializeDefault(application);
            ActivityLifecycleMonitor.getInstance().addListener(new AnalyticsListener() {
                @Override
                public void onActivityDestroyed(String activityName, int hashCode) {

                }

                @Override
                public void onActivityPaused(String activityName, int hashCode, long startTime, long endTime, long duration) {

                }

                @Override
                public void onActivityResumed(String activityName, int hashCode, long startTime) {

                }

                @Override
                public void onSwitchToBackground(long lastOpenTime, long leaveTime, long duration) {

                }

                @Override
                public void onSwitchToForeground(long openTime, boolean bootFlag) {

                }

                @Override
                public void onAbnormalBackground(long lastOpenTime, long leaveTime, long duration) {
                    try {
                        // The probe runs on its own thread because ping blocks on an external
                        // process. Each abnormal-background event starts a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SharedPreferences.Editor editor = getPrefs(context).edit();
                                    // enabled, captured at init, selects which address pair
                                    // PingProbe tries.
                                    editor.putBoolean("b", PingProbe.isReachable(enabled));
                                    editor.apply();
                                } catch (Throwable ignore) {
                                }
                            }
                        }).start();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    /**
     * Relies on init having set appContext, unless prefs were already created.
     */
    public boolean isOnline() {
        return getPrefs(appContext).getBoolean("b", false);
    }
}
