/*
 * Each download is one JSON record in a private preferences file, keyed by its decimal id, with
 * the next free id kept under "next_id". enqueue creates the record and start hands the id to a
 * worker on a shared thread pool. The worker in download sends a Range request for the bytes a
 * partial file already holds, and copy appends the body while writing the byte count back into the
 * record after every buffer. The worker's writes all go through update, which returns false once
 * remove has dropped the record; that is how a running download learns to stop. query rebuilds a
 * cursor from the stored records on each call and maps each raw status to a public one through
 * publicStatus.
 */
package com.elbebex.dm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.zennora.openapi.common.log.WkLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's own download manager, in the form of the platform's: requests are enqueued, fetched
 * over HTTP on a background thread into the app's external files folder, kept with their raw
 * status in the app's preferences, and announced by the broadcast ACTION_DOWNLOAD_COMPLETE when
 * they end. A download that stops on a network error waits (status 195) until resumeDownload.
 */
public class DownloadManager {
    /**
     * This is the platform's download-complete action string; download sends it only to this app's
     * package, with the id in EXTRA_DOWNLOAD_ID.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_LOCAL_FILENAME = "local_filename";
    /** The status as the platform's manager reports it: STATUS_PENDING ... STATUS_FAILED. */
    public static final String COLUMN_STATUS = "status";
    /** The status as the download table keeps it (190 pending ... 200 done, 400 and up failed). */
    public static final String COLUMN_RAW_STATUS = "raw_status";
    public static final String COLUMN_VISIBILITY = "visibility";
    public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
    public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public static final int VISIBILITY_VISIBLE = 0;
    public static final int VISIBILITY_HIDDEN = 2;

    /**
     * These are the raw codes kept in the record. HTTP error codes of 400 and up are stored as
     * they came and other unexpected responses as 494, so publicStatus maps every one of them to
     * STATUS_FAILED.
     */
    static final int RAW_PENDING = 190;
    static final int RAW_RUNNING = 192;
    static final int RAW_WAITING_FOR_NETWORK = 195;
    static final int RAW_SUCCESS = 200;

    private static final String PREFS = "elbebex_downloads";
    private static final String CHANNEL = "elbebex_downloads";
    /**
     * These are static, so every DownloadManager instance shares one pool, one set of running ids
     * and one lock over the same preferences file. DownloadAct builds a new instance on each poll.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Holds the ids whose worker is queued or running. start adds an id and the worker removes it
     * in a finally block, so one id never has two workers copying into the same file.
     */
    private static final Set<Long> RUNNING = Collections.synchronizedSet(new HashSet<Long>());
    /**
     * Guards every read-modify-write of the preferences: id allocation in enqueue, record removal
     * in remove, and each update.
     */
    private static final Object LOCK = new Object();

    private final Context context;
    private final SharedPreferences prefs;

    public DownloadManager(Context context) {
        // The application context is kept because the worker threads outlive the caller and use it
        // for notifications and the broadcast.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Request {
        private final Uri uri;
        private String dirType;
        private String subPath;
        private int visibility = VISIBILITY_VISIBLE;
        private boolean visibleInDownloadsUi = true;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestinationInExternalFilesDir(String dirType, String subPath) {
            this.dirType = dirType;
            this.subPath = subPath;
            return this;
        }

        public Request setShowRunningNotification(boolean show) {
            visibility = show ? VISIBILITY_VISIBLE : VISIBILITY_HIDDEN;
            return this;
        }

        /** Kept with the download; this manager has no downloads list of its own to show it in. */
        public Request setVisibleInDownloadsUi(boolean visible) {
            visibleInDownloadsUi = visible;
            return this;
        }
    }

    public static class Query {
        private long[] ids;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }
    }

    /**
     * Starts the download and returns its id, or -1 when it can't be recorded.
     */
    public long enqueue(Request request) {
        // The target path is fixed here and stored in the record; download reads it back from
        // there, not from the Request.
        File file = new File(context.getExternalFilesDir(request.dirType), request.subPath);
        long id;
        try {
            JSONObject record = new JSONObject()
                    .put(COLUMN_URI, request.uri.toString())
                    .put(COLUMN_LOCAL_FILENAME, file.getAbsolutePath())
                    .put(COLUMN_RAW_STATUS, RAW_PENDING)
                    .put(COLUMN_VISIBILITY, request.visibility)
                    .put("visible_in_downloads_ui", request.visibleInDownloadsUi)
                    .put(COLUMN_TOTAL_SIZE_BYTES, -1)
                    .put(COLUMN_BYTES_DOWNLOADED_SO_FAR, 0);
            // The lock makes reading and bumping next_id one step, so two enqueues can't get the
            // same id. Ids start at 1 and only grow.
            synchronized (LOCK) {
                id = prefs.getLong("next_id", 1);
                prefs.edit().putLong("next_id", id + 1).putString(String.valueOf(id), record.toString()).apply();
            }
        } catch (JSONException e) {
            WkLog.e(e);
            return -1;
        }
        // A leftover file of the same name is dropped, so a new download starts from byte 0
        // instead of resuming with a Range header.
        file.delete();
        start(id);
        return id;
    }

    /**
     * Continues a download that has stopped, from the bytes it already has.
     */
    public void resumeDownload(long id) {
        JSONObject record = load(id);
        // Only unfinished records, such as 190 pending, 192 running or 195 waiting, are restarted.
        // Done and failed ones are left alone, and start ignores an id whose worker is still
        // active.
        if (record != null && record.optInt(COLUMN_RAW_STATUS) < RAW_SUCCESS) {
            start(id);
        }
    }

    /**
     * Stops and forgets the downloads and deletes their files; returns how many there were.
     */
    public int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            JSONObject record = load(id);
            if (record != null) {
                synchronized (LOCK) {
                    // Dropping the record is what stops a running worker: its next update returns
                    // false, and download ends without a broadcast.
                    prefs.edit().remove(String.valueOf(id)).apply();
                }
                new File(record.optString(COLUMN_LOCAL_FILENAME)).delete();
                removed++;
            }
        }
        return removed;
    }

    public Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_ID, COLUMN_URI, COLUMN_LOCAL_FILENAME,
                COLUMN_STATUS, COLUMN_RAW_STATUS, COLUMN_VISIBILITY, COLUMN_TOTAL_SIZE_BYTES,
                COLUMN_BYTES_DOWNLOADED_SO_FAR});
        // The only keys written here are next_id and decimal ids, so every other key parses as an
        // id. Rows come in the map's order, not sorted by id.
        for (String key : prefs.getAll().keySet()) {
            if (key.equals("next_id")) {
                continue;
            }
            long id = Long.parseLong(key);
            JSONObject record = load(id);
            if (record == null || !matches(query, id)) {
                continue;
            }
            int raw = record.optInt(COLUMN_RAW_STATUS);
            cursor.addRow(new Object[]{id, record.optString(COLUMN_URI), record.optString(COLUMN_LOCAL_FILENAME),
                    publicStatus(raw), raw, record.optInt(COLUMN_VISIBILITY),
                    record.optLong(COLUMN_TOTAL_SIZE_BYTES), record.optLong(COLUMN_BYTES_DOWNLOADED_SO_FAR)});
        }
        return cursor;
    }

    private static boolean matches(Query query, long id) {
        if (query.ids == null) {
            return true;
        }
        for (long wanted : query.ids) {
            if (wanted == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: 200 gives STATUS_SUCCESSFUL, 404 or 494 give STATUS_FAILED, 192 gives
     * STATUS_RUNNING, 195 gives STATUS_PAUSED, and 190 gives STATUS_PENDING.
     */
    static int publicStatus(int raw) {
        if (raw == RAW_SUCCESS) {
            return STATUS_SUCCESSFUL;
        }
        if (raw >= 400) {
            return STATUS_FAILED;
        }
        if (raw == RAW_RUNNING) {
            return STATUS_RUNNING;
        }
        return raw > RAW_RUNNING ? STATUS_PAUSED : STATUS_PENDING;
    }

    /**
     * Unparseable text is treated like a missing record, so callers see it as removed.
     */
    private JSONObject load(long id) {
        String text = prefs.getString(String.valueOf(id), null);
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Sets the record's values (key, value, ...) unless it has been removed; false if it has. */
    private boolean update(long id, Object... keyValues) {
        // The lock covers load and save together, so the worker's writes and remove can't
        // interleave. keyValues must alternate a String key and its value.
        synchronized (LOCK) {
            JSONObject record = load(id);
            if (record == null) {
                return false;
            }
            try {
                for (int i = 0; i < keyValues.length; i += 2) {
                    record.put((String) keyValues[i], keyValues[i + 1]);
                }
            } catch (JSONException e) {
                return false;
            }
            prefs.edit().putString(String.valueOf(id), record.toString()).apply();
            return true;
        }
    }

    private void start(final long id) {
        // A second start of an id still in RUNNING is dropped, for example resumeDownload on an
        // active download.
        if (!RUNNING.add(id)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(id);
                } finally {
                    RUNNING.remove(id);
                }
            }
        });
    }

    private void download(final long id) {
        JSONObject record = load(id);
        if (record == null) {
            return;
        }
        File file = new File(record.optString(COLUMN_LOCAL_FILENAME));
        boolean visible = record.optInt(COLUMN_VISIBILITY) == VISIBILITY_VISIBLE;
        int status;
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            // Bytes already on disk from a stopped attempt set the resume offset.
            long have = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(record.optString(COLUMN_URI)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // With a Range of "bytes=4000-", a server that honours it answers 206 with the rest of
            // the file; a server that ignores it answers 200 with the whole file.
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                status = code >= 400 ? code : 494;
            } else {
                // On 200 the body is the whole file, so the offset goes back to 0 and copy
                // overwrites the file instead of appending to it.
                if (code == HttpURLConnection.HTTP_OK) {
                    have = 0;
                }
                // Example: with 4000 bytes held, a 206 carrying Content-Length 6000 gives a total
                // of 10000. An unknown length gives -1.
                long total = conn.getContentLength() < 0 ? -1 : have + conn.getContentLength();
                // -1 is never stored; it only marks that the record was removed during the copy.
                status = copy(id, conn.getInputStream(), file, have, total, visible) ? RAW_SUCCESS : -1;
            }
        } catch (IOException e) {
            WkLog.e(e);
            // Any IO failure, including a timeout or a break in the middle of the body, leaves the
            // partial file in place for resumeDownload to continue.
            status = RAW_WAITING_FOR_NETWORK;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // The progress notification is cancelled whatever the outcome, using the same tag and
            // id that notifyProgress posts under.
            if (visible) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(CHANNEL, (int) id);
            }
        }
        // On success or failure the final raw status is stored before the broadcast, so a receiver
        // that queries the id sees that it ended.
        if (status == -1 || !update(id, COLUMN_RAW_STATUS, status)) {
            return; // removed while it ran
        }
        if (status == RAW_WAITING_FOR_NETWORK) {
            return; // not ended: resumeDownload continues it
        }
        // The completion broadcast is sent from the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent done = new Intent(ACTION_DOWNLOAD_COMPLETE);
                done.setPackage(context.getPackageName());
                done.putExtra(EXTRA_DOWNLOAD_ID, id);
                context.sendBroadcast(done);
            }
        });
    }

    /** Appends the body to file from offset have; false if the download was removed meanwhile. */
    private boolean copy(long id, InputStream in, File file, long have, long total, boolean visible) throws IOException {
        // Marks the record running and stores the total first. A false result here means remove
        // came before any byte was read.
        if (!update(id, COLUMN_RAW_STATUS, RAW_RUNNING, COLUMN_TOTAL_SIZE_BYTES, total)) {
            return false;
        }
        // Appends when resuming from have, and truncates the file otherwise.
        OutputStream out = new FileOutputStream(file, have > 0);
        try {
            byte[] buffer = new byte[16384];
            int percent = -1;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                have += n;
                // The check runs after every buffer, so a removed download stops within one read
                // of at most 16384 bytes.
                if (!update(id, COLUMN_BYTES_DOWNLOADED_SO_FAR, have)) {
                    return false;
                }
                // Notifies only when the whole-number percent changes. Example: a total of 200000
                // with 16384 bytes in gives 8. With an unknown total the percent stays 0, so only
                // one indeterminate notification is posted.
                if (visible && (total > 0 ? have * 100 / total : 0) != percent) {
                    percent = total > 0 ? (int) (have * 100 / total) : 0;
                    notifyProgress(id, file.getName(), percent, total <= 0);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return true;
    }

    private void notifyProgress(long id, String title, int percent, boolean sizeUnknown) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on. Creating a channel again with the same id is allowed, so
        // this runs on every progress update.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
        // The tag CHANNEL and the id cast to int form the key that download cancels with.
        manager.notify(CHANNEL, (int) id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setOngoing(true)
                .setProgress(100, percent, sizeUnknown)
                .build());
    }
}
