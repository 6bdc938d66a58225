/*
 * Reads telephony and locale details for analytics as strings. Every getter returns an empty
 * string instead of failing when the service, a permission or the data is missing. The cell
 * getters return values only for GSM cell locations and only when the location permission is
 * granted.
 */
package com.zennora.data.open;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.Locale;

public class TelephonyUtils {

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkOperator(Context context) {

        String operator = "";
        try {
            TelephonyManager tManager = getTelephonyManager(context);
            // Exceptions, including a missing telephony service, leave the result as "", and an
            // empty operator is normalised to "" as well.
            operator = tManager.getNetworkOperator();
            if (TextUtils.isEmpty(operator)) {
                operator = "";
            }

        } catch (Exception e) {
        }

        return operator;
    }

    /**
     * 取地址编号 LAC
     *
     */
    public static String getLac(Context context) {
        String lac = "";
        // Without the location permission, no cell lookup is attempted.
        if (!PermissionUtils.hasLocationPermission(context))
            return lac;
        try {
            TelephonyManager tm = getTelephonyManager(context);
            CellLocation cellLocation = tm.getCellLocation();
            if (null == cellLocation) {
                return lac;
            }

            // Cell locations of any other type leave the result empty.
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                lac = String.valueOf(gsmCellLocation.getLac());
            }
        } catch (Exception e) {
        }
        return lac;
    }

    /**
     * 取基站/扇区编号CID
     *
     */
    public static String getCid(Context context) {
        String cid = "";
        // Same permission gate as getLac; a non-GSM or missing location yields "".
        if (!PermissionUtils.hasLocationPermission(context))
            return cid;
        try {
            TelephonyManager tm = getTelephonyManager(context);
            CellLocation cellLocation = tm.getCellLocation();
            if (null == cellLocation) {
                return cid;
            }

            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                cid = String.valueOf(gsmCellLocation.getCid());
            }
        } catch (Exception e) {
        }
        return cid;
    }

    /**
     * Reduces the default locale to two codes: "zh" in any letter case gives "cn", an empty
     * language also gives "cn", and anything else, such as "fr", gives "en".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String result = locale.getLanguage();
        if (TextUtils.isEmpty(result)) {
            result = "cn";
        } else {
            if (result.equalsIgnoreCase("zh")) {
                result = "cn";
            } else {
                result = "en";
            }
        }
        return result;
    }
}
