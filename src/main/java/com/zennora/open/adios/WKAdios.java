package com.zennora.open.adios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public final class WKAdios {
  private static boolean initialized = false;

  public static String info(Context context, String channel) {
    return AdiosHelper.buildRequestParams(context, channel, false, null);
  }

  public static synchronized void init(Context context, String channel) {
    context = context.getApplicationContext();
    if (!initialized) {
      if (Build.VERSION.SDK_INT < 21) {
        UninstallReporter reporter = new UninstallReporter(context,
            "https://portal.example/#/uninstall",
            channel);
        reporter.start();
      }

      PackageRemovedReceiver receiver = new PackageRemovedReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
      filter.addDataScheme("package");
      context.registerReceiver(receiver, filter);
      initialized = true;
    }
  }

  @Deprecated
  public static void init(Context context, String ignoredAppId, String channel) {
    init(context, channel);
  }

  public static class PackageRemovedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // EXTRA_REPLACING 为 true 表示更新, 为 false 表示卸载
      try {
        if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
          return;
        }

        Bundle bundle = intent.getExtras();
        if (null == bundle || bundle.isEmpty())
          return;

        int uid = bundle.getInt(Intent.EXTRA_UID);
        boolean isFull;
        if (bundle.getBoolean(Intent.EXTRA_DATA_REMOVED, false) &&
            (!bundle.containsKey(Intent.EXTRA_REPLACING) || !bundle
                .getBoolean(Intent.EXTRA_REPLACING))) {
          isFull = true;
        } else {
          isFull = false;
        }

        if (isFull) {
          handleRemovedPackage(context, intent, uid);
        }
      } catch (Throwable ignored) {
      }
    }

    private void handleRemovedPackage(Context context, Intent intent, int uid) {
      if (AdiosHelper.isRemovalSupported(context, uid)) {
        return;
      }

      String data = intent.getDataString();
      boolean validData = !TextUtils.isEmpty(data) && data
          .startsWith("package:");
      if (!validData) {
        return;
      }

      String removedPkgName = data.substring(8);
      UninstallUrlFetcher fetcher = new UninstallUrlFetcher();
      fetcher.fetchUrlAsync(context, "https://portal.example/#/uninstall", removedPkgName);
    }
  }
}
