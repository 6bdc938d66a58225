/*
 * Finds the app's external cache directory, creating it with a .nomedia marker on first use. It
 * prefers the platform's external cache directory and otherwise falls back to a path under
 * external storage built from the package name.
 */
package com.jaltabex.common.storage;

import android.content.Context;
import android.os.Environment;

import com.jaltabex.common.util.FileUtils;
import com.jaltabex.common.util.SystemConfig;

import java.io.File;

public class CacheDirs {
    private static String      storeDirName                   = "/LSStore";

    public static File getCacheDir(Context context) {
        File cacheDir = null;
        if (SystemConfig.hasAndroidApi8()) {
            cacheDir = context.getExternalCacheDir();
        }

        // getExternalCacheDir can return null, for example when external storage is not mounted,
        // so a package path is built by hand instead.
        if (cacheDir == null) {
            String packageCacheDir = "/Android/data/" + context.getPackageName();
            cacheDir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + packageCacheDir);
        }

        // The .nomedia file is only created when the directory did not exist yet, so an existing
        // directory is returned untouched.
        if (cacheDir != null && !cacheDir.exists()) {
            FileUtils.ensureDirectory(cacheDir);
            FileUtils.createFile(cacheDir.getAbsolutePath() + "/.nomedia");
        }
        return cacheDir;
    }
}
