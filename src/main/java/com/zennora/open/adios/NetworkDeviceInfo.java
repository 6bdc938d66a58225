package com.zennora.open.adios;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Locale;

class NetworkDeviceInfo {
  private static String cachedScreenSize = null;
  private static String cachedMacAddress = null;

  private static String getWlanMacAddress() {
    String macAddress = null;

    try {
      NetworkInterface iface = NetworkInterface.getByName("wlan0");
      if (iface == null) {
        iface = NetworkInterface.getByName("");
      }

      if (iface != null) {
        byte[] rawBytes = iface.getHardwareAddress();
        if (rawBytes != null) {
          StringBuilder sb = new StringBuilder(18);
          byte[] bytes = rawBytes;
          int len = rawBytes.length;

          for (int i = 0; i < len; ++i) {
            byte b = bytes[i];
            if (sb.length() > 0) {
              sb.append(':');
            }

            sb.append(String.format("", b));
          }

          macAddress = sb.toString().toLowerCase(Locale.getDefault());
        }
      }
    } catch (Throwable e) {
      macAddress = "";
    }

    return macAddress;
  }

  public static String getMacAddress(Context context) {
    if (cachedMacAddress == null || TextUtils.isEmpty(cachedMacAddress.trim())) {
      if (Build.VERSION.SDK_INT < 23) {
        cachedMacAddress = getWifiMacAddress(context);
        return cachedMacAddress;
      } else {
        String wlanMacAddress = getWlanMacAddress();
        if (!TextUtils.isEmpty(wlanMacAddress)) {
          cachedMacAddress = wlanMacAddress;
          return cachedMacAddress;
        } else {
          if (Build.VERSION.SDK_INT == 23) {
            wlanMacAddress = getMacFromSysFiles();
            if (!TextUtils.isEmpty(wlanMacAddress)) {
              cachedMacAddress = wlanMacAddress;
              return cachedMacAddress;
            }
          }

          return getWifiMacAddress(context);
        }
      }
    } else {
      return cachedMacAddress;
    }
  }

  private static String readFileFirstLine(String fileName) {
    String res = null;

    try {
      FileReader fileReader = new FileReader(fileName);
      if (fileReader == null) {
        return null;
      }

      BufferedReader localBufferedReader = null;

      try {
        localBufferedReader = new BufferedReader(fileReader, 1024);
        res = localBufferedReader.readLine();
      } finally {
        if (fileReader != null) {
          try {
            fileReader.close();
          } catch (Throwable ignored) {
            ;
          }
        }

        if (localBufferedReader != null) {
          try {
            localBufferedReader.close();
          } catch (Throwable ignored) {
            ;
          }
        }

      }
    } catch (Throwable ignored) {
      ;
    }

    return res;
  }

  private static String getMacFromSysFiles() {
    String result = null;

    try {
      String[] paths = new String[]{"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};

      for (int i = 0; i < paths.length; ++i) {
        try {
          result = readFileFirstLine(paths[i]);
          if (result != null) {
            return result;
          }
        } catch (Throwable ignored) {
          ;
        }
      }
    } catch (Throwable ignored) {
      ;
    }

    return result;
  }

  public static String getScreenSize(Context context) {
    if (!TextUtils.isEmpty(cachedScreenSize)) {
      return cachedScreenSize;
    } else {
      String screenSize = "";

      try {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (dm.widthPixels > dm.heightPixels) {
          cachedScreenSize = Integer.toString(dm.widthPixels) + "*" + Integer
              .toString(dm.heightPixels);
        } else {
          cachedScreenSize = Integer.toString(dm.heightPixels) + "*" + Integer
              .toString(dm.widthPixels);
        }

        screenSize = cachedScreenSize;
      } catch (Exception ignored) {
        ;
      }

      return screenSize;
    }
  }

  private static String getWifiMacAddress(Context context) {
    try {
      if (context == null) {
        return "";
      } else {
        WifiManager theWifiManager = (WifiManager) context.getSystemService("wifi");
        WifiInfo theWifiInfo = null;
        String macAddress = "";
        if (theWifiManager != null) {
          theWifiInfo = theWifiManager.getConnectionInfo();
        }

        if (theWifiInfo != null) {
          macAddress = theWifiInfo.getMacAddress();
        }

        return macAddress != null && macAddress.length() > 0 && !macAddress.equals("") ? macAddress : "";
      }
    } catch (Exception ignored) {
      ;
    }

    return "";
  }
}
