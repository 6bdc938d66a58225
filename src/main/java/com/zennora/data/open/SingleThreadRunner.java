/*
 * Queues SafeTask work onto one lazily created background executor. A missing or shut-down
 * executor is recreated under double-checked locking before each submit, and a submit that throws
 * is logged instead of reaching the caller.
 */
package com.zennora.data.open;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one at a time on a single background thread.
 */
class SingleThreadRunner {
    private static volatile ExecutorService executor;

    public static void execute(SafeTask task) {
        try {
            if (executor == null || executor.isShutdown()) {
                synchronized (SingleThreadRunner.class) {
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
}
