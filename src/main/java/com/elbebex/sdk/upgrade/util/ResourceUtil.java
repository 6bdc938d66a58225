package com.elbebex.sdk.upgrade.util;

import android.content.Context;

/**
 * The SDK finds its resources in the app by name.
 */
public final class ResourceUtil {

    public static int getId(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name, Context context) {
        return context.getString(getId(name, "string", context));
    }
}
