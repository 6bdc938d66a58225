/*
 * Screen for the foreground download. On first creation it sends message 3 and closes when ApkUtil
 * finds a whole apk; otherwise it sends message 4 with arg1 0. From then on, showProgress reads
 * the latest download of the offer's url from the download manager every 500 ms. The screen closes
 * itself when the download succeeds, and when the download fails it stops polling and leaves the
 * failure text on screen.
 */
package com.elbebex.sdk.upgrade.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbebex.dm.DownloadManager;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.model.DownloadRecord;
import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.util.ApkUtil;
import com.elbebex.sdk.upgrade.util.ResourceUtil;

/**
 * The download in the foreground (download mode 2): starts it through the DownloadStrategy
 * (message 4, arg1 0), or hands on at once (message 3) when the apk is already here, and shows
 * its progress until it ends.
 */
public class DownloadAct extends Activity {
    /**
     * Created on the main thread, so poll runs there and may touch the views.
     */
    private final Handler handler = new Handler();
    private UpgradeInfo info;
    private ProgressBar progress;
    private TextView state;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            showProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = UpgradeCenter.getUpgradeInfo(getIntent().getStringExtra("checkPoint"));
        if (info == null) {
            finish();
            return;
        }
        setContentView(ResourceUtil.getId("wk_upgrade_download", "layout", this));
        ((TextView) findViewById(ResourceUtil.getId("wk_upgrade_title", "id", this)))
                .setText(ResourceUtil.getString("wk_upgrade_download_title", this));
        progress = (ProgressBar) findViewById(ResourceUtil.getId("wk_upgrade_progress", "id", this));
        state = (TextView) findViewById(ResourceUtil.getId("wk_upgrade_message", "id", this));
        // Runs only on first creation. After a restart the download is already under way, so the
        // messages are not sent again.
        if (savedInstanceState == null) {
            Message msg = new Message();
            if (ApkUtil.isApkDownloaded(info)) {
                msg.what = 3;
                UpgradeCenter.sendMessage(msg);
                finish();
                return;
            }
            msg.what = 4;
            msg.arg1 = 0;
            UpgradeCenter.sendMessage(msg);
        }
        showProgress();
    }

    private void showProgress() {
        // The record is null until the DownloadStrategy has enqueued the download, so the first
        // polls may find nothing and simply retry.
        DownloadRecord record = ApkUtil.findDownloadRecord(info.downloadUrl);
        if (record != null) {
            Cursor cursor = new DownloadManager(this).query(new DownloadManager.Query().setFilterById(record.id));
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        finish();
                        return;
                    }
                    // Returns before the next postDelayed, so polling ends and the failure text
                    // stays on screen.
                    if (status == DownloadManager.STATUS_FAILED) {
                        state.setText(ResourceUtil.getString("wk_upgrade_download_failed", this));
                        return;
                    }
                    long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Example: 30000 of 120000 bytes gives 25. An unknown total of -1 shows 0.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    progress.setProgress(percent);
                    state.setText(percent + "%");
                }
            } finally {
                cursor.close();
            }
        }
        handler.postDelayed(poll, 500);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending poll so it doesn't run after the activity is gone.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}
