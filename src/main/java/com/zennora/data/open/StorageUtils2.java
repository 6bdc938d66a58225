/*
 * Storage helpers: a database size from StorageUtils, free bytes on the data partition, a
 * low-space check and size formatting.
 */
package com.zennora.data.open;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

public class StorageUtils2 {

    public static long getCeDbSize(final Context context) {
        return StorageUtils.getDatabaseSize(context, "wkagent_ce_2.db");
    }

    /**
     * 获取存储空间剩余大小
     *
     * @return 返回当前可用空间(剩余空间)，单位：字节(B)
     */

    public static long getFreeDataSize() {
        return Environment.getDataDirectory()
                .getFreeSpace(); // 剩余空间
    }

    public static boolean isStorageLow() {
        // 返回当前剩余空间是否少于 50MB
        final long SIZE_50_MB = 50 * 1024 * 1024;
        // The limit is 50 * 1024 * 1024 = 52,428,800 bytes, and exactly that much free space
        // already counts as low.
        return getFreeDataSize() <= SIZE_50_MB;
    }

    public static String formatFileSize(final Context context, final long size) {
        return Formatter.formatFileSize(context, size);
    }
}
