/*
 * Reports facts about the running app and device: the current process name, whether it is the main
 * process, and a "WIFI"-prefixed device string. isMainProcess compares the package name with the
 * result of getProcessName, which looks up this process's pid among the running app processes.
 */
package com.jaltabex.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public class AppInfo {

    /**
     * Returns the processName whose pid matches this process. It returns null when the
     * running-process list is empty or null, or when no entry matches.
     */
    public static String getProcessName(Application application) {

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) application.getSystemService
                (Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager
                .getRunningAppProcesses();
        if (!ListUtils.isEmpty(processInfos)) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * 返回以 "WIFI" 为前缀的设备标识；无 android_id 时由 Build 信息的哈希生成
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // The id is built from ANDROID_ID when present, and otherwise from the hashes of eight
        // Build fields.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = "WIFI";
            String board = StringUtils.isEmpty(Build.BOARD) ? "" : Build.BOARD;
            String device = StringUtils.isEmpty(Build.DEVICE) ? "" : Build.DEVICE;
            String display = StringUtils.isEmpty(Build.DISPLAY) ? "" : Build.DISPLAY;
            String host = StringUtils.isEmpty(Build.HOST) ? "" : Build.HOST;
            String id = StringUtils.isEmpty(Build.ID) ? "" : Build.ID;
            String manufacturer = StringUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER;
            String model = StringUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL;
            String product = StringUtils.isEmpty(Build.PRODUCT) ? "" : Build.PRODUCT;
            // Java's remainder keeps the sign, so each part is between -99 and 99 and may carry a
            // minus sign. For example, "ab".hashCode() is 3105, and 3105 % 100 appends "5". The
            // eight parts are concatenated with no separator, so different fields can produce the
            // same string.
            deviceId += (board.hashCode() % 100);
            deviceId += (device.hashCode() % 100);
            deviceId += (display.hashCode() % 100);
            deviceId += (host.hashCode() % 100);
            deviceId += (id.hashCode() % 100);
            deviceId += (manufacturer.hashCode() % 100);
            deviceId += (model.hashCode() % 100);
            deviceId += (product.hashCode() % 100);
        } else {
            deviceId = "WIFI" + deviceId;
        }
        return deviceId;
    }

    /**
     * 是否是主进程
     *
     * @param application
     * @return
     */
    public static boolean isMainProcess(Application application) {
        String packageName = application.getPackageName();
        String myProcess = getProcessName(application);
        // When getProcessName returns null, equals is false, so an unknown process counts as not
        // the main one.
        if (packageName.equals(myProcess)) {
            return true;
        }
        return false;
    }

}
