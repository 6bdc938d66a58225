/*
 * Turns one annotated entity field into a column description: the lower-cased column name, a
 * SQLite storage type and a default value chosen from the field's Java type, plus the constraint
 * flags copied from the annotation. buildDefinition joins these into the column clause that
 * TableRegistry uses in CREATE TABLE and ALTER TABLE ADD COLUMN.
 */
package com.zennora.data.open;

import android.text.TextUtils;

import java.lang.reflect.Field;

public class ColumnInfo {
    public final Field field;
    public final String name;
    public final String sqlType;
    public final String defaultValue;
    public final boolean indexed;
    public final boolean primaryKey;
    public final boolean autoIncrement;
    public final boolean unique;
    public final boolean notNull;
    public final boolean ignored;

    public ColumnInfo(Column column, Field field) {
        this.field = field;
        this.name = column.value().toLowerCase();
        primaryKey = column.primaryKey();
        autoIncrement = column.autoIncrement();
        unique = column.unique();
        notNull = column.notNull();
        Class<?> type = field.getType();
        this.sqlType = sqlType(type);
        this.defaultValue = defaultValueFor(type);
        this.indexed = column.backupKey();
        this.ignored = column.ignored();
    }

    /**
     * Only int and long (primitive or boxed) map to INTEGER, float and double to REAL, and byte[]
     * to BLOB; every other type, including boolean and String, falls through to TEXT.
     */
    private String sqlType(Class<?> clz) {
        try {
            if (clz == Long.TYPE || clz == Integer.TYPE || clz == Long.class
                    || clz == Integer.class) {
                return "INTEGER";
            } else if (clz == Double.TYPE || clz == Float.TYPE || clz == Double.class
                    || clz == Float.class) {
                return "REAL";
            } else if (clz == (Class.forName("[B"))) {
                return "BLOB";
            }
        } catch (ClassNotFoundException e) {
            Logger.e(e);
        }
        return "TEXT";
    }

    /**
     * Follows the same type split as sqlType: numeric types default to 0, byte[] gets null so
     * buildDefinition adds no DEFAULT, and any other type gets a pair of double-quote characters.
     */
    private String defaultValueFor(Class<?> clz) {
        try {
            if (clz == Long.TYPE || clz == Integer.TYPE || clz == Long.class
                    || clz == Integer.class) {
                return "0";
            } else if (clz == Float.TYPE || clz == Float.class || clz == Double.TYPE
                    || clz == Double.class) {
                return "0";
            } else if (clz == Class.forName("[B")) {
                return null;
            } else {
                return "\"\"";
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Example: a long field annotated with value "Id", primaryKey and autoIncrement gives " id
     * INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 0", while a byte[] field "data" gives " data
     * BLOB". The leading space lets callers join clauses directly.
     */
    public String buildDefinition() {
        StringBuilder sb = new StringBuilder();
        sb.append(" ").append(name);
        sb.append(" ").append(sqlType);
        if (primaryKey) {
            sb.append(" PRIMARY KEY");
        }
        if (unique) {
            sb.append(" UNIQUE");
        }
        if (notNull) {
            sb.append(" NOT NULL");
        }
        if (autoIncrement) {
            sb.append(" AUTOINCREMENT");
        }
        if (!TextUtils.isEmpty(defaultValue)) {
            sb.append(" DEFAULT ").append(defaultValue);
        }
        return sb.toString();
    }
}
