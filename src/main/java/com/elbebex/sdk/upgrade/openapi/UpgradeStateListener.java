package com.elbebex.sdk.upgrade.openapi;

import com.elbebex.sdk.upgrade.model.UpgradeInfo;

/**
 * Told when an upgrade check has an answer; info is null when the check failed.
 */
public interface UpgradeStateListener {
    void onCheckFinish(UpgradeInfo info);
}
