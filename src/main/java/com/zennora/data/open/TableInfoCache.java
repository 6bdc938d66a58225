/*
 * Lazily collects per-class column facts from TableRegistry and caches them by class. It records
 * the name of the primary-key column and the first boolean column flagged as indexed. A class is
 * scanned once, tracked by its hash code. Every accessor triggers that scan first.
 */
package com.zennora.data.open;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TableInfoCache {

    private final Map<Class<?>, String> tableNames;
    /**
     * Only boolean fields are accepted here, because SpBackupStorage sets the field with
     * setBoolean.
     */
    private final Map<Class<?>, ColumnInfo> backupKeyColumns;
    private final List<Integer> loadedClasses;

    private TableInfoCache() {
        tableNames = new HashMap<>();
        backupKeyColumns = new HashMap<>();
        loadedClasses = new ArrayList<>();
    }

    private synchronized void loadTable(Class<?> clazz) {
        if (clazz != null && !loadedClasses.contains(clazz.hashCode())) {
            for (ColumnInfo columnInfo : TableRegistry.getInstance().getColumns(clazz)) {
                if (columnInfo.primaryKey) {
                    // Stores the primary key column's name. getTableName returns this value.
                    tableNames.put(clazz, columnInfo.name);
                }
                // An indexed field of any other type is only logged.
                if (columnInfo.indexed) {
                    if (columnInfo.field.getType() == boolean.class) {
                        backupKeyColumns.put(clazz, columnInfo);
                    }else {
                        Logger.logWarn("backup key must be boolean type");
                    }
                }
            }
            loadedClasses.add(clazz.hashCode());
        }
    }

    public static TableInfoCache getInstance() {
        return Holder.instance;
    }

    public synchronized String getTableName(Class<?> clazz) {
        loadTable(clazz);
        return tableNames.get(clazz);
    }

    /**
     * Returns the primary key field's value as text, or "" when there are no columns, no primary
     * key or a read fails.
     */
    public synchronized String getPrimaryKeyValue(Object entity) {
        try {
            loadTable(entity.getClass());
            List<ColumnInfo> columns = TableRegistry.getInstance().getColumns(entity.getClass());
            if(columns == null){
                return "";
            }
            for (ColumnInfo columnInfo : columns) {
                if (columnInfo.primaryKey) {
                    Object o = columnInfo.field.get(entity);
                    return "" + o;
                }
            }
        } catch (Throwable throwable) {
            Logger.logThrowable(throwable);
        }


        return "";
    }

    /**
     * The holder class creates the instance on first use of getInstance.
     */
    static class Holder {
        private final static TableInfoCache instance = new TableInfoCache();
    }

    public synchronized ColumnInfo getBackupKeyColumn(Class<?> clazz) {
        loadTable(clazz);
        return backupKeyColumns.get(clazz);
    }
}
