/*
 * Handles download messages for its DownloadStrategy. What 3 runs the owner's delegate. What 4
 * with arg1 0 enqueues a new download, with notification visibility taken from bits 6 to 8 of
 * style.
 */
package com.elbebex.sdk.upgrade.strategy;

import android.os.Message;

import com.elbebex.dm.DownloadManager;
import com.elbebex.sdk.upgrade.core.MessageHandler;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;

/**
 * Handler for upgrade
 */
final class DownloadHandler extends MessageHandler {
    final DownloadStrategy owner;

    DownloadHandler(DownloadStrategy owner, int[] whats) {
        super(whats);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                owner.runDelegate();
                break;
            case 4:
                if (msg.arg1 == 0) {
                    // Any nonzero value makes the running notification visible; style 64 gives (64
                    // & 448) >> 6 = 1.
                    int style = (owner.style & 448) >> 6;
                    DownloadManager downloadManager = new DownloadManager(UpgradeCenter.getContext());
                    owner.enqueueDownload(style != 0, downloadManager);
                }
                break;
        }

        // 若已无待处理的消息类型，注销下载handler
        if (owner.downloadHandler.getWhats().isEmpty()) {
            UpgradeCenter.unregisterHandler(owner.downloadHandler);
        }
    }

}
