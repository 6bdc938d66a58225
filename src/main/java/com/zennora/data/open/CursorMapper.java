/*
 * Callback that turns a query's cursor, or null when DbTemplate's query failed, into one result.
 */
package com.zennora.data.open;

import android.database.Cursor;

public interface CursorMapper<T> {
    T mapRow(Cursor cursor);
}
