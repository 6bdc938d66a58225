/*
 * Reports a "dcdau" event at most once per clock hour from whichever process may upload, keeping
 * the time of the last successful report in a file in the app's files directory that is read and
 * written under a FileLocker. init must run first, because every path and event is built from the
 * stored context. fire checks the hour, an in-flight flag and the process rule in that order, then
 * builds the event and hands it to EventDispatcher.upload. The upload callback clears the
 * in-flight flag and, on success, writes the new time and clears the boot flag. getStartTime and
 * getMaxDelay expose the last fire time and the retry interval through Delayable.
 */
package com.zennora.data.open;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityMonitor implements Delayable, Trigger {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    private boolean initialized = false;
    /**
     * Time of the last fire call, held in memory only; it stays -1 until the first fire, and until
     * then getStartTime falls back to the file.
     */
    private long lastDcdauTime = -1L;
    /**
     * Stays true until the first successful upload, so every dcdau event built before then,
     * including ones rebuilt after failed uploads, carries isBoot=1.
     */
    private AtomicBoolean firstBoot = new AtomicBoolean(true);
    /**
     * Set just before an upload starts and cleared in its callback whatever the result, so a fire
     * that arrives while a request is in flight is skipped.
     */
    private AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * Null until init; the file path and the event are both built from it.
     */
    private Context context;

    private ActivityMonitor() {
    }

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    private Event buildDcdauEvent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("netmode", NetworkInfoProvider.getNetworkType(this.context));
        params.put("rt", "1");
        params.put("rb", DeviceStatus.collectSecondaryInfo(this.context).toHex());
        // Events built outside the main process are marked with sub=1.
        if (!CommonUtils.isMainProcess(this.context)) {
            params.put("sub", "1");
        }

        if (this.firstBoot.get()) {
            params.put("isBoot", "1");
        }

        long now = System.currentTimeMillis();
        return new Event(this.context, "dcdau", params, now, 0L, null);
    }

    private boolean isReportedThisHour() {
        // -1 stands for a missing or empty file or unparsable content, and is treated as not yet
        // reported.
        long lastTime = this.readLastDcdauTime();
        if (lastTime != -1L) {
            // The check follows hour boundaries, not a 60-minute window: last at 10:59 and now
            // 11:01 on the same day differ in hour, so a new report is allowed after two minutes.
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(System.currentTimeMillis());
            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(lastTime);
            // same year, month, day of month and hour of day
            if (current.get(1) == last.get(1) && current.get(2) == last.get(2) && current.get(5) == last.get(5) && current.get(11) == last.get(11)) {
                return true;
            }
        }

        return false;
    }

    // A sub process only uploads when the main process is not running.
    private boolean shouldUpload(Context context) {
        boolean result;
        // The main process always uploads.
        if (CommonUtils.isMainProcess(context)) {
            result = true;
        } else {
            // With no ActivityManager, or with a null or empty process list, the sub process
            // uploads.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager == null) {
                result = true;
            } else {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null && processes.size() != 0) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                    ActivityManager.RunningAppProcessInfo info;
                    // Scans for a running process whose name equals the package name and whose pid
                    // is not 0; the first match makes this return false, and running off the end
                    // returns true.
                    do {
                        if (!iterator.hasNext()) {
                            result = true;
                            return result;
                        }

                        info = iterator.next();
                    } while (!context.getPackageName().equals(info.processName) || info.pid == 0);

                    Logger.d("Sub process no need upload dcdau, when main process exists.");
                    result = false;
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public synchronized long getStartTime() {
        // Prefers the in-memory time of the last fire, which is set even when that fire sent
        // nothing; otherwise it uses the persisted time of the last successful upload.
        return this.lastDcdauTime != -1L ? this.lastDcdauTime : this.readLastDcdauTime();
    }

    @Override
    public synchronized long getMaxDelay() {
        return AnalyticsFlags.getRetryInterval();
    }

    public synchronized long readLastDcdauTime() {
        // Uses the same path as writeLastDcdauTime, and the lock is released in finally even when
        // reading or parsing throws.
        String path = this.context.getFilesDir() + File.separator + "__wk_agent_dcdau";
        FileLocker locker = new FileLocker(path);
        locker.lock();
        long time = -1L;

        try {
            String content = FileUtils.readFile(path);
            if (!TextUtils.isEmpty(content)) {
                time = Long.parseLong(content);
            }
        } catch (Throwable e) {
            Logger.e(e);
        } finally {
            locker.release();
        }

        return time;
    }

    @Override
    public synchronized void fire(Context context, String policy, int code) {
        Logger.d("DCDAURecorder trigger: policy = %s", policy);
        // Stamped before any check, so every call moves getStartTime forward even when it ends up
        // sending nothing.
        this.lastDcdauTime = System.currentTimeMillis();
        if (this.isReportedThisHour()) {
            Logger.d("DCDAURecorder already report dcdau last hour");
        } else if (this.uploading.get()) {
            Logger.d("DCDAURecorder is uploading return");
        } else if (this.shouldUpload(context)) {
            this.uploading.set(true);
            EventDispatcher.upload(this.buildDcdauEvent(), this.context, new EventDispatcher.UploadListener() {
                @Override
                public void onUploaded(boolean result) {
                    ActivityMonitor.this.uploading.set(false);
                    if (result) {
                        ActivityMonitor.this.firstBoot.set(false);
                        // The stored time is taken when the callback runs, not when the event was
                        // built; after a failure nothing is written, so a later fire in the same
                        // hour tries again.
                        ActivityMonitor.this.writeLastDcdauTime(System.currentTimeMillis());
                    }

                }
            });
        }

    }

    public synchronized void writeLastDcdauTime(long time) {
        String path = this.context.getFilesDir() + File.separator + "__wk_agent_dcdau";
        FileLocker locker = new FileLocker(path);
        locker.lock();

        try {
            FileUtils.writeFile(path, String.valueOf(time));
        } catch (Throwable e) {
            Logger.e(e);
        } finally {
            locker.release();
        }

    }

    /**
     * Only the first call sets the context; later contexts are ignored.
     */
    public void init(Context context) {
        if (!this.initialized) {
            this.context = context;
            this.initialized = true;
        }

    }
}
