/*
 * Runs SafeTask instances on a lazily created shared thread pool.
 */
package com.zennora.data.open;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static ExecutorService executor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the core size to CPU count minus one within 2 to 4. For example, 8 CPUs give 4, and 1
     * CPU gives 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static void execute(SafeTask task) {
        try {
            // Checked twice around the class lock, so only one pool is built. A shut-down pool is
            // replaced.
            if (executor == null || executor.isShutdown()) {
                synchronized (TaskExecutor.class) {
                    if (executor == null || executor.isShutdown()) {
                        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                    }
                }
            }
            // A rejected or failing submission is logged and not rethrown.
            executor.execute(task);
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }
}
