package com.jaltabex.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * Turns any string (a cache key, a file path) into a name DiskLruCache accepts: the lower-case
     * hex MD5 of its UTF-8 bytes.
     */
    public static class KeyHasher {

        public static String hash(String key) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
                return StringUtils.bytesToHex(digest).toLowerCase();
            } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
                return String.valueOf(key.hashCode());
            }
        }
    }
}
