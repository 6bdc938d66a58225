/*
 * Downloads the APK described by the UpgradeInfo for checkPoint, and picks the way from bits 6 to
 * 8 of style: 0 and 1 start a background download with a hidden or a visible notification, and 2
 * opens DownloadAct. startDownload goes straight to the delegate when the APK is already present.
 * It shows WarningAct on mobile data when that is not allowed, and otherwise resumes a matching
 * record or enqueues a new request. Completion comes back through DownloadReceiver and
 * DownloadHandler, which share downloadId and the handler and receiver fields. The delegate is an
 * AlertStrategy when the low three bits are 0, and an InstallStrategy otherwise.
 */
package com.elbebex.sdk.upgrade.strategy;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.elbebex.dm.DownloadManager;
import com.elbebex.sdk.upgrade.model.DownloadRecord;
import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.core.MessageHandler;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.ui.DownloadAct;
import com.elbebex.sdk.upgrade.ui.WarningAct;
import com.elbebex.sdk.upgrade.util.ApkUtil;
import com.elbebex.sdk.upgrade.util.IntentUtil;
import com.elbebex.sdk.upgrade.util.NetworkUtil;
import com.elbebex.sdk.upgrade.util.UpgradeStats;
import com.zennora.openapi.common.log.WkLog;

public final class DownloadStrategy extends BaseStrategy {
    /**
     * Stays -1 until a download is resumed or enqueued; DownloadReceiver compares broadcast ids
     * against it.
     */
    long downloadId = -1;
    /**
     * Listens for what 3, which runs the delegate, and what 4, which enqueues again when arg1 is
     * 0.
     */
    MessageHandler downloadHandler = new DownloadHandler(this, new int[]{3, 4});

    /**
     * Registered on UpgradeCenter's context each time a download is resumed or enqueued; it
     * unregisters itself on status 8.
     */
    BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    /**
     * Set in execute; startDownload and enqueueDownload read it, so neither may run before
     * execute.
     */
    private UpgradeInfo upgradeInfo;

    public DownloadStrategy(int style, String checkPoint) {
        super(style, checkPoint);
    }

    @Override
    public final void execute() {
        WkLog.d("DownloadStyleStrategy " + style);
        // 2、获取更新信息
        upgradeInfo = UpgradeCenter.getUpgradeInfo(checkPoint);
        // 3、绑定下载处理的handler
        UpgradeCenter.registerHandler(downloadHandler);
        // 取出第二位
        int action = (style & 448) >> 6;
        // Style 64 gives (64 & 448) >> 6 = 1, a visible download; values 3 to 7 start nothing,
        // though downloadHandler stays registered.
        if (action == 0) {
            startDownload(false);
        } else if (action == 1) {
            startDownload(true);
        } else if (action == 2) {
            UpgradeStats.onEvent("upgrade_1022");
            // 前台下载
            Intent intent = new Intent(UpgradeCenter.getContext(), DownloadAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("checkPoint", checkPoint);
            IntentUtil.startActivity(UpgradeCenter.getContext(), intent);
        }
    }

    @Override
    public final void createDelegate() {
        int type = style & 7;
        if (type == 0) {
            delegate = new AlertStrategy(style, checkPoint);
        } else {
            delegate = new InstallStrategy(style, checkPoint);
        }
    }

    private void startDownload(boolean visible) {
        WkLog.d("startDownload " + visible);
        UpgradeStats.onEvent("upgrade_1015");
        if (ApkUtil.isApkDownloaded(upgradeInfo)) {
            // apk 存在
            UpgradeStats.onEvent("upgrade_1016");
            //直接安装
            UpgradeCenter.unregisterHandler(downloadHandler);
            // The handler is unregistered first because no download messages will follow this
            // path.
            runDelegate();
        } else if (!UpgradeCenter.isMobileDownloadAllowed() && NetworkUtil.isMobileNetwork(UpgradeCenter.getContext())) {
            // 警告提示用户
            Intent intent = new Intent(UpgradeCenter.getContext(), WarningAct.class);
            // No download starts here; downloadHandler stays registered, so a later what-4 message
            // with arg1 0 can enqueue it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("checkPoint", checkPoint);
            IntentUtil.startActivity(UpgradeCenter.getContext(), intent);
        } else {
            // An earlier record for the same URL is either resumed or discarded below.
            DownloadRecord info = ApkUtil.findDownloadRecord(upgradeInfo.downloadUrl);
            int dimVisible;
            // Maps visible to 0 and hidden to 2, so it can be compared with the record's visible
            // field.
            if (visible) {
                dimVisible = 0;
            } else {
                dimVisible = 2;
            }
            DownloadManager downloadManager = new DownloadManager(UpgradeCenter.getContext());
            WkLog.d("di download visible " + dimVisible);
            // A record is resumed only when its status lies in 188 to 196 and its visibility
            // matches. For example, status 190 with visible 2 resumes a hidden download, but the
            // same record is removed and requeued for a visible request.
            if (info != null && info.status >= 188 && info.status <= 196 && info.visible == dimVisible) {
                downloadManager.resumeDownload(info.id);
                downloadId = info.id;
                UpgradeStats.onEvent("upgrade_1030");
                // 注册广播监听下载完成
                IntentFilter downloadFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                UpgradeCenter.getContext().registerReceiver(downloadReceiver, downloadFilter);
            } else if (info != null) {
                UpgradeStats.onEvent("upgrade_1018");
                // The old record is removed before a new one is queued for the same URL.
                downloadManager.remove(info.id);
                enqueueDownload(visible, downloadManager);
            } else {
                enqueueDownload(visible, downloadManager);
            }
        }
    }

    /**
     * Package-private so DownloadHandler can call it. It overwrites downloadId with the enqueue
     * result and registers the receiver only when that id is not -1, so a failed enqueue leaves no
     * listener.
     */
    final void enqueueDownload(boolean visible, DownloadManager downloadManager) {
        UpgradeStats.onEvent("upgrade_1017");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(upgradeInfo.downloadUrl));
        // The same directory and file name that InstallStrategy later looks in.
        request.setDestinationInExternalFilesDir(Environment.DIRECTORY_DOWNLOADS, upgradeInfo.getApkFileName());
        request.setShowRunningNotification(visible);
        request.setVisibleInDownloadsUi(true);
        downloadId = downloadManager.enqueue(request);
        if (downloadId != -1) {
            UpgradeStats.onEvent("upgrade_1019");
            // 注册广播监听下载完成
            IntentFilter downloadFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
            UpgradeCenter.getContext().registerReceiver(downloadReceiver, downloadFilter);
        }
    }

}
