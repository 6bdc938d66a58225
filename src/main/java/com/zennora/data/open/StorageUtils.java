/*
 * Reads process and storage facts from the Android context: the suffix of the current process
 * name, backup files in the shared-preferences folder, and a database size that includes those
 * backup files.
 */
package com.zennora.data.open;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.List;

public class StorageUtils {
    /**
     * Returns the part after ':' in the current process name, or an empty string.
     */
    public static String getProcessSuffix(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes =
                    am.getRunningAppProcesses();
            if (processes == null || processes.size() == 0) {
                return "";
            }
            // Finds this process by pid. For example, com.app:remote gives remote, while com.app,
            // or a name with two colons, gives an empty string.
            int id = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == id) {
                    String name = process.processName;
                    String[] split = name.split(":");
                    if (split.length == 2) {
                        return split[1];
                    }
                    return "";
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a null ActivityManager, is logged and ends in an empty string.
            Logger.e(th);
        }
        return "";
    }

    public static File[] findBackupStorageFiles(Context context) {
        File[] backupFiles = null;
        File dir = context.getFilesDir();
        File spDir = null;
        // shared_prefs is looked up beside the files directory. When that directory is missing,
        // the path falls back to /data/data built from the package name.
        if (dir == null || !dir.exists()) {
            spDir = new File("/data/data/" + context.getPackageName(), "shared_prefs");
        } else {
            File dataDir = dir.getParentFile();
            spDir = new File(dataDir, "shared_prefs");
        }
        if (!spDir.exists()) {
            Logger.log("sp folder not exists");
        } else {
            backupFiles = spDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith("__wk_backup_storage_");
                }
            });
        }
        // Null when the folder is missing or listing fails; otherwise an array, possibly empty.
        return backupFiles;
    }

    public static long getDatabaseSize(Context context, String dbFile) {
        long size = 0;
        File f = context.getDatabasePath(dbFile);
        if (f != null && f.exists()) {
            size += f.length();
        }
        // Example: a 4096-byte database plus backups of 100 and 200 bytes gives 4396. With none of
        // them present the size is 0.
        File[] backupFiles = StorageUtils.findBackupStorageFiles(context);
        if (backupFiles != null) {
            for (File backupFile : backupFiles) {
                size += backupFile.length();
            }
        }
        return size;
    }
}
