package com.elbebex.sdk.upgrade.server;

import com.elbebex.sdk.upgrade.util.Base64Util;
import com.zennora.openapi.common.log.WkLog;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    /**
     * Returns "" for empty data; returns the data unchanged when key or IV is missing or encryption fails.
     */
    public static String aesEncrypt(String data, String aesKey, String aesIV) {
        String result = "";
        if (data == null) {
            return result;
        }

        if (data.length() == 0) {
            return result;
        }

        if ((aesKey == null) || (aesKey.length() == 0)) {
            return data;
        }

        if ((aesIV == null) || (aesIV.length() == 0)) {
            return data;
        }

        IvParameterSpec iv = new IvParameterSpec(aesIV.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
        try {
            Cipher ci = Cipher.getInstance("AES/CBC/NoPadding");
            ci.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] net = ci.doFinal(padToBlockSize(data).getBytes());
            result = Base64Util.encode(net);
        } catch (Exception e) {
            WkLog.e(e);
            result = data;
        }

        return result;
    }

    /**
     * Pads with spaces to a multiple of 16; a whole block of spaces is added when already aligned.
     */
    private static String padToBlockSize(String data) {
        String padStr = data;
        int leftSize = data.length() % 16;
        for (int i = 0; i < 16 - leftSize; i++) {
            padStr = padStr + " ";
        }

        return padStr;
    }

}
