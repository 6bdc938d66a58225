/*
 * Provides one lazily created instance that schedules one-shot delayed tasks on a shared pool of
 * three low-priority threads, built on first use. reschedule cancels a still-pending task and
 * queues its replacement, so callers keep only the latest returned future.
 */
package com.zennora.data.open;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared scheduler for delayed tasks.
 */
public class DelayedTaskScheduler {

    private static ScheduledExecutorService scheduler;
    private static DelayedTaskScheduler instance;

    /**
     * Synchronized so that concurrent first calls create only one pool.
     */
    private static synchronized ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(3, new NamedThreadFactory(Thread.MIN_PRIORITY));
        }
        return scheduler;
    }

    public static synchronized DelayedTaskScheduler getInstance() {
        if (instance == null) {
            instance = new DelayedTaskScheduler();
        }
        return instance;
    }

    /**
     * 移除原Future关联的Task，重新添加定时任务，delay时间后执行
     *
     * @param future {@link ScheduledFuture}
     * @param task {@link Runnable}
     * @param delay 单位毫秒
     * @return {@link ScheduledFuture}
     */
    public final ScheduledFuture reschedule(final ScheduledFuture future, final Runnable task, final long delay) {
        // A pending or running task is cancelled with interruption, and a finished one is left
        // alone. The new task runs delay milliseconds from now.
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        return getScheduler().schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Thread factory naming its threads "st:&lt;n&gt;".
     */
    static class NamedThreadFactory implements ThreadFactory {

        private int priority;

        NamedThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The counter is static, so names stay unique across factories: st:0, st:1, and so on.
            int threadNumber = threadCounter.getAndIncrement();
            Thread sThread = new Thread(r, "st:" + threadNumber);
            sThread.setPriority(priority);
            return sThread;
        }

    }

    private static final AtomicInteger threadCounter = new AtomicInteger();
}
