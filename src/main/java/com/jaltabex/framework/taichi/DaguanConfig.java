/*
 * Config item under key daguan with default "1"; create replaces the shared instance, and
 * getInstance returns null until create has run.
 */
package com.jaltabex.framework.taichi;

public class DaguanConfig extends ConfigItem {

    private DaguanConfig(ConfigListener listener) {
        super(listener);
    }

    private static DaguanConfig instance;

    public static DaguanConfig create(ConfigListener listener) {
        instance = new DaguanConfig(listener);
        return instance;
    }

    public static DaguanConfig getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return "daguan";
    }

    @Override
    public String getDefaultValue() {
        return "1";
    }
}
