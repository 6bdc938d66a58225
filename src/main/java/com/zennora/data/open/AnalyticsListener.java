/*
 * Callbacks for page resume, pause and destroy and for app foreground, background and
 * abnormal-background switches; durations are elapsed-clock millisecond differences.
 */
package com.zennora.data.open;

public interface AnalyticsListener {
    void onSwitchToBackground(long lastOpenTime, long leaveTime, long duration);

    void onSwitchToForeground(long openTime, boolean bootFlag);

    void onActivityDestroyed(String activityName, int hashCode);

    void onActivityPaused(String activityName, int hashCode, long startTime, long endTime, long duration);

    void onAbnormalBackground(long lastOpenTime, long leaveTime, long duration);

    void onActivityResumed(String activityName, int hashCode, long startTime);
}
