/*
 * Keeps one process-wide list of Task callbacks that callers add and remove, and runs them all in
 * insertion order when runAll is called.
 */
package com.jaltabex.framework.callback;

import java.util.ArrayList;
import java.util.List;

public class CallbackDispatcher {
    private static CallbackDispatcher instance;

    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are allowed, so a task added twice runs twice.
     */
    private List<Task> callbacks = new ArrayList<Task>();

    public void addCallback(Task callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<Task>();
        }
        callbacks.add(callback);
    }


    public void runAll() {
        for (Task callback : callbacks) {
            callback.run();
        }
    }

    public void removeCallback(Task callback) {
        // Removes only the first matching entry, so a task added twice needs two calls.
        if (callbacks != null && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }
}
