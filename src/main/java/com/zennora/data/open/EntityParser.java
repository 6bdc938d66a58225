/*
 * Reads the annotations on an entity class through reflection: the table name from the class
 * annotation, and a ColumnInfo for each field whose column annotation has a non-empty name.
 * TableRegistry caches what these return.
 */
package com.zennora.data.open;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EntityParser {

    public static ColumnInfo toColumnInfo(Field field) {
        if (field == null) {
            return null;
        }
        Column column = field.getAnnotation(Column.class);
        if (column == null) {
            return null;
        }
        if (!TextUtils.isEmpty(column.value())) {
            return new ColumnInfo(column, field);
        } else {
            return null;
        }
    }

    public static String getTableName(Class<?> clz) {
        if (clz == null) {
            return null;
        }
        TableName tableName = clz.getAnnotation(TableName.class);
        if (tableName == null) {
            return null;
        }
        if (!TextUtils.isEmpty(tableName.value())) {
            String name = tableName.value();
            // Example: a class annotated " User " maps to the table "user".
            return TextUtils.isEmpty(name) ? null :
                    name.trim().toLowerCase();
        } else {
            return null;
        }
    }

    /**
     * Collects the class's own annotated fields first, then recurses into each superclass up to
     * but not including Object, so subclass columns come before inherited ones. Fields are made
     * accessible here, so later reflective reads and writes work on private fields.
     */
    public static List<Field> getAnnotatedFields(Class clz) {
        if (clz == null) {
            return Collections.emptyList();
        }
        List<Field> fields = new ArrayList<Field>();
        Field[] classFields = clz.getDeclaredFields();
        if (classFields != null) {
            for (Field field : classFields) {
                ColumnInfo ci = toColumnInfo(field);
                if (ci == null) {
                    continue;
                }
                if (TextUtils.isEmpty(ci.name)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        if (clz.getSuperclass() != null && clz.getSuperclass() != Object.class) {
            fields.addAll(getAnnotatedFields(clz.getSuperclass()));
        }
        return fields;
    }
}
