/*
 * Wraps one SharedPreferences file with typed getters and setters. Each setter writes through a
 * single shared editor and calls apply at once, so every change is queued for an asynchronous save
 * on its own rather than batched with others.
 */
package com.jaltabex.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every put and remove. Pending edits from
     * separate calls therefore go through the same editor.
     */
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // The default store is named after the app's package and opened in private mode.
        this(context, context.getPackageName(), Context.MODE_PRIVATE);
    }

    public PreferenceStore(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
        editor = prefs.edit();

    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // apply returns before the disk write finishes. A read through getInt straight after still
        // sees the new value, because the in-memory map is updated first.
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void remove(String key) {
        // Deletes only this key, and the removal is also saved asynchronously through apply.
        editor.remove(key);
        editor.apply();
    }
}
