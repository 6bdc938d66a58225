package com.zennora.open.adios;

/**
 * Device rules of the uninstall feedback: which ROMs must open the feedback page through the
 * shell ("am start") instead of an intent, and which are left out of the uninstall watch. No ROM
 * is listed, so every device opens the page through an intent and none is left out.
 */
final class DeviceCheck {

    private DeviceCheck() {
    }

    static boolean needsShellStart() {
        return false;
    }

    static boolean isExcluded() {
        return false;
    }
}
