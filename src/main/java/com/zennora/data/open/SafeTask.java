/*
 * Runnable base whose run calls execute and logs any Throwable, so a failing task never propagates
 * out to the thread running it.
 */
package com.zennora.data.open;

public abstract class SafeTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            Logger.exception(t);
        }
    }
}
