/*
 * Keeps the latest session event and new-device event in EventStore3 and sends each one right
 * after saving it, then again whenever fire finds a saved one still pending. Sends run on a cached
 * thread pool, and the inFlight map, keyed by event sequence number, stops two tasks from sending
 * the same event at once. A successful send removes the event from the store, so a failed one
 * stays pending until the next fire, which page resume, page pause or a caller through the Trigger
 * interface can start.
 */
package com.zennora.data.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInfoCollector implements Countable, Delayable, Trigger {
    private static volatile AppInfoCollector instance;
    private Context context;
    private ExecutorService executor;
    private final ConcurrentHashMap<String, Integer> inFlight
            = new ConcurrentHashMap<String, Integer>();
    private long lastSentTime = 0;
    private EventStore3 store;

    private AppInfoCollector(Context ctx) {
        context = ctx;
        store = new EventStore3(ctx);
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Drops events whose seq is already in flight from the caller's list itself, then sends the
     * rest on the pool; looping over the snapshot lets the loop remove from events safely.
     */
    private void dispatch(final List<Event> events) {
        if (events != null && !events.isEmpty()) {
            List<Event> snapshot = new ArrayList<Event>(events);
            for (Event e : snapshot) {
                // putIfAbsent returns non-null when another task already claimed this seq, for
                // example a pending session event fired twice before its first send ends.
                if (this.inFlight.putIfAbsent("" + e.seq, 0) != null) {
                    events.remove(e);
                }
            }

            if (events.size() != 0) {
                try {
                    executor.execute(new SafeTask() {
                        @Override
                        public void execute() {
                            try {
                                boolean result = EventSender.sendEvents(events, context);
                                // Recorded after every attempt, successful or not; getStartTime
                                // reports it.
                                lastSentTime = System.currentTimeMillis();
                                if (result) {
                                    for (Event item : events) {
                                        if (item.isSessionsEvent()) {
                                            // 同步当前会话
                                            SessionHolder.sCurrent.set(item);
                                        }
                                        store.remove(item);
                                    }
                                }
                            } finally {
                                // 无论发送结果如何，都从在途集合中移除这些事件
                                for (Event ev : events) {
                                    inFlight.remove("" + ev.seq);
                                }
                            }
                        }
                    });
                } catch (Throwable e) {
                    // If the pool rejects the task, the claims are released so a later fire can
                    // send these events again.
                    for (Event e2 : events) {
                        inFlight.remove("" + e2.seq);
                    }
                }
            }
        }
    }

    private void sendRealtime(final Event event) {
        if (event != null) {
            // Only the copy is tagged rt=1, so the stored original carries no realtime marker;
            // resends loaded from the store are tagged rt=2 instead.
            final Event copy = event.copy();
            copy.putExt("rt", "1");
            final List<Event> events = new ArrayList<Event>();
            events.add(copy);
            dispatch(events);
        }
    }

    /**
     * 获取实例
     *
     * @param ctx {@link android.content.Context}
     * @return AppInfoCollector实例
     */
    public static AppInfoCollector getInstance(Context ctx) {
        // Double-checked locking on the volatile field; the Context from the first call is kept
        // and later ones are ignored.
        if (instance == null) {
            synchronized (AppInfoCollector.class) {
                if (instance == null) {
                    instance = new AppInfoCollector(ctx);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized long getStartTime() {
        return lastSentTime;
    }

    @Override
    public synchronized long getMaxDelay() {
        return 60 * 1000;
    }

    @Override
    public synchronized int getMaxCount() {
        // 1 while a saved event awaits sending, otherwise 0.
        return store.hasPending() ? 1 : 0;
    }

    @Override
    public synchronized void fire(Context ctx, String eventId, int tp) {
        if (store.hasPending()) {
            dispatch(store.loadPending());
        }
    }

    /**
     * A page of the session was resumed or paused (SessionTracker): a state or session event
     * whose send failed is sent again.
     */
    void onResume() {
        fire(context, "RESUME", -1);
    }

    void onPause() {
        fire(context, "PAUSE", -1);
    }

    /**
     * 保存app状态
     *
     * @param event 事件对象
     */
    public void enqueue(Event event) {
        // Saving comes before sending, so if the send fails the event is still in the store for
        // the next fire.
        store.save(event);
        sendRealtime(event);
    }

    @Override
    public synchronized int getCount() {
        return 1;
    }
}
