/*
 * Config item under key cart with default "0", whose shared instance reports the feature as on
 * only for the value "1".
 */
package com.jaltabex.framework.taichi;

public class CartConfig extends ConfigItem {

    private CartConfig(ConfigListener listener) {
        super(listener);
        // Presets "0" so isEnabled reads false before any value is loaded.
        value = "0";
    }

    private static CartConfig instance;

    public static CartConfig create(ConfigListener listener) {
        instance = new CartConfig(listener);
        return instance;
    }

    public static boolean isEnabled() {
        return instance == null ? false : instance.getValue().equals("1");
    }

    @Override
    public String getKey() {
        return "cart";
    }

    @Override
    public String getDefaultValue() {
        return "0";
    }
}
