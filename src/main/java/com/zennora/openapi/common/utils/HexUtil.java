/*
 * Converts between bytes and hex text. Encoding writes two lower-case digits per byte, high nibble
 * first. Decoding accepts either case and throws IllegalArgumentException for an odd length or a
 * non-hex character.
 */
package com.zennora.openapi.common.utils;

/**
 * Bytes to and from hex text, two digits a byte.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0F after the shift drops the sign bits Java extends from a negative byte:
            // for (byte) 0xAB, which is -85, -85 >> 4 is -6, and -6 & 0x0F is 10, giving 'a'. The
            // next line gives 'b'.
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Upper- or lower-case digits; an odd length or another character throws.
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            // For "Ab", high is 10 and low is 11, so (10 << 4) | 11 is 171, which the cast stores
            // as -85.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
