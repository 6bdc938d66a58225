/*
 * Records analytics events and page views in the main process and routes calls made in other
 * processes to MultiProcessAgent. In the main process init wires collectors to TriggerManager
 * trigger names, starts session tracking and adds a lifecycle listener whose resume and pause
 * callbacks become $auto_page_s and $auto_page_e events. In a process that has the multiprocess
 * service declared, init delegates to MultiProcessAgent instead. Every event passes through
 * dispatchEvent and then trackEvent, which copies the arguments, adds a duration, stamps the
 * session id, saves the event to EventStore2 and then notifies TriggerManager. Events sent before
 * init are dropped with an error log.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

class EventTracker {
    private Context context;

    private TriggerManager statsManager;
    private boolean initialized = false;
    /**
     * Shared session state: trackEvent, trackActivityStart and trackActivityEnd all report into
     * it, and it supplies the session id stamped on each saved event.
     */
    private SessionTracker sessionHelper = SessionTracker.getInstance();

    // 记录页面开始时间
    private Map<String, Long> pageStartTimes = new ConcurrentHashMap<>();

    /**
     * Last page opened through trackPageStart, sent as "pre" on the next page start; an empty
     * string means there is no previous page.
     */
    private AtomicReference<String> lastPage = new AtomicReference<String>("");

    /**
     * Runs only in the main process. It gets there from dispatchEvent, or returns early in any
     * other process, so events from other processes never reach EventStore2 through this path.
     */
    private void trackEvent(boolean autoCommit, String action, Map<String, String> args, long clientTime, long duration) {
        if (!initialized) {
            logNotInitialized();
            return;
        }

        if (TextUtils.isEmpty(action)) {
            Log.w("WKData", "onEvent funId is empty");
            return;
        }

        // The second emptiness check catches names made only of whitespace, for example "  ",
        // which become empty after trimming.
        action = action.trim();
        if (TextUtils.isEmpty(action)) {
            Log.w("WKData", "onEvent funId is empty");
            return;
        }

        if (!CommonUtils.isMainProcess(context)) {
            Logger.info("save event on sub process");
            return;
        }

        // Escaping applies only to auto-committed events; names from the page and activity
        // trackers pass through unchanged.
        if (autoCommit) {
            action = CommonUtils.escapeKey(action);
        }

        // A "pagee" event from trackPageEnd also pauses the session. With args {"page":"Home"} the
        // call is onPause("Home", 0, clientTime); with no page arg the action name itself is used.
        if ("pagee".equals(action)) {
            sessionHelper.onPause(args != null && args.get("page") != null ? args.get("page") : action, 0, clientTime);
        }

        // Arguments are copied, so the "dur" entry added below never changes the caller's map.
        HashMap<String, String> outArgs = new HashMap<String, String>();
        if (args != null && args.size() > 0) {
            outArgs.putAll(args);
        }
        // Only positive durations are stored. Page and activity starts pass -1, so their events
        // get no "dur" entry from this step.
        if (duration>0) {
            outArgs.put("dur", "" + duration);
        }

        String sessionId = sessionHelper.getSessionId();
        EventStore2.getInstance(context).saveEvent(action, outArgs, sessionId, clientTime);

        // Each saved event lets TriggerManager check its MAX_COUNT condition, which is one of the
        // triggers registered in init.
        statsManager.notifyMaxCount();
    }

    private void logNotInitialized() {
        if (!initialized) {
            Log.e("WKData", "WkAnalyticsAgent or MultiProcessAgent has not initialized!!" +
                    "！\n Main process should initialize with WkAnalyticsAgent.startWithConfigure, " +
                    "non-main process should initialize with MultiProcessAgent.startWithContext. ");
        }
    }

    private void warnMultiprocessNotConfigured() {
        Log.w("WKData", "WKDataMultiprocessService not config in manifest for non-main process!!!");
    }

    /**
     * Synchronized, and guarded by the initialized flag, so the setup runs once. A call in a
     * process that ended in the warning branch leaves the flag false, so a later call tries again.
     */
    synchronized void init(Application application) {
        if (initialized) {
            Log.w("WKData", "already initialized");
            return;
        }

        // The application context is kept rather than an Activity, so the tracker holds no
        // reference to a short-lived screen.
        context = application.getApplicationContext();

        if (CommonUtils.isMainProcess(context)) {
            statsManager = TriggerManager.getInstance();

            NetworkMonitor.getInstance().setContext(context);

            if (CommonUtils.isMainProcess(context)) {
                CommonUtils.initDeviceId(context);
            }

            SequenceStore.getInstance().startPreload(context);

            OnlineConfig.getInstance().init(application, AnalyticsFlags.onlineConfigOption);

            AppInfoCollector appInfo = AppInfoCollector.getInstance(context);
            // Each collector is registered with the trigger names on which TriggerManager should
            // notify it. The two lists differ: only the app info collector gets USER_PRESENT,
            // SCREEN_ON and PROCESS_START, and only EventStore2 gets MAX_DELAY.
            statsManager.register(appInfo, "MAX_COUNT", "USER_PRESENT", "SCREEN_OFF", "SCREEN_ON", "PROCESS_START", "START_DELAY_3_SECONDS", "SCREEN_ON_3_SECONDS", "APP_BACKGROUND", "NETWORK_CONNECT", "ACTIVITY_DESTROY");
            statsManager.register(EventStore2.getInstance(context), "MAX_DELAY", "MAX_COUNT", "SCREEN_OFF", "START_DELAY_3_SECONDS", "SCREEN_ON_3_SECONDS", "APP_BACKGROUND", "NETWORK_CONNECT", "ACTIVITY_DESTROY");

            sessionHelper.init(context);

            // Periodic collection needs the feature enabled and not suppressed. Its buffer is
            // registered separately on MAX_COUNT so it can flush by size.
            if (AnalyticsFlags.periodicCollectEnabled && !AnalyticsFlags.periodicCollectSuppressed) {
                PeriodicCollector periodicCollector = PeriodicCollector.getInstance();
                periodicCollector.init(context);
                statsManager.register(periodicCollector, "MAX_DELAY");
                statsManager.register(periodicCollector.getEventBuffer(), "MAX_COUNT");
            }

            if (AnalyticsFlags.screenStateEnabled) {
                ScreenStateCollector screenStateCollector = ScreenStateCollector.getInstance();
                screenStateCollector.init(context);
                statsManager.register(screenStateCollector, "MAX_DELAY");
            }

            if (AnalyticsFlags.activityMonitorEnabled) {
                ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
                activityMonitor.init(context);
                statsManager.register(activityMonitor, "PROCESS_START", "MAX_DELAY", "USER_PRESENT", "NETWORK_CONNECT", "SCREEN_ON", "SCREEN_OFF", "APP_BACKGROUND", "ACTIVITY_DESTROY");
            }

            statsManager.register(new ProcessStartCollector(context), "PROCESS_START");


            ActivityLifecycleMonitor.initializeDefault(application);

            TestProviderClient.getInstance().checkProvider(application);

            // The flag is set before the listener is added and the triggers start, so events those
            // sources produce already pass the initialized checks.
            initialized = true;

            TrackingListener trackingListener = new TrackingListener();
            ActivityLifecycleMonitor.getInstance().addListener(trackingListener);

            statsManager.start(application);
        } else if (CommonUtils.hasMultiprocessService(context)) {
            MultiProcessAgent.initMultiProcess(application);
            initialized = true;
        } else {
            warnMultiprocessNotConfigured();
        }
    }

    /**
     * Moves lifecycle callbacks onto TaskExecutor through SafeTask, so the synchronized tracking
     * runs off the callback thread and exceptions are logged instead of thrown.
     */
    class TrackingListener implements AnalyticsListener {

        private TrackingListener() {
        }

        @Override
        public void onActivityResumed(String name, int sequenceNo, long ts) {
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    trackActivityStart(name, sequenceNo, ts, false);
                }
            });
        }

        @Override
        public void onActivityPaused(String name, int sequenceNo, final long ignored, final long ts, final long duration) {
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    trackActivityEnd(name, sequenceNo, ts, duration, false);
                }
            });
        }

        @Override
        public void onActivityDestroyed(String activityName, int hashCode) {

        }

        @Override
        public void onSwitchToForeground(long openTime, boolean bootFlag) {

        }

        @Override
        public void onSwitchToBackground(long lastOpenTime, long leaveTime, long duration) {

        }

        @Override
        public void onAbnormalBackground(long lastOpenTime, long leaveTime, long duration) {

        }
    }

    /**
     * Name of the last resumed activity, read and written only inside the synchronized activity
     * methods; it is not cleared on pause.
     */
    private String currentPage;
    /**
     * Emits $auto_page_e with the measured duration, so trackEvent adds "dur" when the duration is
     * positive, and then ends the matching session entry by activity name and sequence number.
     */
    synchronized void trackActivityEnd(String activity, int sequence, long endTime, long duration, boolean multiProcess) {
        try {
            if(!initialized) {
                logNotInitialized();
                return;
            }
            if (!CommonUtils.isMainProcess(context)) {
                return;
            }

            Logger.debug("Activity[%s] duration[%s]", activity, duration);

            Map<String, String> args = new HashMap<String, String>(3);
            args.put("page", activity);
            // The "sub"="1" marker is the same one MultiProcessAgent adds to events from other
            // processes.
            if(multiProcess) {
                args.put("sub", "1");
            }

            dispatchEvent(false, "$auto_page_e", args, endTime, duration);

            // The pause is recorded after the event is saved, so the saved event still carries the
            // session id that was current when the activity ended.
            sessionHelper.onPause(activity, sequence, endTime);

            statsManager.notifyMaxCount();

        } catch (Throwable t) {
            Logger.exception(t);
        }
    }

    synchronized void trackActivityStart(final String activity, final int sequence, long startTime, final boolean multiProcess) {
        try {
            if (TextUtils.isEmpty(activity)) {
                return;
            }

            if(!initialized) {
                logNotInitialized();
                return;
            }
            if (!CommonUtils.isMainProcess(context)) {
                return;
            }

            Map<String, String> args = new HashMap<String, String>(1);
            args.put("page", activity);

            if(multiProcess)
                args.put("sub", "1");

            // Links consecutive screens: after resuming A and then B, B's event carries pre=A,
            // even if A was paused in between.
            if (!TextUtils.isEmpty(currentPage)) {
                args.put("pre", currentPage);
            }
            currentPage = activity;

            dispatchEvent(false, "$auto_page_s", args, startTime, -1);

            // The resume goes to the session tracker after dispatch, so the start event is stamped
            // with the session id as it was before this resume.
            sessionHelper.onResume(activity, sequence, startTime);
        } catch (Throwable t) {
            Logger.exception(t);
        }
    }

    /**
     * 标记页面被开启
     */
    void trackPageStart(String pageTag, long clientTime) {
        // Not synchronized: the page state lives in a ConcurrentHashMap and an AtomicReference. A
        // blank tag is ignored after trimming.
        if (TextUtils.isEmpty(pageTag)) {
            return;
        }
        pageTag = pageTag.trim();
        if (TextUtils.isEmpty(pageTag)) {
            return;
        }
        Map<String, String> args = new HashMap<String, String>(2);

        args.put("page", pageTag);
        if (!TextUtils.isEmpty(lastPage.get())) {
            args.put("pre", lastPage.get());
        }
        lastPage.set(pageTag);
        // Starting the same tag again overwrites its start time, so the duration is measured from
        // the latest start.
        pageStartTimes.put(pageTag, Long.valueOf(clientTime));

        dispatchEvent(false, "pages", args, clientTime, -1);
    }

    /**
     * 标记页面被关闭
     */
    void trackPageEnd(String pageTag, long clientTime) {
        if (TextUtils.isEmpty(pageTag)) {
            return;
        }
        pageTag = pageTag.trim();
        if (TextUtils.isEmpty(pageTag)) {
            return;
        }
        Map<String, String> args = new HashMap<String, String>(2);

        args.put("page", pageTag);
        // The duration is only computed for a page whose start was recorded: a start at 1000 and
        // an end at 4500 give dur "3500". Ending an unknown page still emits "pagee" without "dur"
        // and leaves lastPage set.
        if (pageStartTimes.containsKey(pageTag)) {
            long pageStartDate = pageStartTimes.get(pageTag);
            long duration = clientTime - pageStartDate;
            args.put("dur", "" + duration);
            lastPage.set("");
            pageStartTimes.remove(pageTag);
        }

        dispatchEvent(false, "pagee", args, clientTime, -1);
    }

    /**
     * Entry point for every event. The main process stores events locally; any other process
     * forwards them over the multiprocess service, or only warns if the service is not declared.
     */
    void dispatchEvent(boolean autoCommit, String action, Map<String, String> args, long clientTime, long duration) {
        if (!initialized) {
            logNotInitialized();
            return;
        }

        if (CommonUtils.isMainProcess(context)) {
            trackEvent(autoCommit, action, args, clientTime, duration);
        } else if (CommonUtils.hasMultiprocessService(context)) {
            MultiProcessAgent.trackEvent(autoCommit, action, args, clientTime, duration);
        } else {
            warnMultiprocessNotConfigured();
        }
    }
}
