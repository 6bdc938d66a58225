package com.zennora.data.open;

import android.content.Context;
import android.os.PowerManager;

/**
 * Uploads the stored events while the screen is off, at most once per retry interval.
 * EventTracker starts it only while AnalyticsFlags.screenStateEnabled is set; nothing in this
 * version sets it.
 */
final class ScreenStateCollector implements Delayable, Trigger {
    private static final ScreenStateCollector INSTANCE = new ScreenStateCollector();

    private volatile Context context;
    private volatile long lastRun = -1L;

    private ScreenStateCollector() {
    }

    static ScreenStateCollector getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public long getStartTime() {
        return lastRun;
    }

    @Override
    public long getMaxDelay() {
        return AnalyticsFlags.getRetryInterval();
    }

    @Override
    public void fire(Context ctx, String trigger, int value) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null && !power.isInteractive()) {
            lastRun = System.currentTimeMillis();
            SingleThreadRunner.execute(new UploadTask(EventStore.getInstance(), null, context));
        }
    }
}
