package com.zennora.data.open;

import android.content.Context;

/**
 * Drains the event store once per upload interval, and its event buffer whenever the store holds
 * a full batch. EventTracker starts it only while AnalyticsFlags.periodicCollectEnabled is set and
 * periodicCollectSuppressed is not; nothing in this version sets them.
 */
final class PeriodicCollector implements Delayable, Trigger {
    private static final PeriodicCollector INSTANCE = new PeriodicCollector();
    /**
     * One batch: what EventStore.loadEvents reads at a time.
     */
    private static final int BATCH = 20;

    private final EventBuffer eventBuffer = new EventBuffer();
    private volatile Context context;
    private volatile long lastRun = -1L;

    private PeriodicCollector() {
    }

    static PeriodicCollector getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    EventBuffer getEventBuffer() {
        return eventBuffer;
    }

    @Override
    public long getStartTime() {
        return lastRun;
    }

    @Override
    public long getMaxDelay() {
        return AnalyticsFlags.getUploadInterval();
    }

    @Override
    public void fire(Context ctx, String trigger, int value) {
        lastRun = System.currentTimeMillis();
        SingleThreadRunner.execute(new UploadTask(EventStore.getInstance(), null, context));
    }

    /**
     * The stored events, counted against one batch.
     */
    final class EventBuffer implements Countable, Trigger {

        @Override
        public int getCount() {
            return EventStore.getInstance().countEvents(context);
        }

        @Override
        public int getMaxCount() {
            return BATCH;
        }

        @Override
        public void fire(Context ctx, String trigger, int value) {
            PeriodicCollector.this.fire(ctx, trigger, value);
        }
    }
}
