/*
 * Computes MD5 digests as hex. sign hashes a parameter map plus a key to make a request signature,
 * and getFileMd5 hashes a file read in 8 KB chunks. Both log failures through WkLog: sign then
 * returns an empty string, getFileMd5 returns null.
 */
package com.elbebex.sdk.upgrade.util;

import com.zennora.openapi.common.log.WkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

public final class Md5Util2 {

    /**
     * The request's signature: the values in the order of their keys, then md5Key, as MD5 hex.
     */
    public static String sign(Map params, String md5Key) {
        Object[] keys = params.keySet().toArray();
        // Keys are sorted by natural order, so they must be mutually Comparable (e.g. all
        // Strings), or sort throws.
        Arrays.sort(keys);
        StringBuilder text = new StringBuilder();
        for (Object key : keys) {
            // Only the values are joined, with no separators, and a null value appends "null".
            // {b=2, a=1} with key k hashes "12k".
            text.append(params.get(key));
        }
        text.append(md5Key);
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8")));
        } catch (Exception e) {
            WkLog.e(e);
            return "";
        }
    }

    /**
     * The file's MD5 as hex, or null when it can't be read.
     */
    public static String getFileMd5(File file) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    md5.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return hex(md5.digest());
        } catch (Exception e) {
            WkLog.e(e);
            return null;
        }
    }

    private static String hex(byte[] digest) {
        // The BigInteger is built with signum 1, so it is positive. %032x pads with leading zeros,
        // so a digest that starts with zero bytes still gives 32 characters.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
