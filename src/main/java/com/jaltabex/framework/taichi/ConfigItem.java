/*
 * Base for a named config value with a default, a listener that is told of changes, and a helper
 * that writes key-value pairs to preferences.
 */
package com.jaltabex.framework.taichi;

import android.content.Context;

import com.jaltabex.common.prefs.PreferenceStore;

public abstract class ConfigItem {

    ConfigListener listener;

    public ConfigItem(ConfigListener listener) {
        this.listener = listener;
    }

    abstract public String getKey();

    /**
     * Writes the given pair, not this item's own key and value.
     */
    public void saveToPrefs(Context context, String key, String value) {
        PreferenceStore prefs = new PreferenceStore(context);
        prefs.put(key, value);
    }

    abstract public String getDefaultValue();

    /**
     * Empty until setValue runs; access goes through the synchronized getter and setter.
     */
    protected String value = "";

    public synchronized String getValue() {
        return value;
    }

    public synchronized void setValue(String value) {
        this.value = value;
    }

    public interface ConfigListener {
        void onValueChanged(String key, String value);
    }
}
