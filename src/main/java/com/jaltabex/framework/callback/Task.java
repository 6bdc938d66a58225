/*
 * A unit of work with no arguments or result, run by CallbackDispatcher.
 */
package com.jaltabex.framework.callback;

/**
 * 任务
 */
public interface Task {
    void run();
}
