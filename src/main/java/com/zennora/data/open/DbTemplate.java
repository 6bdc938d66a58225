/*
 * Offers reflection-based insert, select, count and delete for annotated entity classes, plus raw
 * SQL execution, on top of one DbHelper. Database work runs in methods synchronized on the
 * template. Each one takes a reference from the helper and releases it in finally, so the helper's
 * idle close starts only once no call is running. Table names and column layouts come from the
 * shared TableRegistry, and insert first asks the registry to create or widen the entity's table.
 * Failures are logged and reported as return values (false, -1, an empty list or a null cursor to
 * the mapper) rather than thrown.
 */
package com.zennora.data.open;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbTemplate {

    private DbHelper dbHelper;
    private TableRegistry tableRegistry = TableRegistry.getInstance();
    private String dbName;
    private static Context appContext;

    public DbTemplate(Context context, String dbName) {
        this(context, dbName, null);
    }

    public DbTemplate(Context context, String dbName, DbCallback callback) {
        this.appContext = context.getApplicationContext();
        applyConfig(new DbConfig(context, dbName, callback));
    }

    private void applyConfig(DbConfig config) {
        dbHelper = new DbHelper(config.context.getApplicationContext(), config.dbName, config.callback);
        dbName = config.dbName;
    }

    /**
     * Builds the ContentValues for one insert. Auto-increment columns are left out so SQLite
     * assigns them, and ignored columns are not stored. BLOB values go in as byte[], REAL as
     * double, and everything else, including INTEGER and boolean fields, as its string form: a
     * long 42 becomes "42" and true becomes "true".
     */
    private <T> void fillValues(List<ColumnInfo> columns, ContentValues values, T entity) {
        for (ColumnInfo column : columns) {
            if (column.autoIncrement || column.ignored) {
                continue;
            }
            String name = column.name;
            try {
                Object value = column.field.get(entity);
                // Null values are left out so the column's DEFAULT applies. The exception thrown
                // for a not-null column is caught by the catch below like any other, so that
                // column is simply omitted.
                if (value == null) {
                    if (column.notNull) {
                        throw new SQLException("insert error for not null field[" + column.name + "]");
                    }
                    continue;
                }
                if ("BLOB".equals(column.sqlType)) {
                    values.put(name, (byte[]) value);
                } else if ("REAL".equals(column.sqlType)) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, value + "");
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Returns countRows for the class's table; a class without a table name gives a null name and
     * so -1.
     */
    public int count(Class<?> clz, String selection) {
        String tableName = tableRegistry.getTableName(clz);
        return countRows(tableName, selection);
    }

    /**
     * Returns 0 for a null entity, 1 on success, and -1 when the table cannot be ensured, the
     * insert fails or anything throws.
     */
    public synchronized <T> int insert(T entity) {
        int ret = 0;
        if (entity == null) {
            return ret;
        }
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        try {
            Class<?> clz = entity.getClass();
            String tableName = tableRegistry.getTableName(clz);
            // Creates the table or adds missing columns before writing; the registry remembers
            // success per database, so later inserts skip the schema check.
            boolean result = createTable(clz);
            if (!result) {
                return -1;
            }
            List<ColumnInfo> columns = tableRegistry.getColumns(clz);
            ContentValues values = new ContentValues();
            fillValues(columns, values, entity);
            // insertOrThrow raises on constraint violations instead of returning -1, which lands
            // in the catch below.
            long rowId = writableDatabase.insertOrThrow(tableName, null, values);
            if (rowId == -1) {
                return -1;
            }
            ColumnInfo primaryKeyColumn = tableRegistry.getPrimaryKeyColumn(clz);
            // Only an auto-increment primary key gets the new row id written back into the entity,
            // as a Long.
            if (primaryKeyColumn != null && primaryKeyColumn.autoIncrement) {
                if (rowId >= 0) {
                    try {
                        primaryKeyColumn.field.set(entity, rowId);
                    } catch (IllegalAccessException e) {
                        Logger.logWarning(e, "autoIncrement field is not long?");
                    }
                }
            }
            ret = 1;
        } catch (Throwable e) {
            Logger.logException(e);
            //保护机制 出现数据库异常立刻关闭，重新打开
            dbHelper.closeDatabase();
            ret = -1;
        } finally {
            dbHelper.releaseDatabase(writableDatabase);
        }
        return ret;
    }

    public <T> T query(String sql, CursorMapper<T> cursorMapper) {
        return query(sql, null, cursorMapper);
    }

    /**
     * The mapper receives the live cursor, or null when there is no database or when the query or
     * the mapping threw, so it must handle null. The cursor is closed right after mapRow returns,
     * so the mapper must not keep it.
     */
    public synchronized <T> T query(String sql, String[] selectionArgs, CursorMapper<T> cursorMapper) {
        if (cursorMapper == null) {
            Logger.logError("Callback can not be null");
            return null;
        }
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        T entry = null;
        if (writableDatabase != null) {
            try {
                cursor = writableDatabase.rawQuery(sql, selectionArgs);
                entry = cursorMapper.mapRow(cursor);
            } catch (Throwable throwable) {
                Logger.d(throwable, "SQLiteTemplate error for rawQuery[%s]", sql);
                entry = cursorMapper.mapRow(null);
            } finally {
                dbHelper.closeCursor(cursor);
                dbHelper.releaseDatabase(writableDatabase);
            }
        } else {
            Logger.logError("DB is null");
            entry = cursorMapper.mapRow(null);
        }
        return entry;
    }

    /**
     * Builds SELECT * with optional WHERE, ORDER BY and LIMIT spliced in as raw text. Selection
     * "age > 3", order "id DESC" and limit 10 give "SELECT * FROM t WHERE age > 3 ORDER BY id DESC
     * LIMIT 10". Empty strings and a limit of 0 or less drop their clause. Returns an empty list
     * when the query fails.
     */
    public synchronized <T> List<T> selectList(final Class<T> clazz, String selection, String order, int limit) {
        if (clazz == null) {
            return Collections.emptyList();
        }
        final String tableName = tableRegistry.getTableName(clazz);
        String sql = "SELECT * FROM " + tableName
                + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                + (TextUtils.isEmpty(order) ? "" : " ORDER BY " + order)
                + (limit <= 0 ? "" : " LIMIT " + limit);
        return query(sql, new CursorMapper<List<T>>() {
            @Override
            public List<T> mapRow(Cursor cursor) {
                List<T> entries = new ArrayList<T>();
                if (cursor != null) {
                    List<ColumnInfo> columns = tableRegistry.getColumns(clazz);
                    while (cursor != null && cursor.moveToNext()) {
                        T entry = null;
                        try {
                            // Entities need an accessible no-argument constructor; a row whose
                            // instance cannot be made is skipped.
                            entry = clazz.newInstance();
                        } catch (Exception e) {
                            Logger.w("newInstance error for[%s]", e, clazz);
                            continue;
                        }
                        for (ColumnInfo column : columns) {
                            if (column.ignored) {
                                continue;
                            }
                            Class fieldType = column.field.getType();
                            String columnName = column.name;
                            int index = cursor.getColumnIndex(columnName);
                            // A column missing from the result leaves the field at whatever the
                            // constructor set.
                            if (index == -1) {
                                Logger.w("can not get columnInfo[%s]", columnName);
                                continue;
                            }
                            Object value = null;
                            // Reading follows the Java field type rather than the stored type.
                            // Booleans are parsed from the "true"/"false" text that fillValues
                            // wrote, and any other text reads as false.
                            if (fieldType == Long.class || fieldType == Long.TYPE) {
                                value = cursor.getLong(index);
                            } else if (fieldType == Integer.class || fieldType == Integer.TYPE) {
                                value = cursor.getInt(index);
                            } else if (fieldType == Double.class || fieldType == Double.TYPE) {
                                value = cursor.getDouble(index);
                            } else if (fieldType == Float.class || fieldType == Float.TYPE) {
                                value = cursor.getFloat(index);
                            } else if (fieldType == Boolean.class || fieldType == Boolean.TYPE) {
                                value = Boolean.parseBoolean(cursor.getString(index));
                            } else if ("BLOB".equals(column.sqlType)) {
                                value = cursor.getBlob(index);
                            } else {
                                value = cursor.getString(index);
                            }
                            try {
                                column.field.setAccessible(true);
                                column.field.set(entry, value);
                            } catch (Exception e) {
                                Logger.logError(e, "field[%s] set value error", column.field);
                            }
                        }
                        entries.add(entry);
                    }
                }
                return entries;
            }
        });
    }

    public boolean execSql(String sql) {
        return execSqlWithArgs(sql, null);
    }

    public synchronized boolean tableExists(String tableName) {
        boolean exists = false;
        if (TextUtils.isEmpty(tableName)) {
            return exists;
        }
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            Cursor cursor = null;
            try {
                // Matches sqlite_master rows by exact tbl_name, so the name must match the case in
                // which the table was stored.
                String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                cursor = writableDatabase.rawQuery(sql, new String[]{tableName});
                if (cursor == null) {
                    Logger.w("rawQuery return null cursor for [%s]", sql);
                    return exists;
                }
                exists = (cursor.getCount() > 0);
                if (!exists) {
                    Logger.w("table[%s] not exists", tableName);
                }
            } catch (Throwable throwable) {
                Logger.logException(throwable);
            } finally {
                dbHelper.closeCursor(cursor);
                dbHelper.releaseDatabase(writableDatabase);
            }
        }
        return exists;
    }

    String getDbName() {
        return dbName;
    }

    /**
     * Returns -1 for an empty name, no database, a missing table or an error, and otherwise the
     * row count. The selection is trimmed, and a blank one drops the WHERE clause.
     */
    public synchronized int countRows(String tableName, String selection) {
        int count = -1;
        if (TextUtils.isEmpty(tableName)) {
            return count;
        }
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        if (writableDatabase == null) {
            return count;
        }
        Cursor cursor = null;
        try {
            // tableExists takes and releases its own reference while this one is still held, so
            // the count never reaches zero in between.
            if (!tableExists(tableName)) {
                return count;
            }
            String where = selection == null ? null : selection.trim();
            String sql =
                    "SELECT count(*) FROM " + tableName
                            + (TextUtils.isEmpty(where) ? "" : " WHERE " + where);
            cursor = writableDatabase.rawQuery(sql, null);
            if (cursor == null) {
                return count;
            }
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Throwable afterAll) {
            Logger.logException(afterAll);
        } finally {
            dbHelper.closeCursor(cursor);
            dbHelper.releaseDatabase(writableDatabase);
        }
        return count;
    }

    /**
     * Returns -1 for an empty name, a missing table or a failed delete. On failure the connection
     * is closed, so the next call reopens it.
     */
    public synchronized int delete(String tableName, String whereClause, String[] whereArgs) {
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }
        if (!tableExists(tableName)) {
            return -1;
        }
        int count = -1;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            try {
                count = writableDatabase.delete(tableName, whereClause, whereArgs);
                Logger.d("delete[%s] for [%s, %s, %s]", count, tableName, whereClause, whereArgs);
            } catch (Throwable e) {
                Logger.d(e, "delete error for [%s, %s, %s]", tableName, whereClause, whereArgs);
                dbHelper.closeDatabase();
            } finally {
                dbHelper.releaseDatabase(writableDatabase);
            }
        }
        return count;
    }

    /**
     * Delegates to the shared registry, which calls back into execSql, query and tableExists. This
     * template's lock is already held, so those reentrant calls proceed.
     */
    public synchronized boolean createTable(Class<?> clz) {
        return tableRegistry.ensureTable(this, clz);
    }

    /**
     * With null bindArgs the one-argument execSQL is used. Returns true only if execution did not
     * throw.
     */
    public synchronized boolean execSqlWithArgs(String sql, Object[] bindArgs) {
        boolean result = false;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        if (writableDatabase == null) {
            Logger.logError("DB is null");
            return result;
        }
        try {
            if (bindArgs == null) {
                writableDatabase.execSQL(sql);
            } else {
                writableDatabase.execSQL(sql, bindArgs);
            }
            result = true;
        } catch (Throwable e) {
            Logger.d(e, "exe error for [%s]", sql);
        } finally {
            dbHelper.releaseDatabase(writableDatabase);
        }
        return result;
    }

    /**
     * Lets a caller take over schema creation, upgrades and open handling; when one is supplied,
     * DbHelper skips its own journal-mode setup.
     */
    public interface DbCallback {
        public void onCreate(SQLiteDatabase db);

        public void onUpgrade(SQLiteDatabase db, int oldV, int newV);
        public void onOpen(SQLiteDatabase db);
    }
    /**
     * Plain holder for the constructor's arguments, read once by applyConfig.
     */
    public class DbConfig {
        final Context context;
        final String dbName;
        final DbCallback callback;

        public DbConfig(Context context, String dbName, DbCallback callback) {
            this.context = context;
            this.dbName = dbName;
            this.callback = callback;
        }
    }
}
