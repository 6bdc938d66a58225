/*
 * Detects the device ROM family by querying vendor system properties through the getprop command
 * in a fixed order, falling back to the build display string and then to the manufacturer. The
 * first isRom call does the probing and stores the type and version in static fields. Every later
 * call only compares against the stored type.
 */
package com.zennora.data.open;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用于识别手机具体是哪种ROM
 */
public class RomUtil {
    private static String romType;
    private static String romVersion;

    public static boolean isOppo() {
        return isRom("OPPO");
    }

    public static boolean isGionee() {
        return isRom("GIONEE");
    }

    public static boolean isLa() {
        return isRom("LA");
    }

    /**
     * The comparison is exact and case-sensitive against upper-case type names, so isRom("oppo")
     * never matches.
     */
    public static boolean isRom(String rom) {
        if (romType != null) {
            return romType.equals(rom);
        }

        // The first non-empty property wins; romVersion is overwritten by each probe, so it ends
        // up holding the value that matched.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
            romType = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
            romType = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))) {
            romType = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))) {
            romType = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
            romType = "SMARTISAN";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.gn.sv.version"))) {
            romType = "GIONEE";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.fota.version"))) {
            romType = "LA";
        } else {
            // Reached only when none of the seven properties is set; Flyme is found by a
            // case-insensitive search of Build.DISPLAY.
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romType = "FLYME";
            } else {
                romVersion = "unknown";
                // The upper-cased manufacturer name becomes the type, so ROMs not listed above
                // still compare by brand.
                romType = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romType.equals(rom);
    }

    /**
     * Returns the first output line of getprop, or null if the command cannot be run or prints
     * nothing.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtil", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The process is destroyed on every path, so no getprop child is left running.
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
}
