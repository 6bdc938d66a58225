/*
 * Reacts to alert dialog messages for its AlertStrategy. An arg1 of 0 runs the owner's delegate
 * and an arg1 of 1 drops it. Afterwards the handler unregisters itself unless the style's action
 * bits equal 2.
 */
package com.elbebex.sdk.upgrade.strategy;

import android.os.Message;

import com.elbebex.sdk.upgrade.core.MessageHandler;
import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.zennora.openapi.common.log.WkLog;

/**
 * Dialog press handler
 */
final class AlertHandler extends MessageHandler {
    final AlertStrategy owner;

    AlertHandler(AlertStrategy owner, int[] whats) {
        super(whats);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        WkLog.d("msg.arg1 =" + msg.arg1);
        super.handleMessage(msg);
        if (msg.arg1 == 0) {
            owner.runDelegate();
        } else if (msg.arg1 == 1) {
            owner.delegate = null;
        }
        // Bits 3 to 5 of style hold the action; for style 16, (16 & 56) >> 3 = 2, so the handler
        // stays registered for later presses.
        if (((owner.style & 56) >> 3) != 2) {
            UpgradeCenter.unregisterHandler(owner.alertHandler);
        }
    }

}
