/*
 * Static entry point to the upgrade SDK. init stores the application context once and initialises
 * UpgradeCenter. Until init succeeds, every checkUpgrade and listener call throws
 * UnsupportedOperationException. The checkUpgrade overloads all lead to the three-argument form,
 * defaulting to check point "init" and force false. getUpgradeInfo has no init check and delegates
 * straight to UpgradeCenter.
 */
package com.elbebex.sdk.upgrade.openapi;

import android.content.Context;

import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.util.UpgradeStats;
import com.zennora.openapi.common.log.WkLog;

public class UpgradeApi {

    private static Context mContext;
    private static boolean isInit = false;

    /**
     * Returns the application context when there is one, otherwise the given context; a null input
     * returns null.
     */
    private static Context getBaseContext(Context context) {
        Context baseContext = context;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                baseContext = applicationContext;
            }
        }
        return baseContext;

    }

    public static void checkUpgrade() {
        checkUpgrade("init", false, false);
    }

    public static void checkUpgrade(String checkPoint) {
        checkUpgrade(checkPoint, false, false);
    }

    public static void checkUpgrade(String checkPoint, boolean isSilent) {
        checkUpgrade(checkPoint, false, isSilent);
    }

    public static void checkUpgrade(String checkPoint, boolean isForce, boolean isSilent) {
        if (!isInit) {
            throw new UnsupportedOperationException("please init first !!!");
        }

        // The stats event is sent only after the init check has passed, once for each requested
        // check.
        UpgradeStats.onEvent("upgrade_1001");
        UpgradeCenter.getInstance().checkUpgrade(checkPoint, isForce, isSilent);

    }

    public static void checkUpgrade(boolean isSilent) {
        checkUpgrade("init", false, isSilent);
    }

    public static UpgradeInfo getUpgradeInfo() {
        return getUpgradeInfo("init");
    }

    public static UpgradeInfo getUpgradeInfo(String checkPoint) {
        return UpgradeCenter.getUpgradeInfo(checkPoint);
    }

    /**
     * Once init has succeeded, later calls return true without reading the new context or info.
     * UpgradeCenter.init receives the original context rather than mContext. isInit is set before
     * that call, so an exception from it still leaves isInit true.
     */
    public static synchronized boolean init(Context context, AppRegInfo info) {
        if (!isInit) {
            mContext = getBaseContext(context);
            WkLog.d("mContext " + mContext);
            if (mContext == null) {
                WkLog.e("init failed because context is null");
                return false;
            } else {
                isInit = true;
                UpgradeCenter.init(context, info);
            }
        }
        return true;
    }

    public static synchronized void registUpgradeStateListener(UpgradeStateListener listener) {
        if (!isInit) {
            throw new UnsupportedOperationException("please init first !!!");
        }
        UpgradeCenter.setStateListener(listener);
    }

    public static synchronized void unRegistUpgradeStateListener() {
        if (!isInit) {
            throw new UnsupportedOperationException("please init first !!!");
        }
        // Clearing the listener means CheckUpgradeTask skips onCheckFinish and notifies only its
        // callback.
        UpgradeCenter.setStateListener((UpgradeStateListener) null);
    }

}
