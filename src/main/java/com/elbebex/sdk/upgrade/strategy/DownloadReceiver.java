/*
 * Listens for download-complete broadcasts and acts only on the one whose id matches
 * owner.downloadId. It queries the download manager for that record. On status 8 it unregisters
 * itself and posts a what-3 message through UpgradeCenter, and DownloadHandler answers that by
 * running the owner's delegate. Any other status is only logged and the receiver stays registered
 * for a later broadcast.
 */
package com.elbebex.sdk.upgrade.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;

import com.elbebex.dm.DownloadManager;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.util.UpgradeStats;
import com.zennora.openapi.common.log.WkLog;

/**
 * Receiver for download completion
 */
final class DownloadReceiver extends BroadcastReceiver {
    final DownloadStrategy owner;

    DownloadReceiver(DownloadStrategy owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without the extra gives 0, which never equals the owner's starting id of -1.
        long downloadId = intent.getLongExtra("extra_download_id", 0);
        if (owner.downloadId == downloadId) {
            // Recorded for each matching broadcast, before the status is known.
            UpgradeStats.onEvent("upgrade_1009");
            DownloadManager downloadManager = new DownloadManager(context);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(owner.downloadId);
            Cursor cursor = downloadManager.query(query);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first row is read, because the query is filtered to the single
                    // owner id.
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (status == 8) {
                        // 注销广播
                        UpgradeCenter.getContext().unregisterReceiver(owner.downloadReceiver);
                        Message downloadMsg = new Message();
                        downloadMsg.what = 3;
                        UpgradeCenter.sendMessage(downloadMsg);
                    } else {
                        WkLog.d("bind app download status:%s", status);
                    }
                }
            } catch (Exception e) {
                // 忽略读取下载状态时的异常
            } finally {
                // Closed on every path, including after an exception swallowed above.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

}
