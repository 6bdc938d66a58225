/*
 * Process-wide entry point that wires lifecycle tracking into an Application exactly once. The
 * private constructor builds an ActivityLifecycleTracker over a TimeStore and registers a
 * PendingEventQueue as its first listener, so events raised before any client listener exists are
 * buffered. It then installs the crash handler and registers the tracker with the Application. A
 * client listener later added through addListener first receives the buffered events and then live
 * ones. getInstance works only after initialize.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.Context;

public class ActivityLifecycleMonitor {

    private static ActivityLifecycleMonitor instance;
    /**
     * Read only by the constructor, which replays one resume with this name and hash when the flag
     * is set; nothing here resets them.
     */
    static boolean hasPendingActivity;
    static String pendingActivityName;
    static int pendingActivityHash;
    private Context appContext;
    private ActivityLifecycleTracker lifecycleCallbacks;

    /**
     * Stays non-null, but after the first addListener it is no longer registered with the tracker
     * and receives no new events.
     */
    private PendingEventQueue callbackCache = new PendingEventQueue();

    private ActivityLifecycleMonitor(Application app) {
        appContext = app.getApplicationContext();
        TimeStore timeStore = TimeStore.getInstance(appContext);
        lifecycleCallbacks = new ActivityLifecycleTracker(timeStore);
        lifecycleCallbacks.addListener(callbackCache);
        // Records an activity noted before this tracker existed, once the buffer can keep its
        // events.
        if (hasPendingActivity) {
            lifecycleCallbacks.onActivityResumeRecord(pendingActivityName, pendingActivityHash);
        }
        UncaughtCrashHandler.getInstance().install(appContext);
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * The double-checked lock lets only the first call build the instance. Later calls change
     * nothing, including the filter flag.
     */
    public static void initialize(Application application, boolean filterEnabled) {
        if (application == null) {
            Logger.error("#lifecycle# Argument application is null when initialize!");
        }
        if (instance == null) {
            synchronized (ActivityLifecycleMonitor.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleMonitor(application);
                    // Set after the constructor has registered the callbacks and replayed any
                    // pending resume; that replay does not consult the filter.
                    ActivityIgnoreFilter.filterEnabled = filterEnabled;
                }
            }
        }
    }

    /**
     * Throws IllegalStateException until initialize has created the instance.
     */
    public static ActivityLifecycleMonitor getInstance() {
        if (instance == null) {
            throw new IllegalStateException("#lifecycle# Must be initialized before getInstance");
        }
        return instance;
    }

    public static void initializeDefault(Application application) {
        initialize(application, true);
    }

    /**
     * The listener is registered before the replay and then gets the buffered events in arrival
     * order. Only the first non-null listener receives them, because removing the queue stops
     * further buffering and later calls drain an empty queue.
     */
    public void addListener(AnalyticsListener listener) {
        if (listener != null) {
            lifecycleCallbacks.addListener(listener);

            // 把初始化后缓存的回调补发给新的listener，然后移除缓存listener
            if (callbackCache != null) {
                callbackCache.dispatchPending(listener);
                removeListener(callbackCache);
            }
        }
    }

    /**
     * Returns false for null or for a listener that was never registered.
     */
    public boolean removeListener(AnalyticsListener listener) {
        if (listener == null) {
            return false;
        }
        return lifecycleCallbacks.removeListener(listener);
    }
}
