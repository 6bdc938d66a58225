/*
 * Buffers lifecycle callbacks so a listener added later can receive them in their original order.
 * Each callback is captured with its arguments as a PendingEvent in a FIFO queue. dispatchPending
 * replays and removes them all for one listener. ActivityLifecycleMonitor registers it first and
 * drops it once the first real listener has been served.
 */
package com.zennora.data.open;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class PendingEventQueue implements AnalyticsListener {

    /**
     * LinkedBlockingQueue with the default capacity, Integer.MAX_VALUE, is in effect unbounded, so
     * events accumulate until drained.
     */
    private final Queue<PendingEvent> pendingEvents = new LinkedBlockingQueue<>();

    /**
     * Shares the instance lock with dispatchPending, so an event from another thread waits until a
     * drain ends and then stays queued.
     */
    private synchronized void enqueue(PendingEvent evt) {
        pendingEvents.offer(evt);
    }

    @Override
    public void onSwitchToBackground(final long openTs, final long leaveTs, final long duration) {
        enqueue(new PendingEvent() {
            @Override
            public void dispatch(AnalyticsListener listener) {
                listener.onSwitchToBackground(openTs, leaveTs, duration);
            }
        });
    }

    @Override
    public void onSwitchToForeground(final long openTs, final boolean isBooting) {
        enqueue(new PendingEvent() {
            @Override
            public void dispatch(AnalyticsListener listener) {
                listener.onSwitchToForeground(openTs, isBooting);
            }
        });
    }

    @Override
    public void onActivityDestroyed(final String activityName, final int hashCode) {
        enqueue(new PendingEvent() {
            @Override
            public void dispatch(AnalyticsListener listener) {
                listener.onActivityDestroyed(activityName, hashCode);
            }
        });
    }

    @Override
    public void onActivityPaused(final String activityName, final int hashCode, final long start, final long end, final long duration) {
        enqueue(new PendingEvent() {
            @Override
            public void dispatch(AnalyticsListener listener) {
                listener.onActivityPaused(activityName, hashCode, start, end, duration);
            }
        });
    }

    @Override
    public void onAbnormalBackground(final long onlineTs, final long appTs, final long duration) {
        enqueue(new PendingEvent() {
            @Override
            public void dispatch(AnalyticsListener listener) {
                listener.onAbnormalBackground(onlineTs, appTs, duration);
            }
        });
    }

    @Override
    public void onActivityResumed(final String activityName, final int hashCode, final long resumeTs) {
        enqueue(new PendingEvent() {
            @Override
            public void dispatch(AnalyticsListener listener) {
                listener.onActivityResumed(activityName, hashCode, resumeTs);
            }
        });
    }

    /**
     * Polls until the queue is empty, so each event is delivered once and removed; an empty queue
     * delivers nothing.
     */
    public synchronized void dispatchPending(AnalyticsListener listener) {
        if (!pendingEvents.isEmpty()) {
            for (; ; ) {
                PendingEvent evt = pendingEvents.poll();
                if (evt != null) {
                    evt.dispatch(listener);
                } else {
                    break;
                }
            }
        }
    }

    interface PendingEvent {
        void dispatch(AnalyticsListener listener);
    }
}
