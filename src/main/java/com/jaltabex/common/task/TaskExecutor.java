/*
 * Hands runnables to a single shared TaskScheduler created when the class loads. A main-thread
 * Handler is also built then.
 */
package com.jaltabex.common.task;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static TaskScheduler scheduler = new TaskScheduler("task_scheduler");

    public static void execute(Runnable runnableTask) {
        // Null tasks are dropped silently instead of being passed to the scheduler.
        if (runnableTask != null) {
            scheduler.execute(runnableTask);
        }
    }
}
