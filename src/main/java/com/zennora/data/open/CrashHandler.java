/*
 * Installs itself as the process default uncaught-exception handler. On a crash it emits APP_CRASH
 * through the hub, then passes the crash on to the handler that was the default before it.
 */
package com.zennora.data.open;

/**
 * 系统crash监听
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    private TriggerHub hub;
    private Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(TriggerHub hub) {
        this.hub = hub;
        Thread.UncaughtExceptionHandler defUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        if (defUncaughtExceptionHandler != this) {
            previousHandler = defUncaughtExceptionHandler;
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            hub.onEvent("APP_CRASH");
        } catch (Throwable th) {
            Logger.exception(th);
        }
        // Delegation is skipped when there was no earlier handler, or when that handler has since
        // been made the default again.
        if (previousHandler != null) {
            if (previousHandler != Thread.getDefaultUncaughtExceptionHandler()) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
