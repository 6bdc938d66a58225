/*
 * Base64-encodes bytes as one line, with no line breaks added.
 */
package com.elbebex.sdk.upgrade.util;

import android.util.Base64;

public final class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
