/*
 * Mobile-data warning that reuses the alert layout with fixed strings. Each of its two buttons,
 * and Back, sends message 4 through UpgradeCenter and closes the screen; only the continue button
 * sends arg1 0.
 */
package com.elbebex.sdk.upgrade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.util.ResourceUtil;

/**
 * Asks before the apk is downloaded over mobile data, and answers the DownloadStrategy with
 * message 4: arg1 0 to download (and not ask again while the app runs), 1 not to.
 */
public class WarningAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getId("wk_upgrade_alert", "layout", this));
        setFinishOnTouchOutside(false);
        text("wk_upgrade_title", "wk_upgrade_warning_title");
        text("wk_upgrade_message", "wk_upgrade_warning_message");
        text("wk_upgrade_confirm", "wk_upgrade_warning_continue").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the message goes out, so whatever handles message 4
                // already sees it set.
                UpgradeCenter.setMobileDownloadAllowed(true);
                answer(0);
            }
        });
        text("wk_upgrade_cancel", "wk_upgrade_alert_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
            }
        });
    }

    private TextView text(String viewId, String stringName) {
        TextView view = (TextView) findViewById(ResourceUtil.getId(viewId, "id", this));
        view.setText(ResourceUtil.getString(stringName, this));
        return view;
    }

    private void answer(int arg1) {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = arg1;
        UpgradeCenter.sendMessage(msg);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as declining, so leaving by Back still answers the waiting handler.
        answer(1);
    }
}
