/*
 * Stores events in a lazily opened local database. Single-event inserts run on one background
 * thread, so they happen one at a time in submission order. saveEvent tags each event with a hex
 * device snapshot before queueing, and if the insert fails the event is uploaded directly. The
 * other methods use the same database on the caller's thread.
 */
package com.zennora.data.open;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Save dao
 * <p/>
 * The reported event will directly enter the database
 */
public final class EventStore {
    private static final EventStore INSTANCE = new EventStore();
    /**
     * Made on demand when null or shut down. Volatile plus the class lock keep two callers from
     * creating two executors.
     */
    private static volatile ExecutorService executor;

    private volatile DataStore database;

    private EventStore() {
        new Event();
    }

    public static EventStore getInstance() {
        return INSTANCE;
    }

    private static void submitTask(SafeTask task) {
        try {
            if (executor == null || executor.isShutdown()) {
                synchronized (EventStore.class) {
                    if (executor == null || executor.isShutdown()) {
                        executor = Executors.newSingleThreadExecutor();
                    }
                }
            }
            executor.execute(task);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Opened with the first Context passed in; later Contexts are not used for it.
     */
    private DataStore getDatabase(Context ctx) {
        if (database == null) {
            synchronized (EventStore.class) {
                if (database == null) {
                    DbConfig config = new DbConfig();
                    database = new DataStore(ctx, "wkagent_ce_2.db", config);
                }
            }
        }
        return database;
    }

    public void saveEvent(final Context ctx, final Event event) {
        BitArray collection = DeviceStatus.collectSecondaryInfo(ctx);
        String rb = collection.toHex();
        // Added on the caller's thread before queueing, so the snapshot reflects the moment of the
        // call.
        event.putExt("rb", rb);
        submitTask(new SafeTask() {
            @Override
            public void execute() {
                int idx = getDatabase(ctx).insert(event);
                Logger.d("save custom event[%s], result[%d]", event, idx);
                // -1 marks a failed insert. The event is tagged "$se" and handed straight to the
                // dispatcher instead.
                if (idx == -1) {
                    event.putExt("$se", "1");
                    EventDispatcher.upload(event, ctx);
                }
            }
        });
    }

    public void saveEvents(final Context ctx, final List<Event> eventList) {
        if (eventList == null || eventList.size() == 0) {
            return;
        }
        // Removes the given events from the database, synchronously on the caller's thread.
        getDatabase(ctx).delete(eventList);
    }

    public List<Event> loadEvents(Context ctx) {
        return getDatabase(ctx).query(Event.class, "1", "_d", 20);
    }

    public int countEvents(Context ctx) {
        return getDatabase(ctx).count(Event.class, null);
    }
}
