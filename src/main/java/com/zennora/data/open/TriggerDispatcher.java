/*
 * Matches a batch of events against each registered trigger's event set, checks the policy chosen
 * by the event name, and runs the fire callbacks of allowed triggers on a thread pool. dispatch
 * returns once the tasks are queued, so fire runs after it returns and concurrently with other
 * triggers.
 */
package com.zennora.data.open;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 触发器事件分发
 *
 */
class TriggerDispatcher {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 processors give a core size of 4, while 1 or 2 processors give 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    private static final int maxPoolSize = cpuCount * 2 + 1;

    private static final TriggerPolicy defaultPolicy = new DefaultPolicy();
    private static final TriggerPolicy maxCountPolicy = new MaxCountPolicy();
    private static final TriggerPolicy maxDelayPolicy = new MaxDelayPolicy();

    private static TriggerPolicy policyFor(String event) {
        // Only MAX_COUNT and MAX_DELAY get extra checks; every other event uses the default
        // policy.
        switch (event) {
            case "MAX_COUNT":
                return maxCountPolicy;
            case "MAX_DELAY":
                return maxDelayPolicy;
            default:
                return defaultPolicy;
        }
    }

    private final Context context;
    private final Map<Trigger, Set<String>> triggerEvents;
    private final ExecutorService executor = new ThreadPoolExecutor(corePoolSize,
            maxPoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    TriggerDispatcher(Context context, Map<Trigger, Set<String>> triggerEvents) {
        this.context = context;
        this.triggerEvents = triggerEvents;
    }

    private boolean dispatchTrigger(final Trigger trigger, final String event, final int activities) {
        TriggerPolicy policy = policyFor(event);
        if (policy.allows(trigger)) {
            Logger.d("#WKTrigger# process trigger[%s] with policy[%s]",
                    trigger.getClass().getSimpleName(), event.toString());
            // Exceptions from fire are caught and logged here rather than thrown on the pool
            // thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        trigger.fire(context, event, activities);
                    } catch (Throwable th) {
                        Logger.e(th);
                    }
                }
            });
            return true;
        }
        return false;
    }

    void dispatch(int activities, Set<String> events) {
        for (Map.Entry<Trigger, Set<String>> entry : triggerEvents.entrySet()) {
            Trigger trigger = entry.getKey();
            Set<String> setRegisteredEvents = entry.getValue();
            // A trigger fires at most once per call: the loop stops after the first allowed event,
            // and an event the policy refuses lets the next one be tried. Because events is a set,
            // which event wins when several match follows no defined order.
            for (String event : events) {
                if (setRegisteredEvents.contains(event)) {
                    if (dispatchTrigger(trigger, event, activities)) {
                        break;
                    }
                }
            }
        }
    }
}
