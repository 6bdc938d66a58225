/*
 * Process-wide entry point: triggers are registered with the event names they listen for, and
 * start builds the hub once, after which events flow to the registered triggers. The registration
 * map is concurrent and shared with the hub, so registrations made after start are seen by later
 * dispatches.
 */
package com.zennora.data.open;

import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 触发器注册与启动入口
 */
public final class TriggerManager {

    private final Map<Trigger, Set<String>> triggerEvents;
    private volatile static TriggerManager instance;
    private TriggerHub hub;
    private boolean started = false;

    private TriggerManager() {
        triggerEvents = new ConcurrentHashMap<>();
    }

    public static TriggerManager getInstance() {
        if (instance == null) {
            synchronized (TriggerManager.class) {
                if (instance == null) {
                    instance = new TriggerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册触发器及其关注的事件
     */
    public void register(Trigger trigger, String... events) {
        Set<String> eventSet = new HashSet<>();
        eventSet.addAll(Arrays.asList(events));
        // Rejects triggers whose event needs a policy interface they lack, since MaxDelayPolicy
        // and MaxCountPolicy would refuse them anyway.
        if (eventSet.contains("MAX_DELAY")) {
            if (!(trigger instanceof Delayable)) {
                throw new IllegalArgumentException(
                        "#WKTrigger# MAX_DELAY must implements interface Delayable");
            }
        }
        if (eventSet.contains("MAX_COUNT")) {
            if (!(trigger instanceof Countable)) {
                throw new IllegalArgumentException(
                        "#WKTrigger# MAX_COUNT must implements interface Countable");
            }
        }
        // Registering the same trigger again replaces its event set.
        triggerEvents.put(trigger, eventSet);
    }

    /**
     * 提供外部调用设置maxcount事件
     */
    public void notifyMaxCount() {
        // hub is set only by start, so this call must come after start.
        hub.onEvent("MAX_COUNT");
    }

    /**
     * 启动触发器，只执行一次
     */
    public synchronized void start(Application myApp) {
        if (!started) {
            hub = new TriggerHub(myApp, triggerEvents);
            // Later calls are ignored, even with a different Application, so PROCESS_START is
            // emitted once.
            hub.onEvent("PROCESS_START");
            started = true;
        }
    }

}
