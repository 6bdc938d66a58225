/*
 * Chooses how to react from bits 3 to 5 of style: action 0 runs the delegate at once, while
 * actions 1 and 2 open AlertActivity and wait on alertHandler for the user's answer. The delegate
 * is a DownloadStrategy when the low three bits equal 1, and an InstallStrategy otherwise.
 */
package com.elbebex.sdk.upgrade.strategy;

import android.content.Intent;

import com.elbebex.sdk.upgrade.core.MessageHandler;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.ui.AlertActivity;
import com.elbebex.sdk.upgrade.util.IntentUtil;
import com.zennora.openapi.common.log.WkLog;

public final class AlertStrategy extends BaseStrategy {
    /**
     * Registered for message what 2 only; AlertHandler runs or drops this strategy's delegate.
     */
    MessageHandler alertHandler = new AlertHandler(this, new int[]{2});

    public AlertStrategy(int style, String checkPoint) {
        super(style, checkPoint);
    }

    @Override
    public final void execute() {

        // Action values 3 to 7 match no branch, so nothing runs.
        int action = (style & 56) >> 3;
        if (action == 0) {
            runDelegate();
        } else if (action == 1) {
            showAlert();
        } else if (action == 2) {
            showAlert();
        }
    }

    @Override
    public final void createDelegate() {

        int type = style & 7;
        if (type == 1) {
            delegate = new DownloadStrategy(style, checkPoint);
        } else {
            delegate = new InstallStrategy(style, checkPoint);
        }
    }

    private void showAlert() {
        WkLog.d("context " + UpgradeCenter.getContext());
        // Registered before the activity starts, so a press posted through UpgradeCenter has a
        // handler to reach.
        UpgradeCenter.registerHandler(alertHandler);

        Intent intent = new Intent(UpgradeCenter.getContext(),
                AlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("checkPoint", checkPoint);
        // The whole style is passed, so the activity sees both the action bits and the type bits.
        intent.putExtra("strategyType", style);
        IntentUtil.startActivity(UpgradeCenter.getContext(), intent);
    }

}
