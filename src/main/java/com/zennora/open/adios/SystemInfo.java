package com.zennora.open.adios;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

class SystemInfo {
  private static String cachedAndroidId = null;
  private static int cachedVersionCode = -1;
  private static String cachedVersionName;
  private static String cachedDeviceHashId = null;

  public static long getFreeStorageBytes() {
    File path = Environment.getDataDirectory();
    return path.getFreeSpace();
  }

  public static long getDirectorySize(File dir) {
    long bytesTotal = 0;
    List<File> eleList;
    if (dir != null && dir.exists()) {
      if (!dir.isDirectory()) {
        bytesTotal = dir.length();
      } else {
        eleList = new LinkedList<File>();
        eleList.add(dir);

        while (true) {
          while (!eleList.isEmpty()) {
            File child = eleList.remove(0);
            if (child.exists()) {
              File[] files = child.listFiles();
              if (files != null && files.length != 0) {
                File[] entries = files;
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                  File f = entries[i];
                  bytesTotal += f.length();
                  if (f.isDirectory()) {
                    eleList.add(f);
                  }
                }
              }
            }
          }

          return bytesTotal;
        }
      }
    }
    return bytesTotal;
  }

  public static String getAndroidId(Context context) {
    if (cachedAndroidId == null || TextUtils.isEmpty(cachedAndroidId.trim())) {
      if (context == null) {
        return null;
      }

      try {
        ContentResolver cr = context.getContentResolver();
        cachedAndroidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
      } catch (Throwable ignored) {
      }
    }

    return cachedAndroidId;
  }

  public static String formatFileSize(Context context, long bytesSize) {

    String formatedSize = "";

    formatedSize = Formatter.formatFileSize(context, bytesSize);


    return formatedSize;
  }

  public static int getVersionCode(Context context) {
    if (cachedVersionCode > 0) {
      return cachedVersionCode;
    } else if (context == null) {
      cachedVersionCode = -1;
      return cachedVersionCode;
    } else {
      cachedVersionCode = -998;

      try {
        cachedVersionCode = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), 0)
            .versionCode;
      } catch (PackageManager.NameNotFoundException e) {
      } catch (Throwable e) {
        cachedVersionCode = -999;
      }

      return cachedVersionCode;
    }
  }

  public static String getVersionName(Context context) {
    String versionName = null;
    if (cachedVersionName == null || TextUtils.isEmpty(cachedVersionName.trim())) {
      if (context == null) {
        versionName = null;
        return null;
      } else {
        try {
          versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
              .versionName;
          if (!TextUtils.isEmpty(versionName)) {
            cachedVersionName = versionName;
          }
        } catch (PackageManager.NameNotFoundException e) {
          versionName = "err2";
        } catch (Throwable e) {
          versionName = "err";
        }

        return versionName;
      }
    } else {
      versionName = cachedVersionName;
      return versionName;
    }
  }

  public static long getAvailableMemory(Context context) {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
    activityManager.getMemoryInfo(mi);
    return mi.availMem;
  }

  public static long getCacheSize(Context context) {
    File f = null;

    f = context.getCacheDir().getParentFile();

    return getDirectorySize(f);
  }

  public static String getDeviceHashId(Context context) {
    if (cachedDeviceHashId == null || TextUtils.isEmpty(cachedDeviceHashId.trim())) {
      if (context == null) {
        return null;
      } else {
        SharedPreferences prefs = context
            .getSharedPreferences("__wk_agent_dhid", Context.MODE_PRIVATE);
        String stored = prefs.getString("dhid", "");
        if (TextUtils.isEmpty(stored)) {
          return null;
        } else {
          cachedDeviceHashId = stored.substring(0, 32);
          return cachedDeviceHashId;
        }
      }
    } else {
      return cachedDeviceHashId;
    }
  }
}
