/*
 * Passes upgrade checks to WKUpgrade; only this package can create one, as LsaioManager.init does.
 */
package com.jaltabex.lsaio;

import com.elbebex.sdk.upgrade.openapi.WKUpgrade;

public class UpgradeHelper {

    UpgradeHelper() {
    }

    public void checkUpgrade() {
        WKUpgrade.checkUpgrade();
    }
}
