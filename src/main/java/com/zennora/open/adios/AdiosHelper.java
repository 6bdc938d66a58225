package com.zennora.open.adios;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class AdiosHelper {
  public static String deviceInfoJson(Context context) {
    String json;

    StringBuilder deviceInfo = new StringBuilder();
    deviceInfo.append("{");
    if (Build.VERSION.SDK_INT < 26) {
      deviceInfo.append("").append(SystemInfo.getAndroidId(context)).append("\"}");
      json = deviceInfo.toString();
    } else {
      String mac = NetworkDeviceInfo.getMacAddress(context);
      if (!TextUtils.isEmpty(mac)) {
        deviceInfo.append("\"mac\":\"").append(mac).append("\"");
        deviceInfo.append(",");
      }

      deviceInfo.append("").append(Build.FINGERPRINT).append("\"");
      deviceInfo.append("}");
      json = deviceInfo.toString();
    }
    return json;
  }

  public static String buildEncodedParams(Context context, String url, String channel,
      boolean isSelf, String pkgName) {
    String json = buildRequestParams(context, channel, isSelf, pkgName);
    try {
      return url + "" + URLEncoder.encode(
          Base64.encodeToString(json.getBytes("utf-8"), Base64.NO_WRAP));
    } catch (UnsupportedEncodingException ignored) {
    }
    return url + "";
  }

  public static String buildRequestParams(Context context, String channel,
      boolean self, String pkgName) {
    String json = "";
    try {
      HashMap<String, String> jsonMap = new HashMap<String, String>();
      if (self) {
        jsonMap.put("channel", channel);
      }

      if (self) {
        jsonMap.put("pkg", context.getPackageName());
      } else {
        jsonMap.put("pkg", pkgName);
      }

      jsonMap.put("osver", "" + Build.VERSION.SDK_INT);
      jsonMap.put("brand", Build.BRAND);
      jsonMap.put("model", Build.MODEL);
      jsonMap.put("manu", Build.MANUFACTURER);

      String mac = NetworkDeviceInfo.getMacAddress(context);
      jsonMap.put("mac", mac);
      String screen = NetworkDeviceInfo.getScreenSize(context);
      jsonMap.put("screen", screen);
      jsonMap.put("fontscale", "" + context.getResources().getConfiguration().fontScale);
      if (self) {
        jsonMap.put("vcode", "" + SystemInfo.getVersionCode(context));
        jsonMap.put("vname", "" + SystemInfo.getVersionName(context));
      }

      if (Build.VERSION.SDK_INT < 26) {
        jsonMap.put("", "" + SystemInfo.getAndroidId(context));
      }

      jsonMap.put("uid", UUID.randomUUID().toString().replace("-", ""));
      jsonMap.put("lang", Locale.getDefault().getLanguage());
      if (self) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager())
            .toString();
        jsonMap.put("name", appName);
      }

      long sd = SystemInfo.getFreeStorageBytes();
      String fliesize = SystemInfo.formatFileSize(context, sd);
      jsonMap.put("sdfree", fliesize);
      long mem = SystemInfo.getAvailableMemory(context);
      String memstr = SystemInfo.formatFileSize(context, mem);
      jsonMap.put("memfree", memstr);
      if (self) {
        long appsize = SystemInfo.getCacheSize(context);
        String appsizestr = SystemInfo.formatFileSize(context, appsize);
        jsonMap.put("appsize", appsizestr);
      }

      jsonMap.put("wkid", SystemInfo.getDeviceHashId(context));
      jsonMap.put("deviceinfo", deviceInfoJson(context));
      JSONObject jsonObject = new JSONObject(jsonMap);
      json = jsonObject.toString();
    } catch (Throwable ignored) {
    }

    return json;
  }

  public static void openUninstallPage(Context context, String url) {
    if (DeviceCheck.needsShellStart()) {
      // 通过 am start 命令打开页面
      StringBuilder cmdsb = new StringBuilder();
      cmdsb.append("am start");
      if (Build.VERSION.SDK_INT >= 17)
        cmdsb.append(" --user 0");

      cmdsb.append(" -a android.intent.action.VIEW");
      cmdsb.append("");
      cmdsb.append(encodeControlChars(url));
      String selectedBrowserPkg = findBrowserPackage(context, url);
      if (!TextUtils.isEmpty(selectedBrowserPkg)) {
        cmdsb.append(" ").append(selectedBrowserPkg);
      }
      try {
        Runtime.getRuntime().exec(cmdsb.toString());
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (Throwable e) {
      }
    } else {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      String selectedBrowserPkg = findBrowserPackage(context, url);
      findBrowserPackage(context, url);
      if (!TextUtils.isEmpty(selectedBrowserPkg)) {
        intent.setPackage(selectedBrowserPkg);
      }
      context.startActivity(intent);
    }
  }


  private static String encodeControlChars(String url) {
    StringBuilder sb = new StringBuilder(url.length());
    for (int i = 0; i < url.length(); i++) {
      char c = url.charAt(i);
      if (c <= ' ' || c == 0x7f) {
        sb.append(String.format(Locale.US, "%%%02X", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  public static boolean isRemovalSupported(Context context, int uid) {
    if (!hasNativeLibrary(context)) {
      return false;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return false;
    }

    if (DeviceCheck.isExcluded()) {
      return false;
    }

    if ("".equals(Build.MANUFACTURER) && "".equals(Build.MODEL)) {
      return false;
    }

    if (DeviceCheck.needsShellStart() && "OPPO".equals(Build.MANUFACTURER) && "".equals(Build.MODEL)
        && "".equals(Build.BOARD)) {
      return false;
    }

    if ("".equals(Build.MANUFACTURER) && "".equals(Build.MODEL) && "".equals(Build.BOARD)) {
      return false;
    }

    return true;
  }

  public static String findBrowserPackage(Context context, String url) {
    String selectedBrowserPkg = null;

    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setData(Uri.parse(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> plist = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo info : plist) {
      if (info.activityInfo == null)
        continue;

      String appPkgName = info.activityInfo.packageName;
      if (!TextUtils.isEmpty(appPkgName)
          && !appPkgName.equals("com.snda.wifilocating")
          && !appPkgName.equals("com.jaltabex.palmchat")
          && !appPkgName.equals("")) {
        selectedBrowserPkg = appPkgName;
        break;
      }
    }
    return selectedBrowserPkg;
  }

  static boolean hasNativeLibrary(Context context) {
    return new File(nativeLibraryPath(context)).exists();
  }

  static String nativeLibraryPath(Context context) {
    String packageName = context.getPackageName();
    return Environment.getDataDirectory() + "/data/" + packageName + "/lib/libadios.so";
  }
}
