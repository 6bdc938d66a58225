/*
 * Process-wide crash hook. install runs once, keeps the previous default handler and puts this one
 * in its place. On a crash it saves the current times through TimeStore.saveAppTimes, the record
 * the tracker uses to spot an abnormal exit. It then forwards the crash to the previous handler
 * when there is one and it differs from the current default.
 */
package com.zennora.data.open;

import android.content.Context;
import android.os.SystemClock;

class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final UncaughtCrashHandler INSTANCE = new UncaughtCrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private boolean installed = false;

    private UncaughtCrashHandler() {
    }

    static UncaughtCrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * The installed flag and the current-default check each stop a second install, so the handler
     * saved first is never replaced by this one.
     */
    void install(Context context) {
        if (installed) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        installed = true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //save onleave time
        TimeStore store = TimeStore.getInstance(context);
        store.saveAppTimes(System.currentTimeMillis(), SystemClock.elapsedRealtime());

        if (defaultHandler != null && defaultHandler != Thread.getDefaultUncaughtExceptionHandler()) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
