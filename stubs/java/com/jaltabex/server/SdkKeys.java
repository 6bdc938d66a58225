package com.jaltabex.server;

import java.security.SecureRandom;

/**
 * Stand-in for the keys that the app's native libraries hand out (NativeUtils.des(): appId,
 * AES-128 key, AES IV, MD5 key). They come from the setting {@link #PROPERTY},
 * "appId|aesKey|aesIv|md5Key", which the native stand-ins and the server stand-ins share; when it
 * is unset, fresh local values are made and set. They are never real or guessed keys.
 */
public final class SdkKeys {

    public static final String PROPERTY = "store.sdk.keys";

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static synchronized String value() {
        String keys = System.getProperty(PROPERTY);
        if (keys == null) {
            keys = "local" + random(8) + "|" + random(16) + "|" + random(16) + "|" + random(16);
            System.setProperty(PROPERTY, keys);
        }
        return keys;
    }

    /** The four values: appId, aesKey, aesIv, md5Key. */
    public static String[] get() {
        return value().split("\\|");
    }

    private static String random(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return text.toString();
    }
}
