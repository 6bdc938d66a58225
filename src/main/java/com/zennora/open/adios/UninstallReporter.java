package com.zennora.open.adios;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

class UninstallReporter {
  private String channel;
  private String uninstallUrl;
  private WeakReference<Context> contextRef;

  UninstallReporter(Context context, String url, String channel) {
    this.contextRef = new WeakReference<Context>(context);
    this.channel = channel;
    this.uninstallUrl = url;
  }

  private int execAndGetExitCode(String cmd) {
    try {
      Process process = Runtime.getRuntime().exec(cmd);
      if (process != null) {
        return process.exitValue();
      }
    } catch (Throwable ignored) {
    }
    return -1;
  }

  private void runUninstallReport(Context context, String url, String channel) {
    if (!AdiosHelper.hasNativeLibrary(context)) {
      return;
    }

    StringBuilder cmdLine = new StringBuilder();
    String binPath = AdiosHelper.nativeLibraryPath(context);
    cmdLine.append(binPath).append(" ");
    cmdLine.append(AdiosHelper
        .buildEncodedParams(context, url, channel, true, (String) null)).append(" ");
    cmdLine.append(context.getPackageName()).append(" ");
    cmdLine.append(Environment.getExternalStorageDirectory().getAbsolutePath());
    String selectedBrowserPkg = AdiosHelper.findBrowserPackage(context, url);
    if (!TextUtils.isEmpty(selectedBrowserPkg)) {
      cmdLine.append(" ").append(selectedBrowserPkg);
    }

    File libPath = new File(binPath);
    if (libPath.exists()) {
      this.execAndGetExitCode(cmdLine.toString());
    }
  }

  public void start() {
    try {
      (new Thread(new Runnable() {
        public void run() {
          try {
            Context context = UninstallReporter.this.contextRef.get();
            if (context != null) {
              UninstallReporter.this.runUninstallReport(context, UninstallReporter.this.uninstallUrl, UninstallReporter.this.channel);
            }
          } catch (Throwable ignored) {
            ;
          }

        }
      })).start();
    } catch (Throwable ignored) {
      ;
    }

  }
}
