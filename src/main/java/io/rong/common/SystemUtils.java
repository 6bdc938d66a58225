/*
 * Helpers that read the running process list from ActivityManager. One resolves the current
 * process's name and falls back to reading /proc/self/cmdline. The other checks whether a process
 * with a given name is running. Both methods are stateless and share only the log tag.
 */
package io.rong.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class SystemUtils {

    private static String TAG = "SystemUtils";

    /**
     * Returns the empty string if context is null and the cmdline file is absent or unreadable,
     * and null if that file yields no line at all.
     */
    public static String getCurrentProcessName(Context context) {
        /*
         * 先通过ActivityManager获取进程名，
         * 获取不到时再通过 /proc/self/cmdline 文件获取
         */
        String currentProcessName = "";
        if (context != null) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
            if (runningAppProcessInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                    // Matching by pid picks this process's own entry out of every process the list
                    // reports.
                    if (appProcess.pid == pid) {
                        currentProcessName = appProcess.processName;
                        break;
                    }
                }
            }
        }
        //通过 /proc/self/cmdline 文件获取进程名
        if (TextUtils.isEmpty(currentProcessName)) {
            BufferedReader bufferedReader = null;
            File cmdlineFile = new File("/proc/self/cmdline");
            if (cmdlineFile.exists() && !cmdlineFile.isDirectory()) {
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdlineFile)));
                    currentProcessName = bufferedReader.readLine();
                    // cmdline holds the arguments separated by NUL bytes, and readLine stops only
                    // at a line break, so the name is cut at the first NUL; "app\0x" becomes
                    // "app".
                    if (currentProcessName != null && currentProcessName.indexOf('\0') >= 0) {
                        currentProcessName = currentProcessName.substring(0, currentProcessName.indexOf('\0'));
                    }
                } catch (Exception e) {
                    RLog.e(TAG, "getCurrentProcessName", e);
                } finally {
                    // Closing in finally releases the file even when reading threw.
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (Exception e) {
                        RLog.e(TAG, "getCurrentProcessName", e);
                    }
                }
            }
        }
        return currentProcessName;
    }

    /**
     * Returns false for an empty package name or when the system gives no process list; a null
     * context fails at the getSystemService call.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> mAppProcessInfos = mActivityManager
                .getRunningAppProcesses();
        if (mAppProcessInfos == null) {
            return false;
        }

        for (Iterator<ActivityManager.RunningAppProcessInfo> it = mAppProcessInfos.iterator(); it
                .hasNext(); ) {
            ActivityManager.RunningAppProcessInfo info = it.next();
            // Compares whole process names, so a process named "pkg:remote" does not count as
            // "pkg" running.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }
}
