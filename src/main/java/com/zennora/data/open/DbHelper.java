/*
 * Keeps one shared SQLiteDatabase open across calls by counting its users: getWritableDatabase
 * opens it lazily and counts a user, and releaseDatabase counts one down and, at zero, schedules
 * IdleCloser to close it after a delay. IdleCloser closes only if the count is still zero when it
 * runs, so a user arriving during the delay keeps the connection open. Every get must be paired
 * with a release, while closeDatabase closes at once and resets the count. Schema lifecycle events
 * go to an optional callback.
 */
package com.zennora.data.open;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

class DbHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private AtomicInteger refCount = new AtomicInteger();
    private Future<?> closeTask;
    private IdleCloser idleCloser = new IdleCloser();
    private DbTemplate.DbCallback callback;

    DbHelper(Context context, String name, DbTemplate.DbCallback callback) {
        // Schema version 2 with the default cursor factory, so onUpgrade runs for database files
        // at a lower version.
        super(context, name, null, 2);
        this.callback = callback;
    }

    class IdleCloser implements Runnable {
        private IdleCloser() {
        }

        @Override
        public void run() {
            synchronized (DbHelper.this) {
                if (refCount.get() == 0 && database != null) {
                    database.close();
                    database = null;
                }
            }
        }
    }

    synchronized void releaseDatabase(SQLiteDatabase db) {
        try {
            // A null db means the matching get failed, so it is not counted down. Any pending
            // close is cancelled before a new one is scheduled, so the delay restarts from the
            // latest release.
            if (db != null && refCount.decrementAndGet() == 0) {
                if (closeTask != null) {
                    closeTask.cancel(false);
                }
                //30s后关闭数据库
                closeTask = DelayedTaskScheduler.getInstance().reschedule(null, idleCloser, 30 * 1000L);
            }
        } catch (Throwable e) {
            Logger.logError(e, "close db error");
        }
    }

    void closeCursor(Cursor cursor) {
        // 关闭询问时创建的游标
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            Logger.d(e, "close sql cursor error");
        }
    }

    synchronized void closeDatabase() {
        if (database != null) {
            refCount.set(0);
            try {
                database.close();
            } catch (Throwable e) {
                Logger.logException(e);
            }
            database = null;
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            if (database == null) {
                database = super.getWritableDatabase();
            }
            if (database == null) {
                Logger.logWarning("getWritableDatabase return null");
            }
            // If opening throws, this increment is skipped and null is returned, which
            // releaseDatabase does not count down.
            refCount.incrementAndGet();
        } catch (Throwable e) {
            Logger.d(e, "getWritableDb error");
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if(callback != null) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if(callback != null) {
            callback.onOpen(db);
        } else {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA journal_mode=DELETE", null);
                cursor.moveToFirst();
            } catch (Throwable e) {
                Logger.logException(e, "set delete mode error");
            } finally {
                closeCursor(cursor);
            }
            super.onOpen(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(callback != null) {
            callback.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
