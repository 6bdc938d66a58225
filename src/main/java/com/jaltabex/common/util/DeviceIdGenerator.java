/*
 * Builds a device id by concatenating ANDROID_ID, IMEI, Wi-Fi MAC and serial, hashing the result
 * with MD5 and cutting the hex to a requested length (23 by default). The first non-empty result
 * is kept in a static field and returned on every later call.
 */
package com.jaltabex.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdGenerator {

    /**
     * Once set, this value is returned for later calls no matter which length they pass.
     */
    private static String cachedId;

    /**
     * 获取设备唯一 id, 默认使用 android-id, imei, WiFi Mac, Serial 组合
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context, int... idLengthSize) {
        if (TextUtils.isEmpty(cachedId)) {
            String idOrigin = AppInfoUtils.getAndroidId(context) +
                    AppInfoUtils.getPhoneImei(context) + AppInfoUtils.getWifiMac(context)
                    + AppInfoUtils.getSerial();
            int legalLength = 0;
            // No length argument gives 23. A negative first argument leaves the length at 0, which
            // produces "", so nothing is cached and the next call computes again.
            if (null == idLengthSize || idLengthSize.length <= 0) {
                legalLength = 23;
            } else if (idLengthSize[0] >= 0) {
                legalLength = idLengthSize[0];
            }
            cachedId = hashTruncated(idOrigin, legalLength);
        }
        return cachedId;
    }


    /**
     * 截取MD5
     *
     * @param id   原始数据
     * @param size 指定Hash截取长度
     * @return 指定长度Hash
     */
    private static String hashTruncated(String id, int size) {
        //区域计数两倍由于十六进制转换会使长度增加一倍
        String hex = "";
        if (size <= 0)
            return hex;
        // Hex doubles the length, so half the requested characters are needed, rounded up. For
        // example, size 23 uses 12 bytes, giving 24 hex characters that are then cut to 23.
        int hashLen = (size + 1) / 2;
        byte[] md5Id = new byte[hashLen];
        byte[] md5 = toMd5Bytes(id);
        if (hashLen <= md5.length) {
            // The last hashLen bytes of the 16-byte digest are used, not the first ones.
            System.arraycopy(md5, md5.length - hashLen, md5Id, 0, hashLen);
        } else {
            // For sizes above 32 the whole digest is copied and the rest of the bytes stay zero.
            // For example, size 40 uses 20 bytes, and the hex ends in eight zeros.
            System.arraycopy(md5, 0, md5Id, 0, md5.length);
            for (int i = 0; i < (hashLen - md5.length); i++)
                md5Id[md5.length + i] = 0;
        }

        //区域计数两倍由于十六进制转换会使长度增加一倍
        hex = StringUtils.bytesToHex(md5Id).substring(0, size);
        return hex;
    }

    /**
     * 转换为MD5字节码
     *
     * @param s 原始字符串
     * @return 经过MD5转化后的字节码，失败时返回null
     */
    private static byte[] toMd5Bytes(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            digest.update(s.getBytes());
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

}
