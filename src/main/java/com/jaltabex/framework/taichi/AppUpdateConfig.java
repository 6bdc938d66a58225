/*
 * Config item under key app_update with default "0"; create replaces the shared instance on each
 * call, and getInstance returns null until create has run.
 */
package com.jaltabex.framework.taichi;

public class AppUpdateConfig extends ConfigItem {

    private AppUpdateConfig(ConfigListener listener) {
        super(listener);
    }

    private static AppUpdateConfig instance;

    public static AppUpdateConfig create(ConfigListener listener) {
        instance = new AppUpdateConfig(listener);
        return instance;
    }

    public static AppUpdateConfig getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return "app_update";
    }

    @Override
    public String getDefaultValue() {
        return "0";
    }
}
