/*
 * Answers whether the running app holds each permission a status check needs, by asking the
 * Context through one shared helper. A Throwable from that query counts as not granted. Location
 * passes when either the fine or the coarse permission is held, so a coarse-only grant still makes
 * hasLocationPermission true.
 */
package com.zennora.data.open;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether this app holds the permissions the status checks need. Any failure answers false.
 */
final class PermissionUtils {

    private PermissionUtils() {
    }

    private static boolean granted(Context context, String permission) {
        try {
            // checkCallingOrSelfPermission answers for the caller of an incoming IPC while one is
            // being handled, and for this app otherwise.
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }

    static boolean hasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || hasCoarseLocationPermission(context);
    }

    static boolean hasCoarseLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static boolean hasFingerprintPermission(Context context) {
        return granted(context, Manifest.permission.USE_FINGERPRINT);
    }

    static boolean hasBluetoothPermission(Context context) {
        return granted(context, Manifest.permission.BLUETOOTH);
    }

    static boolean hasPhoneStatePermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }
}
