/*
 * Helpers the upgrade flow uses to inspect the apk: whether a whole copy already sits in the app's
 * external Download folder, which download manager record belongs to a url, and whether a file at
 * a path is an apk for this app's package.
 */
package com.elbebex.sdk.upgrade.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.elbebex.dm.DownloadManager;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.model.DownloadRecord;
import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.zennora.openapi.common.log.WkLog;

import java.io.File;

public final class ApkUtil {

    /**
     * Whether the announced apk is already in the Download folder, whole (its MD5 matches).
     */
    public static boolean isApkDownloaded(UpgradeInfo info) {
        File file = new File(UpgradeCenter.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                info.getApkFileName());
        // An empty apkMD5 counts as not downloaded. Otherwise the file's MD5 from Md5Util2 is
        // compared without regard to case.
        return file.exists() && !TextUtils.isEmpty(info.apkMD5) && info.apkMD5.equalsIgnoreCase(Md5Util2.getFileMd5(file));
    }

    /**
     * The latest download of url that the download manager holds, or null.
     */
    public static DownloadRecord findDownloadRecord(String url) {
        DownloadRecord record = null;
        // An empty Query has no id filter, so every record is read.
        Cursor cursor = new DownloadManager(UpgradeCenter.getContext()).query(new DownloadManager.Query());
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                if (url.equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)))
                        && (record == null || id > record.id)) {
                    record = new DownloadRecord();
                    record.id = id;
                    // This is the raw code, not the public status; for example, 195 for a download
                    // waiting for the network.
                    record.status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_RAW_STATUS));
                    record.visible = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_VISIBILITY));
                }
            }
        } finally {
            cursor.close();
        }
        return record;
    }

    /**
     * An apk that installs over this app: it parses as a package and names this app's package.
     */
    public static boolean isValidApk(Context context, String path) {
        // A file that can't be parsed gives null here, and so false.
        PackageInfo info = getPackageArchiveInfo(context, path);
        return info != null && context.getPackageName().equals(info.packageName);
    }

    public static PackageInfo getPackageArchiveInfo(Context context, String path) {
        try {
            return context.getPackageManager().getPackageArchiveInfo(path, 0);
        } catch (Exception e) {
            WkLog.e(e);
            return null;
        }
    }
}
