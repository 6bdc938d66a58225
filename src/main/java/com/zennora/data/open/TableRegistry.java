/*
 * Process-wide registry, shared by every DbTemplate, that caches each entity class's table name
 * and column list and remembers, per database name, which tables have already been checked.
 * ensureTable creates a missing table from the columns. For an existing table, it probes the
 * columns with an empty SELECT and adds the missing ones with ALTER TABLE. The table is recorded
 * only on success, so a failed attempt is retried on the next call. The methods are synchronized
 * and are entered from DbTemplate while that template's lock is held, then call back into the
 * template.
 */
package com.zennora.data.open;

import android.database.Cursor;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TableRegistry {

    private static final TableRegistry INSTANCE = new TableRegistry();
    private final Map<Class<?>, String> tableNames = new ConcurrentHashMap<Class<?>, String>();
    private final Map<Class<?>, List<Field>> fieldsCache =
            new ConcurrentHashMap<Class<?>, List<Field>>();
    private final Map<Class<?>, List<ColumnInfo>> columnCache =
            new ConcurrentHashMap<Class<?>, List<ColumnInfo>>();
    /**
     * Keyed by database name because the same entity class may live in several database files;
     * each set holds the table names already verified there.
     */
    private final Map<String, Set<String>> createdTables =
            new ConcurrentHashMap<String, Set<String>>();

    private TableRegistry() {
    }

    /**
     * Example: columns id (long, primary key, auto-increment) and data (byte[]) on table t yield
     * CREATE TABLE IF NOT EXISTS t ( id INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 0, data BLOB );
     * with ignored columns left out.
     */
    private boolean createTable(String table, List<ColumnInfo> columns, DbTemplate template) {
        if (TextUtils.isEmpty(table) || columns == null || columns.size() == 0) {
            return false;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS " + table + " ( ");
        boolean isFirst = true;
        for (ColumnInfo column : columns) {
            if (column.ignored) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
            } else {
                sql.append(",");
            }
            sql.append(column.buildDefinition());
        }
        sql.append(" );");
        boolean result = template.execSql(sql.toString());
        Logger.d("execute success[%s] sql[%s]", result, sql.toString());
        return result;
    }

    /**
     * An empty database name gets a fresh set that is not stored, so nothing is remembered for it
     * and ensureTable checks again each time.
     */
    private synchronized Set<String> createdTablesFor(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return new HashSet<String>();
        }
        Set<String> tables;
        if (createdTables.containsKey(dbName)) {
            tables = createdTables.get(dbName);
        } else {
            tables = new HashSet<String>();
            createdTables.put(dbName, tables);
        }
        return tables;
    }

    private boolean addMissingColumns(final String tableName, final List<ColumnInfo> columns,
            final DbTemplate template) {
        String sqlPrefix = "ALTER TABLE " + tableName + " ADD COLUMN ";
        boolean result = true;
        for (ColumnInfo column : columns) {
            // Primary-key columns are skipped with an error log but do not make the result false.
            if (column.primaryKey) {
                Logger.logError("add primaryKey column is not supported!");
                continue;
            }
            if (column.ignored) {
                continue;
            }
            String sql = sqlPrefix + column.buildDefinition();
            // Each column is tried even after a failure, and the result is false if any one of
            // them failed.
            if (!template.execSql(sql)) {
                result = false;
                Logger.d("execute success[%s] sql[%s]", false, sql);
            } else {
                Logger.d("execute success[%s] sql[%s]", true, sql);
            }
        }
        return result;
    }

    public static TableRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized boolean ensureTable(final DbTemplate template, Class<?> clz) {
        if (clz == null) {
            return false;
        }
        if (!isTable(clz)) {
            return false;
        }
        final String tableName = getTableName(clz);
        if (createdTablesFor(template.getDbName()).contains(tableName)) {
            return true;
        }
        final List<ColumnInfo> columns = getColumns(clz);
        if (columns == null || columns.size() == 0) {
            return false;
        }
        if (!template.tableExists(tableName)) {
            if (!createTable(tableName, columns, template)) {
                return false;
            } else {
                createdTablesFor(template.getDbName()).add(tableName);
                return true;
            }
        }
        // LIMIT 0 returns no rows, but the cursor still carries the table's column names, which
        // are compared against the expected columns.
        String sql = " SELECT * FROM " + tableName + " LIMIT 0";
        return template.query(sql, new CursorMapper<Boolean>() {
            @Override
            public Boolean mapRow(Cursor cursor) {
                //查询结束后补建缺失的字段
                boolean tableNotExists = cursor == null;
                // A null cursor means the probe query failed.
                if (tableNotExists) {
                    return false;
                } else {
                    List<ColumnInfo> missingColumns = new ArrayList<ColumnInfo>();
                    for (ColumnInfo column : columns) {
                        boolean isMissed = cursor.getColumnIndex(column.name) == -1;
                        if (isMissed) {
                            missingColumns.add(column);
                        }
                    }
                    if (!addMissingColumns(tableName, missingColumns, template)) {
                        return false;
                    }
                    createdTablesFor(template.getDbName()).add(tableName);
                }
                return true;
            }
        });
    }

    /**
     * Only non-null names are cached, so a class without a table name is parsed again on each
     * call.
     */
    public synchronized String getTableName(Class<?> clz) {
        if (tableNames.containsKey(clz)) {
            return tableNames.get(clz);
        }
        String tableName = EntityParser.getTableName(clz);
        if (tableName == null || TextUtils.isEmpty(tableName.trim())) {
            return null;
        }
        tableNames.put(clz, tableName);
        return tableName;
    }

    public synchronized boolean isTable(Class<?> clz) {
        return clz != null && getTableName(clz) != null;
    }

    public synchronized List<ColumnInfo> getColumns(Class<?> clz) {
        if (!isTable(clz)) {
            return Collections.emptyList();
        }
        // columnCache is filled even with an empty list, while fieldsCache keeps only non-empty
        // field lists.
        if (columnCache.containsKey(clz)) {
            return columnCache.get(clz);
        }
        List<Field> fields;
        if (fieldsCache.containsKey(clz)) {
            fields = fieldsCache.get(clz);
        } else {
            fields = EntityParser.getAnnotatedFields(clz);
            if (fields.size() > 0) {
                fieldsCache.put(clz, fields);
            }
        }
        List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        for (Field field : fields) {
            columns.add(EntityParser.toColumnInfo(field));
        }
        columnCache.put(clz, columns);
        return columns;
    }

    public synchronized boolean hasPrimaryKey(Class<?> clz) {
        List<ColumnInfo> columns = getColumns(clz);
        for (ColumnInfo column : columns) {
            if (column.primaryKey) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first primary-key column in getColumns order, which puts subclass fields before
     * inherited ones, or null if there is none.
     */
    public synchronized ColumnInfo getPrimaryKeyColumn(Class<?> clz) {
        List<ColumnInfo> columns = getColumns(clz);
        for (ColumnInfo column : columns) {
            if (column.primaryKey) {
                return column;
            }
        }
        return null;
    }
}
