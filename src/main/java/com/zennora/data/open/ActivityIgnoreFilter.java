/*
 * Decides whether an activity's lifecycle callbacks should be skipped by the lifecycle tracker.
 * With filterEnabled off, only class names listed in ignoredActivityNames are skipped. With it on,
 * window heuristics apply instead: a 1x1 window, an empty content view, or a window 1 to 19 pixels
 * wide or high. The first two results are remembered in a weak-keyed cache, so a destroyed
 * activity can still be collected. Any failure during a check means the activity is tracked.
 */
package com.zennora.data.open;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityIgnoreFilter {
    /**
     * Read on every check. ActivityLifecycleMonitor.initialize sets it on first initialization,
     * and false switches checks to name matching only.
     */
    public static boolean filterEnabled = true;
    /**
     * Holds canonical class names; consulted only while filterEnabled is false, so names added
     * here have no effect under the window heuristics.
     */
    public static Set<String> ignoredActivityNames = new HashSet<>();

    // activities already found to be ignorable while the filter is enabled
    private static WeakHashMap<Activity, Boolean> ignoredActivityCache = new WeakHashMap<>();

    /**
     * Checks run in a fixed order: cache hit, 1x1 window, empty content view, then small size.
     * Negative layout sizes such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) never count as small.
     * Example: width -1, height 12 is ignored as small but not cached, so it is tested again on
     * the next callback.
     */
    static synchronized boolean isIgnoredActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            if (!filterEnabled) {
                return ignoredActivityNames.contains(activity.getClass().getCanonicalName());
            } else {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                Logger.log("#lifecycle# check is ignore activity[%s] info[%sx%s]", activity.toString(), layoutParams.height, layoutParams.width);

                if (ignoredActivityCache.containsKey(activity)) {// 已经在缓存中，直接忽略
                    Logger.debug("#lifecycle# ignore cached ignore activity[%s]", activity);
                    return true;
                }

                if (layoutParams.height == 1
                        && layoutParams.width == 1) {
                    Logger.debug("#lifecycle# ignore one pixel activity[%s]", activity);
                    // 添加到缓存
                    ignoredActivityCache.put(activity, true);
                    return true;
                }

                // 判断content view是否有子元素
                View contentView = null;
                // A failure here is logged and leaves contentView null, which counts as not empty,
                // so the size test still runs.
                try {
                    contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                } catch (Throwable ignore) {
                    Logger.debug(ignore, "#lifecycle# get contentView error");
                }

                if (contentView != null && contentView instanceof ViewGroup) {
                    if (((ViewGroup) contentView).getChildCount() == 0) {
                        Logger.debug("#lifecycle# ignore contentView empty activity[%s]", activity);
                        // 添加到缓存
                        ignoredActivityCache.put(activity, true);
                        return true;
                    }
                }

                // 宽或高在1到19像素之间的页面视为过小，直接忽略（不加入缓存）
                if ((layoutParams.height > 0 && layoutParams.height < 20)
                        || (layoutParams.width > 0 && layoutParams.width < 20)) {
                    Logger.debug("#lifecycle# ignore small pixel activity[%s]", activity);
                    return true;
                }
            }
        } catch (Throwable throwable) {
            // Any failure falls through to false, so the activity is tracked rather than skipped.
            Logger.debug(throwable, "check activity error");
        }
        return false;
    }
}
