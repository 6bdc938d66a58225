/*
 * Gathers device facts for reporting and packs them into BitArray flags. collectInfo builds a
 * nine-bit array: bits 0 to 4 (emulator, root, GPS provider, Bluetooth LE, fingerprint hardware)
 * are computed once and kept in the static cachedInfo. Bits 5 to 8 (connectivity, network type,
 * the caller's scan flag, debuggable) are rewritten on every call. collectSecondaryInfo builds a
 * fresh four-bit array of live radio states each time. Most boolean probes that take a Context
 * return false instead of throwing when the context is null, a permission check fails or a system
 * service is missing; isAirplaneModeOn has no such guard.
 */
package com.zennora.data.open;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class DeviceStatus {
    /**
     * Shared across calls and threads. It is volatile so that the double-checked creation in
     * collectInfo publishes a fully filled array. Once set it is never replaced; only its bits 5
     * to 8 change afterwards.
     */
    private static volatile BitArray cachedInfo;
    /**
     * Caches the isDebuggable result: -1 means not yet probed, 1 means debuggable and 0 means not.
     * The reflection runs only while the value is -1.
     */
    private static int debugState = -1;

    public static boolean hasGpsProvider(Context context) {
        if (context == null) {
            return false;
        }

        if (!PermissionUtils.hasLocationPermission(context)) {
            return false;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        // Reports whether a GPS provider exists on the device, not whether it is enabled or has a
        // fix. A null provider list counts as no GPS.
        List<String> providers = locationManager.getAllProviders();
        return providers != null && providers.contains(LocationManager.GPS_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    public static boolean hasFingerprintHardware(Context context) {
        if (context == null) {
            return false;
        }

        if (!PermissionUtils.hasFingerprintPermission(context)) {
            return false;
        }

        // FingerprintManager appeared in API 23, so older releases report false without touching
        // it.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Any failure from the service lookup or the hardware query is caught and reported
                // as no hardware.
                FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                    return true;
                }
            } catch (Throwable throwable) {
                return false;
            }

            return false;
        }

        return false;
    }

    public static boolean hasBluetoothLe(Context context) {
        try {
            // A null context throws here and is caught, so it also yields false.
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Reads the setting with a default of 0, so a device without the setting reads as airplane
        // mode off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    public static boolean isDebuggable(Context context) {
        boolean debuggable;
        if (debugState != -1) {
            debuggable = (debugState == 1);
        } else {
            debuggable = false;
            try {
                // Finds the app's BuildConfig class as the package name plus ".BuildConfig" and
                // reads its DEBUG field. A missing class or field, a null context or a null value
                // all land in the catch and are cached as not debuggable.
                String buildConfigClassName = context.getPackageName() + ".BuildConfig";
                Class<?> buildConfigClass = Class.forName(buildConfigClassName);
                Field field = buildConfigClass.getField("DEBUG");
                debuggable = (Boolean) field.get(null);
            } catch (Throwable throwable) {
                debuggable = false;
            }

            if (debuggable) {
                debugState = 1;
            } else {
                debugState = 0;
            }

        }

        return debuggable;
    }

    public static BitArray collectInfo(Context context, boolean hasScanPermission) {
        // Double-checked locking: the first caller fills bits 0 to 4 under the class lock, and
        // later callers skip both the lock and the probes. These bits therefore reflect the first
        // context passed in and are not evaluated again.
        if (cachedInfo == null) {
            synchronized (DeviceStatus.class) {
                if (cachedInfo == null) {
                    BitArray info = new BitArray(9);
                    info.set(0, isEmulator(context));
                    info.set(1, isRooted());
                    info.set(2, hasGpsProvider(context));
                    info.set(3, hasBluetoothLe(context));
                    info.set(4, hasFingerprintHardware(context));
                    cachedInfo = info;
                }
            }
        }

        // Bits 5 to 8 are set on the shared array on every call. Every caller gets the same
        // object, which holds the values from the latest call.
        cachedInfo.set(5, NetworkInfoProvider.isNetworkConnectedOrConnecting(context));
        // Set when the type string from NetworkInfoProvider starts with a lowercase "w"; the
        // comparison is case-sensitive.
        cachedInfo.set(6, NetworkInfoProvider.getNetworkType(context).startsWith("w"));
        cachedInfo.set(7, hasScanPermission);
        cachedInfo.set(8, isDebuggable(context));
        return cachedInfo;
    }

    public static boolean isRooted() {
        // Either a "test-keys" build tag or any one of the listed su or superuser files marks the
        // device as rooted.
        return hasTestKeys() || hasSuBinary();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        String[] paths = {
                "/system/app/Superuser.apk",
                "/system/app/Kinguser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };

        // Stops at the first path that exists. Only existence is checked, not whether the file can
        // be run.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike collectInfo, nothing here is cached: a new four-bit array is built and each bit is
     * probed on every call.
     */
    public static BitArray collectSecondaryInfo(Context context) {
        BitArray result = new BitArray(4);
        result.set(0, WifiScanner.isWifiEnabled(context));
        result.set(1, NetworkInfoProvider.isNetworkConnectedOrConnecting(context));
        result.set(2, isBluetoothEnabled(context));
        result.set(3, isAirplaneModeOn(context));
        return result;
    }

    public static boolean isEmulator(Context context) {
        try {
            // Matches substrings of build fields, so a product name containing "sdk" anywhere is
            // enough. Any exception, such as one from a null field, yields false.
            if (Build.HARDWARE.contains("goldfish")) {
                return true;
            }

            if (Build.PRODUCT.contains("sdk")) {
                return true;
            }

            if (Build.FINGERPRINT.contains("generic")) {
                return true;
            }

            return false;
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static boolean isBluetoothEnabled(Context context) {
        if (context == null) {
            return false;
        }

        if (!PermissionUtils.hasBluetoothPermission(context)) {
            return false;
        }

        // BluetoothManager exists from API 18 onward, so older releases report false.
        if (Build.VERSION.SDK_INT < 18) {
            return false;
        }

        try {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // A null BluetoothManager throws here and the catch turns that into false; a device
            // with no adapter also gives false.
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            return (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        } catch (Throwable t) {
        }
        return false;
    }

}
