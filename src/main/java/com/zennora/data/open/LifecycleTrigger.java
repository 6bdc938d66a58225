/*
 * Turns lifecycle callbacks into hub events. Background, foreground and activity destruction each
 * emit one event, and the first resume seen by this listener starts the hub's first-activity
 * handling. Each call catches and logs failures, so a dispatch error does not propagate into the
 * lifecycle source.
 */
package com.zennora.data.open;

import java.util.concurrent.atomic.AtomicBoolean;

class LifecycleTrigger implements AnalyticsListener {

    private TriggerHub hub;
    private AtomicBoolean firstActivityStarted = new AtomicBoolean(false);

    LifecycleTrigger(TriggerHub hub) {
        this.hub = hub;
    }

    @Override
    public void onSwitchToBackground(long lastOpenTime, long leaveTime, long duration) {
        try {
            hub.onEvent("APP_BACKGROUND");
        } catch (Throwable th) {
            Logger.exception(th);
        }
    }

    /**
     * Abnormal background and activity pause emit no event.
     */
    @Override
    public void onAbnormalBackground(long lastOpenTime, long leaveTime, long duration) {
    }

    @Override
    public void onSwitchToForeground(long openTime, boolean bootFlag) {
        try {
            hub.onEvent("APP_FOREGROUND");
        } catch (Throwable th) {
            Logger.exception(th);
        }
    }

    @Override
    public void onActivityPaused(String activityName, int hashCode, long startTime, long endTime, long duration) {
    }

    @Override
    public void onActivityDestroyed(String activityName, int hashCode) {
        try {
            hub.onEvent("ACTIVITY_DESTROY");
        } catch (Throwable th) {
            Logger.exception(th);
        }
    }

    @Override
    public void onActivityResumed(String activityName, int hashCode, long startTime) {
        try {
            // The flag is set on the first resume, so later resumes of any activity skip
            // onFirstActivityStart.
            if (!firstActivityStarted.get()) {
                firstActivityStarted.set(true);
                hub.onFirstActivityStart();
            }
        } catch (Throwable th) {
            Logger.exception(th);
        }
    }
}
