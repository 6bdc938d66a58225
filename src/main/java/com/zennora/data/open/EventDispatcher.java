/*
 * Runs event uploads off the calling thread on a lazily created cached thread pool and reports the
 * outcome through an optional listener. The public upload calls the listener-taking variant with
 * no listener, and that variant queues a task that calls EventSender.sendEvent, then logs the
 * result unless the event's funId is a reserved key. The listener is told false when scheduling
 * throws; otherwise it gets the send result from inside the task.
 */
package com.zennora.data.open;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventDispatcher {

    private volatile static ExecutorService executor;

    public static void upload(Event event, Context context) {
        upload(event, context, null);
    }

    static void upload(final Event event, final Context context, final UploadListener listener) {
        boolean success = false;
        try {
            execute(new SafeTask() {
                @Override
                public void execute() {
                    // Stays false if sendEvent throws, so the finally below still reports failure
                    // to the listener before the exception leaves the task. Logging is skipped in
                    // that case.
                    boolean success = false;
                    try {
                        success = EventSender.sendEvent(event, context);
                    } finally {
                        if (listener != null) {
                            listener.onUploaded(success);
                        }
                    }
                    if (!CommonUtils.isReservedKey(event.funId)) {
                        Logger.i("upload event[funId = %s, ext = %s, channel = %s], success[%s]", event.funId, event.extJson, event.channel, success);
                    }
                }
            });
            // Reached only when the task was handed to the pool. Any throwable while scheduling
            // skips this line, and the finally then reports false.
            success = true;
        } catch (Throwable t) {

        } finally {
            if (!success) {
                if (listener != null) {
                    listener.onUploaded(false);
                }
            }
        }
    }

    private static void execute(SafeTask task) {
        // Double-checked creation on the volatile field: a new cached pool replaces a missing or
        // shut-down one. The second check under the class lock keeps two threads from each
        // creating a pool.
        if (executor == null || executor.isShutdown()) {
            synchronized (EventDispatcher.class) {
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        executor.execute(task);
    }

    public interface UploadListener {
        void onUploaded(boolean success);
    }
}
