/*
 * Routes entity storage between a DbTemplate main store and a SharedPreferences backup, choosing
 * the store on each call. Inserts go to the main store unless the backup is forced or too many
 * consecutive main failures have been counted. A failed main insert falls back to the backup.
 * Queries read the main store first and use the backup only when the result is empty, recording
 * hash codes of the backup rows so that a later delete of exactly those rows goes back to the
 * backup. Every public method is synchronized on the instance, which guards the error counter and
 * the hash list.
 */
package com.zennora.data.open;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DataStore {
    private DbTemplate mainStorage;
    private Storage backupStorage;
    private Context mContext;
    /**
     * Counts main-store insert failures in a row. A successful main insert resets it to zero.
     */
    private AtomicInteger consecutiveErrors = new AtomicInteger(0);
    /**
     * Hashes of rows served from backup, so delete can send those rows back to the backup store.
     * Entries are removed once those rows are deleted from backup.
     */
    private final ArrayList<Integer> queriedHashes = new ArrayList<Integer>();
    /**
     * Holds this instance's settings. forceBackup is static, so it applies to every instance.
     */
    private DbConfig config;

    public DataStore(@NonNull Context context, @NonNull String dbName, @NonNull DbConfig config) {
        if (TextUtils.isEmpty(dbName)) {
            throw new IllegalArgumentException("dbName is empty");
        }
        // Keeps the application context, so the caller's context is not held.
        mContext = context.getApplicationContext();
        this.config = config;
        // With the prefix enabled, a process suffix such as sub_x turns dbName "events" into
        // "sub_x_events", so each process gets its own database.
        String n = config.processPrefixEnabled ? getDbName(dbName) : dbName;
        mainStorage = new DbTemplate(mContext, n);

        backupStorage = new SpBackupStorage(mContext);
    }


    private String getDbName(String dbName) {
        String prefix = StorageUtils.getProcessSuffix(mContext);
        if (!TextUtils.isEmpty(prefix)) {
            return prefix + "_" + dbName;
        } else {
            return dbName;
        }
    }

    /**
     * Returns true only when the cache is non-empty and holds the hash of every entity. Any entity
     * read from the main store makes the delete use the main store.
     */
    private <T> boolean allInQueriedCache(List<T> entities) {
        if (queriedHashes.isEmpty()) return false;
        for (Object entity : entities) {
            if (!queriedHashes.contains(entity.hashCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the backup count (when backup is enabled) to the main-store count. If either store
     * returns -1, the whole result is -1. If an exception is thrown, it is logged and the count
     * gathered so far is returned.
     */
    public synchronized int count(@NonNull Class<?> tClass, String whereClause) {
        int count = 0;
        try {
            int backupCount = 0;
            if (config.backupEnabled) {
                backupCount = backupStorage.count(tClass, whereClause);
                if (backupCount == -1) {
                    return -1;
                }
                count += backupCount;
            }
            int dbCount = mainStorage.count(tClass, whereClause);

            if (dbCount == -1) {
                return -1;
            }
            count += dbCount;
            Logger.logDebug("dbCount = %d, backupCount = %d", dbCount, backupCount);

        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
        return count;
    }

    /**
     * Returns the store's insert result, or -1 when the insert failed everywhere.
     */
    public synchronized <T> int insert(@NonNull T n) {
        int count = -1;
        try {
            boolean reachedMaxErrorTimes = false;
            if (config.backupEnabled) {
                // For example, with maxErrorCount 3, three failed main inserts in a row send the
                // fourth insert straight to the backup. This continues while the counter stays at
                // or above the limit.
                if (consecutiveErrors.get() >= config.maxErrorCount) {
                    reachedMaxErrorTimes = true;
                    Logger.logError("SQLite has reached max error times");
                }
                if (reachedMaxErrorTimes || DbConfig.forceBackup) {
                    return backupStorage.insert(n);
                }
            }
            try {
                // Creates the entity's table before inserting. The insert is retried once if the
                // first attempt returns -1.
                mainStorage.createTable(n.getClass());
                count = mainStorage.insert(n);

                if (count == -1) {
                    count = mainStorage.insert(n);
                }

                if (count > 0 && consecutiveErrors.get() > 0) {
                    consecutiveErrors.set(0);
                }

            } catch (Exception e) {
                count = -1;
                Logger.logException(e);
            }

            // Reached both when the insert returns -1 twice and when it throws. Each such failure
            // raises the counter before the row is written to the backup.
            if (count == -1 && config.backupEnabled) {
                Logger.logWarn("main storage insert failed");
                consecutiveErrors.incrementAndGet();
                count = backupStorage.insert(n);
            }
        } catch (Throwable throwable) {
            count = -1;
            Logger.logException(throwable);
        }

        return count;
    }

    /**
     * Returns null if the main lookup throws before a list is produced. A non-empty main result is
     * returned without consulting the backup.
     */
    public synchronized <T> List<T> query(@NonNull Class<T> tClass, String whereClause, String orderBy, int limit) {
        List<T> result = null;
        try {
            mainStorage.createTable(tClass);
            result = mainStorage.selectList(tClass, whereClause, orderBy, limit);

            if ((result == null || result.isEmpty()) && config.backupEnabled) {
                result = backupStorage.query(tClass, whereClause, orderBy, limit);

                // Each distinct hash is stored once. Rows that compare equal by hash share one
                // entry.
                for (T t : result) {
                    if (!queriedHashes.contains(t.hashCode())) {
                        queriedHashes.add(t.hashCode());
                    }
                }
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
        return result;
    }


    /**
     * Returns 0 for an empty list and -1 on failure. Otherwise it returns the number of rows
     * deleted by the chosen store.
     */
    public synchronized <T> int delete(@NonNull List<T> entities) {
        int count = -1;
        try {
            if (entities.isEmpty()) {
                return 0;
            }
            if (config.backupEnabled && allInQueriedCache(entities)) {
                int deleted = backupStorage.delete(entities);
                // The hashes are dropped only when the backup delete did not return -1, so a
                // failed delete can be retried through the backup.
                if (deleted != -1) {
                    for (T t : entities) {
                        queriedHashes.remove(Integer.valueOf(t.hashCode()));
                    }
                }
                return deleted;
            }
            // The first entity's class decides the table and primary key for the whole list.
            Class<?> tClass = entities.get(0).getClass();
            mainStorage.createTable(tClass);
            String tableName = TableRegistry.getInstance().getTableName(tClass);
            if (TextUtils.isEmpty(tableName)) {
                Logger.logWarn("Please define table name on %s", tClass);
            } else if (!TableRegistry.getInstance().hasPrimaryKey(tClass)) {
                Logger.logWarn("Cannot delete no primary key entity.");
            } else {
                // Builds a condition such as id in ('7','O''x') for primary key values 7 and O'x.
                ColumnInfo id = TableRegistry.getInstance().getPrimaryKeyColumn(tClass);
                StringBuilder sb = new StringBuilder();
                sb.append(id.name).append(" in (");
                String q = "";
                for (T t : entities) {
                    String v = null;
                    try {
                        Object o = id.field.get(t);
                        if (o != null) {
                            v = "" + o;
                        }
                    } catch (IllegalAccessException e) {

                    }
                    // A single unreadable or null primary key aborts the delete with -1 before
                    // anything is removed.
                    if (v == null) {
                        Logger.logWarn("Cannot get primary key value.");
                        return count;
                    }
                    // quotes are doubled so the value stays a single SQL literal
                    sb.append(q).append("'").append(v.replace("'", "''")).append("'");
                    q = ",";
                }
                sb.append(")");

                // The delete is retried once on -1 and only logged if the retry also fails.
                count = mainStorage.delete(tableName, sb.toString(), null);
                if (count == -1) {
                    count = mainStorage.delete(tableName, sb.toString(), null);// retry
                    if (count == -1) {
                        Logger.logError("delete events error!");
                    }
                }
            }
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }


        return count;
    }
}
