/*
 * Turns activity resume and pause callbacks into per-page events and into app foreground and
 * background switches for registered listeners. resumedDepth and pendingLeave track whether any
 * unignored activity is resumed. Switches are posted to a main-looper Handler 300 ms later, so a
 * quick page change cancels the pending opposite switch. Start and end times are written to a
 * TimeStore. At the first resume after start, the stored pairs reveal whether the previous run
 * ended without a background switch, which is reported as an abnormal background.
 */
package com.zennora.data.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Every callback walks this list in registration order; under ActivityLifecycleMonitor the
     * PendingEventQueue is first.
     */
    final List<AnalyticsListener> listeners = new ArrayList<>();
    /**
     * Built on the main looper, so dispatchSwitch runs on the main thread when a delayed OPEN or
     * LEAVE message fires.
     */
    private Handler handler;
    /**
     * True from the resume that schedules or keeps a foreground session until the pause that
     * schedules LEAVE; it gates both scheduling methods.
     */
    private boolean pendingLeave;
    /**
     * Start of the foreground switch being scheduled; copied into openTs only when the OPEN
     * message fires.
     */
    private long pendingOpenTs;
    private long pendingOpenElapsed;
    /**
     * Start of the last dispatched foreground switch. It stays 0 until the first one, and while it
     * is 0 no background switch is reported.
     */
    private long openTs;
    private long openElapsed;
    private long leaveTs;
    private long leaveElapsed;
    private int resumedDepth;
    private TimeStore sessionStore;
    /**
     * True until the first foreground dispatch. It marks that dispatch as a boot and keeps the
     * abnormal-exit check in onActivityResumeRecord active until then.
     */
    private boolean bootFlag = true;
    /**
     * Keyed by name#hash, so two live instances of one class keep separate start times; entries
     * are removed at pause.
     */
    private final Map<String, Long> resumeTimes = new HashMap<>();
    private final Map<String, Long> resumeElapsedTimes = new HashMap<>();

    ActivityLifecycleTracker(TimeStore sessionStore) {
        this.sessionStore = sessionStore;

        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }

    /**
     * resumedDepth counts resumed, unignored activities. The first resume at depth zero cancels a
     * pending LEAVE, so a pause followed by a resume within 300 ms never reports a background
     * switch; once the foreground switch was dispatched, such a page change does not report it
     * again either.
     */
    private synchronized void onResumeScheduled(long openTs, long openElapsed) {
        resumedDepth++;
        if (!pendingLeave) {
            // openTs equals pendingOpenTs only once OPEN for the current session has fired.
            // Example: OPEN fired for a resume at 1000, a pause at 5000 schedules LEAVE for 5300,
            // and a resume at 5100 lands here; LEAVE is cancelled and no new foreground switch is
            // sent.
            if (handler.hasMessages(MESSAGE_IDENTIFIER_LEAVE) && this.openTs == pendingOpenTs) {
                pendingLeave = true;
                handler.removeMessages(MESSAGE_IDENTIFIER_LEAVE);
                return;
            }
            // Otherwise a new session starts. Any pending LEAVE is dropped and OPEN is scheduled
            // with this resume's times.
            pendingOpenTs = openTs;
            pendingOpenElapsed = openElapsed;
            pendingLeave = true;

            handler.removeMessages(MESSAGE_IDENTIFIER_LEAVE);
            handler.sendEmptyMessageDelayed(MESSAGE_IDENTIFIER_OPEN, 300);// 延后300ms派发切换到前台
        }
    }

    private String getActivityKey(Activity activity) {
        return activity.getClass().getCanonicalName();
    }

    private static final int MESSAGE_IDENTIFIER_OPEN = 0;
    private static final int MESSAGE_IDENTIFIER_LEAVE = 1;

    /**
     * LEAVE is scheduled only when the last resumed activity pauses while a session is active.
     * Removing OPEN cancels a foreground switch that has not fired yet.
     */
    private synchronized void onPauseScheduled(long leaveTs, long leaveElapsed) {
        resumedDepth--;
        if (resumedDepth <= 0) {
            if (resumedDepth < 0) {
                Logger.error("#lifecycle# ActivityLifecycleCallbacks must be register before activity on resume!!!");
                resumedDepth = 0;
            }
            if (pendingLeave) {
                this.leaveTs = leaveTs;
                this.leaveElapsed = leaveElapsed;
                pendingLeave = false;

                handler.removeMessages(MESSAGE_IDENTIFIER_OPEN);
                handler.sendEmptyMessageDelayed(MESSAGE_IDENTIFIER_LEAVE, 300);// 延后300ms派发切换到后台
            }
        }
    }

    /**
     * Shared by the resume callback and the constructor's replay; an empty name is skipped
     * entirely. The abnormal check must run before saveAppTimesAsync, which overwrites the stored
     * app times.
     */
    void onActivityResumeRecord(String activityName, int hashCode) {
        if (!TextUtils.isEmpty(activityName)) {
            // 如果带上来的时间没有更新，说明上次app没有回到后台而后关闭的，时间是不对的
            if (bootFlag && sessionStore.isTimeReady()) {
                Pair<Long, Long> appTimes = sessionStore.getAppTimes();
                Pair<Long, Long> onlineTimes = sessionStore.getOnlineTimes();
                // Example: a stored online pair (1000, 5000) and an app pair (9000, 65000) report
                // lastOpenTs 1000, leaveTs 9000 and duration 65000 - 5000 = 60000.
                if (onlineTimes.first > 0 && appTimes.first != onlineTimes.first) {// 有数据，且不相等
                    long duration = appTimes.second - onlineTimes.second;
                    Logger.info("#lifecycle# [onSwitchToBackground(abnormal)] lastOpenTs[%s] lastLeaveTs[%s] duration[%s]", onlineTimes.first, appTimes.first, duration);
                    for (AnalyticsListener listener : listeners) {
                        listener.onAbnormalBackground(onlineTimes.first, appTimes.first, duration);
                    }
                }
                // Clearing after the check keeps the same stored times from being reported again
                // on later resumes before the first foreground dispatch.
                sessionStore.clearAll();
            }

            try {
                long startTs = System.currentTimeMillis();// 用于上报
                long startElapsed = SystemClock.elapsedRealtime();

                long apTs = startTs;
                long apElapsed = startElapsed;

                Logger.debug("#lifecycle# [onResumed] %s#%s startTs[%s]", activityName, hashCode, startTs);

                String key = buildActivityKey(activityName, hashCode);
                // 记录该页面的开始时间
                resumeTimes.put(key, startTs);
                resumeElapsedTimes.put(key, startElapsed);
                // Listeners see the page resume before the foreground switch is scheduled.
                for (AnalyticsListener listener : listeners) {
                    listener.onActivityResumed(activityName, hashCode, startTs);
                }

                onResumeScheduled(apTs, apElapsed);

                // 记录开始时间
                sessionStore.saveAppTimesAsync(apTs, apElapsed);
            } catch (Throwable ignore) {

            }
        }
    }

    private String buildActivityKey(String activityName, int hashCode) {
        return activityName + "#" + hashCode;
    }

    public synchronized void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean removeListener(AnalyticsListener listener) {
        return listeners.remove(listener);
    }

    /**
     * A foreground switch stores its start through saveOnlineTimes. A background switch clears the
     * store, so the next launch finds no online time and reports nothing abnormal.
     */
    protected void dispatchSwitch(boolean toForeground) {
        if (toForeground) {
            openTs = pendingOpenTs;
            openElapsed = pendingOpenElapsed;
            sessionStore.saveOnlineTimes(openTs, openElapsed);// 记录进入app的时间

            Logger.info("#lifecycle# [onSwitchToForeground] openTs[%s] isBoot[%s]", openTs, bootFlag);

            for (AnalyticsListener listener : listeners) {
                listener.onSwitchToForeground(openTs, bootFlag);
            }
            bootFlag = false;// 刚开机设置成true，进前台后更新false
        } else {
            long leaveTs = this.leaveTs;
            long leaveElapsed = this.leaveElapsed;
            // Duration uses the elapsed clock. Example: openElapsed 1000 and leaveElapsed 61000
            // give 60000 ms, even if the wall clock changed meanwhile.
            if (openTs > 0 && openElapsed > 0) {
                Logger.info("#lifecycle# [onSwitchToBackground] openTs[%s] leaveTs[%s] duration[%s]", openTs, leaveTs, (leaveElapsed - openElapsed));
                for (AnalyticsListener listener : listeners) {
                    listener.onSwitchToBackground(openTs, leaveTs, (leaveElapsed - openElapsed));
                }
                sessionStore.clearAll();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            // Ignored activities neither reach listeners nor change resumedDepth.
            if (ActivityIgnoreFilter.isIgnoredActivity(activity)) {
                return;
            }
            String activityName = activity.getClass().getCanonicalName();
            onActivityResumeRecord(activityName, activity.hashCode());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity != null) {
            if (ActivityIgnoreFilter.isIgnoredActivity(activity)) {
                return;
            }
            try {
                String activityName = getActivityKey(activity);
                int activityHash = activity.hashCode();
                String key = buildActivityKey(activityName, activityHash);

                long endTs = System.currentTimeMillis();// 用于上报
                long endElapsed = SystemClock.elapsedRealtime();// 用于计算

                // 获取该页面的进入时间
                Long startTimeTemp = resumeTimes.remove(key);
                // A pause without a recorded resume reports start -1 and duration 0.
                if (startTimeTemp == null) {
                    Logger.warn("#lifecycle# No onResumed activity is found for onPaused, may be ActivityLifecycleCallbacks is not register before activity on resume.");
                    startTimeTemp = -1L;
                }

                Long startElapsed = resumeElapsedTimes.remove(key);
                long duration = 0;
                if (startElapsed != null && endElapsed != 0) {
                    duration = endElapsed - startElapsed;
                }
                Logger.debug("#lifecycle# [onPaused] %s startTs[%s] endTs[%s]", key, startTimeTemp, endTs);

                long startTime = startTimeTemp;
                for (AnalyticsListener listener : listeners) {
                    listener.onActivityPaused(activityName, activityHash, startTime, endTs, duration);
                }

                // Scheduling runs after the listeners get the page pause, mirroring the resume
                // order.
                onPauseScheduled(endTs, endElapsed);
                // 标识离开时间
                sessionStore.saveAppTimesAsync(endTs, endElapsed);
            } catch (Throwable ignore) {

            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        // Destroy is reported for every non-null activity; the ignore filter is not consulted
        // here.
        if (activity != null) {
            for (AnalyticsListener listener : listeners) {
                listener.onActivityDestroyed(getActivityKey(activity), activity.hashCode());
            }
        }
    }

    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            // An OPEN message calls dispatchSwitch(true), the foreground switch; a LEAVE message
            // calls dispatchSwitch(false). Returning true marks the message handled.
            boolean toBackground = message.what == MESSAGE_IDENTIFIER_OPEN;
            dispatchSwitch(toBackground);
            return true;
        }
    }
}
