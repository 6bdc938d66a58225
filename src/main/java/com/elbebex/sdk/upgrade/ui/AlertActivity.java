package com.elbebex.sdk.upgrade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.util.ResourceUtil;

/**
 * Offers the new version (title, text and buttons as the server sent them) and answers the
 * AlertStrategy with message 2: arg1 0 to go on, 1 to let it be. An alert of mode 2 (style
 * bits 3-5) can't be turned down.
 */
public class AlertActivity extends Activity {
    private boolean kept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpgradeInfo info = UpgradeCenter.getUpgradeInfo(getIntent().getStringExtra("checkPoint"));
        if (info == null) {
            finish();
            return;
        }
        kept = ((getIntent().getIntExtra("strategyType", 0) & 56) >> 3) == 2;
        setContentView(ResourceUtil.getId("wk_upgrade_alert", "layout", this));
        setFinishOnTouchOutside(false);
        show("wk_upgrade_title", info.alertTitle, "wk_upgrade_alert_title");
        show("wk_upgrade_message", info.alertMessage, null);
        show("wk_upgrade_confirm", info.confirmString, "wk_upgrade_alert_confirm").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(0);
            }
        });
        TextView cancel = show("wk_upgrade_cancel", info.cancelString, "wk_upgrade_alert_cancel");
        cancel.setVisibility(kept ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
            }
        });
    }

    /** Sets the view's text, or the named default string when the text is empty. */
    private TextView show(String viewId, String text, String defaultText) {
        TextView view = (TextView) findViewById(ResourceUtil.getId(viewId, "id", this));
        view.setText(TextUtils.isEmpty(text) && defaultText != null ? ResourceUtil.getString(defaultText, this) : text);
        return view;
    }

    private void answer(int arg1) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = arg1;
        UpgradeCenter.sendMessage(msg);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!kept) {
            answer(1);
        }
    }
}
