/*
 * Acts as a fallback Storage that keeps each entity as a JSON string in a SharedPreferences file.
 * The key is the entity's primary key value. The file name is a fixed prefix plus the table name
 * plus a "classify" value. On insert and delete the classify value is the entity's primary key
 * value. On count and query it comes from a where clause that sets the column TableInfoCache
 * returns for the class. Where clauses are parsed into simple column=value pairs and applied in
 * memory during query. orderBy is honoured only on the primary key column. Every public method is
 * synchronized on the instance, which guards the file cache.
 */
package com.zennora.data.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 以SharedPreferences作为SQLite数据库的备用存储，
 * 一般在SQLite运行异常时才触发
 */
public class SpBackupStorage implements Storage {
    private Context mContext;

    public SpBackupStorage(Context context) {
        mContext = context;
    }

    /**
     * Holds one SharedPreferences per file name, so each file is looked up once.
     */
    private final Map<String, SharedPreferences> preferencesCache = new HashMap<>();

    /**
     * Returns "" unless the where map contains the column that TableInfoCache gives for the class.
     * In that case the mapped value picks the preferences file.
     */
    private String getClassifyValue(Class<?> entityClass, Map<String, String> where) {
        String classifyValue = "";
        if (where != null && !where.isEmpty()) {
            String column = TableInfoCache.getInstance().getTableName(entityClass);
            if (!TextUtils.isEmpty(column) && where.containsKey(column)) {
                classifyValue = where.get(column);
            }
        }
        return classifyValue;
    }

    /**
     * Without an orderBy or a named primary key column, the keys keep the map's iteration order.
     */
    private List<String> sortKeys(String orderBy, final Set<String> keys, Class<?> entityClass) {
        List<String> result = new ArrayList<>(keys);
        if (TextUtils.isEmpty(orderBy)) {
            return result;
        }
        ColumnInfo columnInfo = TableRegistry.getInstance().getPrimaryKeyColumn(entityClass);
        if (columnInfo == null) {
            return result;
        }
        String columnName = columnInfo.name;
        if (TextUtils.isEmpty(columnName)) {
            return result;
        }
        // -1 means no ordering was found, 1 means ascending and 2 means descending. The first
        // orderBy term that names the primary key column decides. A bare column name counts as
        // ascending.
        int asc = -1;
        //try to find descending or ascending
        for (String or : orderBy.split(",")) {
            String[] cells = or.trim().toLowerCase().split(" ");
            if (cells.length == 1) {
                if (columnName.equals(cells[0])) {
                    asc = 1;
                    break;
                }
            } else if (cells.length == 2) {
                if (columnName.equals(cells[0])) {
                    if ("asc".equals(cells[1])) {
                        asc = 1;
                    } else if ("desc".equals(cells[1])) {
                        asc = 2;
                    }
                    break;
                }
            }
        }
        if (asc == 1) {
            // Compares by length and then by text, so numeric keys sort by value. For example, "9"
            // comes before "10", which a plain text comparison would reverse.
            Collections.sort(result, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.length() > o2.length()) {
                            return 1;
                        } else if (o1.length() < o2.length()) {
                            return -1;
                        } else {
                            return o1.compareTo(o2);
                        }
                    } else {
                        return -1;
                    }
                }
            });
        } else if (asc == 2) {
            Collections.sort(result, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.length() > o2.length()) {
                            return -1;
                        } else if (o1.length() < o2.length()) {
                            return 1;
                        } else {
                            return o2.compareTo(o1);
                        }
                    } else {
                        return -1;
                    }
                }
            });
        }

        return result;
    }


    /**
     * A column that the where clause does not mention always matches. Values are compared as
     * strings.
     */
    private boolean matches(Map<String, String> where, String column, String value) {
        if (where != null && where.containsKey(column)) {
            return where.get(column).equals(value);
        } else {
            return true;
        }
    }

    /**
     * Returns null for an empty clause. For example, "type = 'a' and id=5" becomes {type=a, id=5}.
     * Only a lower-case " and " splits terms, and any part without exactly one "=" is dropped.
     */
    private Map<String, String> parseWhere(String whereClause) {
        Map<String, String> condition = null;
        if (!TextUtils.isEmpty(whereClause)) {
            condition = new HashMap<>();
            String[] conditionSql = whereClause.trim().split(" and ");
            for (String s : conditionSql) {
                if (s.contains("=")) {
                    String[] pair = s.replace(" ", "").split("=");
                    if (pair.length == 2) {
                        condition.put(pair[0].toLowerCase(), pair[1].replace("'", ""));
                    }
                }
            }
        }
        return condition;
    }

    /**
     * The file name grows by table name and classify key, each added only when non-empty. On
     * OutOfMemoryError the cache is emptied, and on any error the method returns null.
     */
    private synchronized SharedPreferences getPreferences(final Context context, String tableName, String classifyKey) {
        String spName = "__wk_backup_storage_";

        try {
            if (!TextUtils.isEmpty(tableName)) {
                spName += tableName;
            }

            if (!TextUtils.isEmpty(classifyKey)) {
                spName += classifyKey;
            }

            if (!preferencesCache.containsKey(spName)) {
                SharedPreferences preferences =
                        context.getSharedPreferences(spName, Context.MODE_PRIVATE);
                preferencesCache.put(spName, preferences);
                return preferences;
            } else {
                return preferencesCache.get(spName);
            }
        } catch (OutOfMemoryError e) {
            preferencesCache.clear();
            Logger.logException(e);
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
        return null;
    }

    /**
     * Null field values are left out of the JSON, and BLOB columns are stored as Base64 text. A
     * field that cannot be read or put is skipped without notice.
     */
    private <T> String toJson(@NonNull T n) {
        List<ColumnInfo> columnInfos = TableRegistry.getInstance().getColumns(n.getClass());
        JSONObject jObj = new JSONObject();
        for (ColumnInfo columnInfo : columnInfos) {
            String columnName = columnInfo.name;
            try {
                Object columnValue = columnInfo.field.get(n);

                if (columnValue != null) {
                    if ("BLOB".equals(columnInfo.sqlType)) {
                        columnValue = Base64.encodeToString((byte[]) columnValue, Base64.DEFAULT);
                    }

                    jObj.put(columnName, columnValue);
                }
            } catch (Throwable ignored) {
            }
        }

        return jObj.toString();
    }

    @Override
    public synchronized int count(@NonNull Class<?> tClass, String whereClause) {
        Map<String, String> condition = parseWhere(whereClause);
        String classifyValue = getClassifyValue(tClass, condition);
        String tableName = TableRegistry.getInstance().getTableName(tClass);
        SharedPreferences preferences = getPreferences(mContext, tableName, classifyValue);
        if (preferences == null) {
            Logger.logWarn("can not get sp by classifyValue %", classifyValue);
            return -1;
        }
        Map<String, ?> all = preferences.getAll();
        if (all == null) {
            return 0;
        } else {
            return all.size();
        }
    }


    @Override
    public synchronized <T> int insert(@NonNull T n) {
        Logger.logDebug("insert data use backup storage");
        int result = -1;
        ColumnInfo primaryColumnInfo = TableRegistry.getInstance().getPrimaryKeyColumn(n.getClass());
        if (primaryColumnInfo == null) {
            Logger.logWarn("can not find primary columnInfo on %s", n);
            return result;
        }
        String primaryValue = null;
        try {
            primaryValue = "" + primaryColumnInfo.field.get(n);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // An empty primary key value would give an empty preferences key, so the insert is
        // refused.
        if (TextUtils.isEmpty(primaryValue)) {
            Logger.logWarn("can not get primary value on %s", n);
            return result;
        }

        String classifyValue = TableInfoCache.getInstance().getPrimaryKeyValue(n);
        String tableName = TableRegistry.getInstance().getTableName(n.getClass());
        SharedPreferences preferences = getPreferences(mContext, tableName, classifyValue);
        if (preferences == null) {
            Logger.logWarn("can not get sp by classifyValue %", classifyValue);
            return result;
        }
        ColumnInfo backupColumnInfo = TableInfoCache.getInstance().getBackupKeyColumn(n.getClass());

        // The backup-key field, if the class has one, is set to true before serialising, so
        // records read back from this store carry the flag.
        if (backupColumnInfo != null) {
            try {
                backupColumnInfo.field.setAccessible(true);
                backupColumnInfo.field.setBoolean(n, true);
            } catch (IllegalAccessException e) {
            }
        }
        String json = toJson(n);
        if (TextUtils.isEmpty(json)) {
            Logger.logWarn("json value is empty by %", classifyValue);
            return result;
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(primaryValue, json);
        // Returns 1 when commit succeeds and -1 otherwise. An existing entry with the same primary
        // key is overwritten.
        return (!edit.commit()) ? -1 : 1;
    }

    @Override
    public synchronized <T> List<T> query(@NonNull Class<T> tClass, String whereClause, String orderBy, int limit) {
        Logger.logDebug("query data from backup storage");
        List<T> result = new ArrayList<>();
        Map<String, String> condition = parseWhere(whereClause);
        String classifyValue = getClassifyValue(tClass, condition);
        String tableName = TableRegistry.getInstance().getTableName(tClass);
        SharedPreferences preferences = getPreferences(mContext, tableName, classifyValue);
        if (preferences == null) {
            Logger.logWarn("can not get sp by classifyValue %", classifyValue);
            return result;
        }
        Map<String, ?> all = preferences.getAll();
        List<ColumnInfo> columnInfos = TableRegistry.getInstance().getColumns(tClass);
        // Keys are sorted before filtering, so the limit keeps the first matches in that order.
        List<String> keys = sortKeys(orderBy, all.keySet(), tClass);
        for (String k : keys) {
            // a broken record is logged and skipped
            try {
                // tClass needs an accessible no-argument constructor.
                T t = tClass.newInstance();
                String json = (String) all.get(k);

                JSONObject jObj = new JSONObject(json);
                boolean ok = true;
                for (ColumnInfo columnInfo : columnInfos) {
                    String name = columnInfo.name;
                    Object value = jObj.opt(name);
                    // A column missing from the JSON is neither checked against the condition nor
                    // set on the entity.
                    if (value == null) {
                        continue;
                    }
                    if (!matches(condition, name, "" + value)) {
                        ok = false;
                        break;
                    }
                    if ("BLOB".equals(columnInfo.sqlType)) {
                        value = Base64.decode((String) value, Base64.DEFAULT);
                    }
                    columnInfo.field.setAccessible(true);
                    columnInfo.field.set(t, value);
                }
                if (ok) {
                    result.add(t);

                    // A limit of 0 or less never equals the size after an add, so it returns every
                    // match.
                    if (result.size() == limit) {
                        break;
                    }
                }
            } catch (Throwable t) {
                Logger.logThrowable(t);
            }
        }
        return result;
    }

    @Override
    public synchronized <T> int delete(@NonNull List<T> entities) {
        if (entities.isEmpty()) {
            return 0;
        }
        String classifyValue = TableInfoCache.getInstance().getPrimaryKeyValue(entities.get(0));
        String tableName = TableRegistry.getInstance().getTableName(entities.get(0).getClass());
        SharedPreferences preferences = getPreferences(mContext, tableName, classifyValue);
        if (preferences == null) {
            Logger.logWarn("can not get sp by classifyValue %", classifyValue);
            return -1;
        }
        String primaryValue;
        int count = 0;
        SharedPreferences.Editor edit = preferences.edit();
        for (T entity : entities) {
            ColumnInfo primaryColumnInfo = TableRegistry.getInstance().getPrimaryKeyColumn(entity.getClass());
            if (primaryColumnInfo == null) {
                Logger.logWarn("can not find primary columnInfo on %s", entity);
                // An entity whose primary key cannot be found returns -1 before commit, so no
                // removal from the list is applied.
                return -1;
            }
            primaryValue = null;
            try {
                primaryValue = "" + primaryColumnInfo.field.get(entity);
            } catch (IllegalAccessException e) {
                Logger.logThrowable(e);
            }
            if (TextUtils.isEmpty(primaryValue)) {
                Logger.logWarn("can not get primary value on %s", entity);
                return -1;
            }

            // Only keys that are present are counted, so the result can be less than the list
            // size.
            if (preferences.contains(primaryValue)) {
                edit.remove(primaryValue);
                count++;
            }
        }
        return !edit.commit() ? -1 : count;
    }
}
