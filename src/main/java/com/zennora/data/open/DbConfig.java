/*
 * Per-store settings: process-prefixed database name, backup fallback and error limit. forceBackup
 * is global.
 */
package com.zennora.data.open;

public class DbConfig {
    public boolean processPrefixEnabled = true;
    public boolean backupEnabled = true;
    public int maxErrorCount = 3;
    public static boolean forceBackup = false;
}
