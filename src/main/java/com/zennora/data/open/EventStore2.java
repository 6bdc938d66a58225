/*
 * Entry point, in the main process only, for saving events: each event gets a new insert sequence
 * from SequenceStore and is either written to EventStore or, when the stored database has reached
 * 100 MB or debug output is on, handed straight to EventDispatcher. fire queues an UploadTask on
 * SingleThreadRunner with this object as its batch callback. onFinished stamps the time used by
 * getStartTime and, after a successful batch, rechecks the database size in the background.
 */
package com.zennora.data.open;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventStore2 implements Countable, Delayable, Trigger, UploadTask.BatchCallback {
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile EventStore2 INSTANCE;
    /**
     * -1 until the first upload batch finishes.
     */
    private long lastEventTime = -1L;
    private Context mContext;
    private EventStore storage;
    private AtomicBoolean firstEvent = new AtomicBoolean(true);
    /**
     * Starts false, so events are stored until the first background size check has finished.
     */
    private AtomicBoolean hasEnoughSpace = new AtomicBoolean(false);

    private EventStore2(Context mContext) {
        this.mContext = mContext;
        this.storage = EventStore.getInstance();
    }

    // Flag set once the stored data reaches 100 MB; events are then sent directly.
    private void updateSpaceFlag() {
        TaskExecutor.execute(new SafeTask() {
            @Override
            public void execute() {
                long size = StorageUtils2.getCeDbSize(EventStore2.this.mContext);
                EventStore2.this.hasEnoughSpace.set(size >= 104857600L);
            }
        });
    }

    /**
     * Only the context of the first call is kept; later ones are ignored.
     */
    public static EventStore2 getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (EventStore2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EventStore2(context);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public long getStartTime() {
        return this.lastEventTime;
    }

    @Override
    public long getMaxDelay() {
        return AnalyticsFlags.getSessionTimeout();
    }

    @Override
    public int getMaxCount() {
        return this.storage.countEvents(this.mContext);
    }

    @Override
    public void fire(Context context, String policy, int code) {
        SingleThreadRunner.execute(new UploadTask(this.storage, this, this.mContext));
    }

    public void saveEvent(String eventName, Map<String, String> params, String sessionId, long timestamp) {
        if (!CommonUtils.isMainProcess(this.mContext)) {
            Logger.warn("must not save event on sub process");
        } else {
            // getAndSet gives isBoot=1 to just the first event saved in this process; a null map
            // is replaced so the flag has somewhere to go.
            if (this.firstEvent.getAndSet(false)) {
                if (params == null) {
                    params = new HashMap<>();
                }

                params.put("isBoot", "1");
            }

            Event event = new Event(this.mContext, eventName, params, timestamp, SequenceStore.getInstance().incrementInsertSeq(this.mContext), sessionId);
            if (this.hasEnoughSpace.get()) {
                // Events sent directly because of the size limit are marked with $se=2, while
                // debug output sends them unmarked.
                event.putExt("$se", "2");
                EventDispatcher.upload(event, this.mContext);
            } else if (AnalyticsFlags.debugOutput) {
                EventDispatcher.upload(event, this.mContext);
            } else {
                this.storage.saveEvent(this.mContext, event);
                // The size is rechecked in the background after each stored event, so the flag can
                // trail the real size by a few events.
                this.updateSpaceFlag();
            }
        }
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public void onFinished(boolean result) {
        this.lastEventTime = System.currentTimeMillis();
        if (result) {
            // Only a successful batch triggers a recheck; a failed one leaves the flag as it was.
            this.updateSpaceFlag();
        }
    }
}
