/*
 * Installs the downloaded APK for checkPoint. It finds the file in the app's external downloads
 * directory, compares its MD5 with upgradeInfo.apkMD5, then checks it with ApkUtil.isValidApk.
 * Only when both checks pass does it start an ACTION_VIEW intent for the package installer. A
 * failed check shows a toast, records stats events and deletes the file. createDelegate sets
 * nothing, so no strategy follows this one.
 */
package com.elbebex.sdk.upgrade.strategy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.openapi.UpgradeApi;
import com.elbebex.sdk.upgrade.util.ApkUtil;
import com.elbebex.sdk.upgrade.util.IntentUtil;
import com.elbebex.sdk.upgrade.util.Md5Util2;
import com.elbebex.sdk.upgrade.util.ResourceUtil;
import com.elbebex.sdk.upgrade.util.UpgradeStats;
import com.zennora.openapi.common.log.WkLog;

import java.io.File;
import java.util.HashMap;

public final class InstallStrategy extends BaseStrategy {
    public InstallStrategy(int style, String checkPoint) {
        super(style, checkPoint);
    }

    @Override
    public final void execute() {

        UpgradeInfo upgradeInfo = UpgradeCenter.getUpgradeInfo(checkPoint);
        File installFile = new File(UpgradeCenter.getContext().getExternalFilesDir
                (Environment.DIRECTORY_DOWNLOADS), upgradeInfo.getApkFileName());
        WkLog.d("install apk file " + installFile.getAbsolutePath());
        // A missing file ends execution silently, with no toast or event.
        if (!installFile.exists()) {
            return;
        }
        // 校验MD5
        String fileMD5 = Md5Util2.getFileMd5(installFile);
        // The comparison ignores case; an empty or null fileMD5 counts as a mismatch.
        if (TextUtils.isEmpty(fileMD5) || !fileMD5.equalsIgnoreCase(upgradeInfo.apkMD5)) {
            WkLog.d("install apk file  fileMD5 is null");
            // Read before the file is deleted, so the package name can be reported; a null result
            // is sent as "null".
            PackageInfo packageInfo = ApkUtil.getPackageArchiveInfo(UpgradeCenter.getContext(), installFile.getAbsolutePath());
            IntentUtil.showToast(UpgradeCenter.getContext(), ResourceUtil.getString("wk_upgrade_act_down_notify_verify_failed", UpgradeCenter.getContext()));
            //MD5校验失败，统计serMD5、serVer、fileMD5、fileSize、serSize
            UpgradeStats.onEvent("upgrade_1007");
            HashMap<String, String> params = new HashMap<>();
            params.put("serMD5", upgradeInfo.apkMD5);
            params.put("serVer", "" + upgradeInfo.versionCode);
            params.put("fileMD5", fileMD5);
            params.put("fileSize", "" + installFile.length());
            params.put("serSize", "" + upgradeInfo.apkSize);
            params.put("filePackN", packageInfo != null ? packageInfo.packageName : "null");
            UpgradeStats.onEventWithParams(params, "upgrade_1037");
            installFile.delete();
        } else {
            if (!ApkUtil.isValidApk(UpgradeCenter.getContext(), installFile.getAbsolutePath())) {
                //APK校验失败（客户端主动check），告诉用户
                IntentUtil.showToast(UpgradeCenter.getContext(), ResourceUtil.getString("wk_upgrade_act_down_notify_verify_failed", UpgradeCenter.getContext()));
                //ISValid检测失败，统计
                WkLog.d("install apk file  isValidApk is null");
                UpgradeStats.onEvent("upgrade_1008");
                installFile.delete();
            } else {
                // 上报点击安装事件
                try {
                    UpgradeApi.getUpgradeInfo();
                    UpgradeStats.onEvent("upgrade_1010");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String packageName = UpgradeCenter.getContext().getPackageName();
                        Uri fileUri = FileProvider.getUriForFile(UpgradeCenter.getContext(), packageName + ".openapi.fileprovider", installFile);
                        WkLog.d("installing apk file " + fileUri.getPath());
                        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
                    }
                    // FLAG_ACTIVITY_NEW_TASK + 1 equals NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION,
                    // which lets the installer read the content Uri.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + 1);
                    IntentUtil.startActivity(UpgradeCenter.getContext(), intent);
                } catch (Exception e) {
                    WkLog.d("install apk file  " + e.toString());
                    UpgradeStats.onEvent("upgrade_1011");
                }
            }
        }
    }

    /**
     * Sets no delegate.
     */
    @Override
    public final void createDelegate() {

    }
}
