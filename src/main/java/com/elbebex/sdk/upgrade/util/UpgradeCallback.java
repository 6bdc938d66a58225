package com.elbebex.sdk.upgrade.util;

import com.elbebex.sdk.upgrade.model.UpgradeResponse;

/**
 * Gets the server's answer to a check; response is null when the check failed.
 */
public interface UpgradeCallback {
    void onCheckResult(UpgradeResponse response);
}
