/*
 * Encrypts and decrypts with AES in CBC mode without cipher padding, so data is padded to 16-byte
 * blocks here first. encryptToHex pads a string with spaces and returns hex text, encrypt
 * zero-pads raw bytes, and decrypt returns the raw block output with any padding still attached.
 * Key and IV are the bytes of strings in the platform default charset, so they must come out at a
 * valid AES key length and at 16 bytes.
 */
package com.zennora.data.open;

import com.zennora.openapi.common.utils.HexUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * Null or empty input gives "". A missing key or IV gives the input back as is. An encryption
     * failure is logged and falls through to the final return of the unencrypted input.
     */
    public static String encryptToHex(String input, String key, String iv) {
        if (input != null && input.length() != 0) {
            if (key != null && key.length() != 0) {
                if (iv != null && iv.length() != 0) {
                    IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
                    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
                    try {
                        Cipher cp;
                        cp = Cipher.getInstance("AES/CBC/NoPadding");
                        cp.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

                        // Example: a 5-byte string gains 11 spaces to reach 16 bytes, which
                        // NoPadding requires. The ciphertext is hex-encoded so it can travel as
                        // text.
                        byte[] encrypted = cp.doFinal(padWithSpaces(input).getBytes());
                        return HexUtil.toHexString(encrypted);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                } else {
                    return input;
                }
            } else {
                return input;
            }
        } else {
            return "";
        }
        return input;
    }

    // zero-pads the data up to a multiple of the AES block size
    private static byte[] padToBlockSize(byte[] strByte) {
        byte[] newStrByte;
        int left = strByte.length % 16;
        if (left != 0) {
            newStrByte = new byte[16 * (strByte.length / 16 + 1)];
            System.arraycopy(strByte, 0, newStrByte, 0, strByte.length);
            return newStrByte;
        } else {
            return strByte;
        }
    }

    /**
     * Null or empty input, a missing key or IV, or a cipher failure all return the input
     * unchanged.
     */
    public static byte[] encrypt(byte[] input, String key, String iv) {
        if (input != null && input.length != 0) {
            if (key != null && key.length() != 0) {
                if (iv != null && iv.length() != 0) {
                    IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
                    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
                    try {
                        Cipher cp;
                        cp = Cipher.getInstance("AES/CBC/NoPadding");
                        cp.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

                        byte[] encrypted = cp.doFinal(padToBlockSize(input));
                        return encrypted;
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                } else {
                    return input;
                }
            } else {
                return input;
            }
        } else {
            return input;
        }
        return input;
    }

    private static String padWithSpaces(String input) {
        // Counts encoded bytes, not chars. When the length is already a multiple of 16, left is 0
        // and a full block of 16 spaces is still added, so 16 bytes become 32.
        int left = input.getBytes().length % 16;
        for (int i = 0; i < 16 - left; i++) {
            input += " ";
        }
        return input;
    }

    /**
     * Only the input is checked up front. A null key or IV, a length that is not a block multiple,
     * or any cipher error is logged and gives null.
     */
    public static byte[] decrypt(byte[] input, String key, String iv) {

        if (input == null || input.length == 0) {
            return null;
        }
        byte[] text = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cp;
            cp = Cipher.getInstance("AES/CBC/NoPadding");
            cp.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte decrypted[] = cp.doFinal(input);
            text = decrypted;
        } catch (Exception e) {
            Logger.e(e);
        }

        return text;
    }
}
