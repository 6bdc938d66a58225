/*
 * Contract shared by entity stores for counting, inserting, querying and deleting by class and
 * where clause.
 */
package com.zennora.data.open;

import android.support.annotation.NonNull;

import java.util.List;

public interface Storage {
    int count(@NonNull Class<?> tClass, String whereClause);
    <T> int insert(@NonNull T t);
    <T> List<T> query(@NonNull Class<T> tClass, String whereClause, String orderBy, int limit);
    <T> int delete(@NonNull List<T> entities);
}
