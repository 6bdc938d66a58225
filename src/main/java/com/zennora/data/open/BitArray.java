/*
 * Holds a fixed-size set of bits packed into bytes, with the most significant bit first, and
 * converts it to and from hexadecimal and a binary string. Bit i lives in byte i / 8 at mask 1 <<
 * (7 - i % 8), so bit 0 is the top bit of the first byte, which matches the order that toHex and
 * toString print.
 */
package com.zennora.data.open;

public class BitArray {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private final byte[] bytes;

    public BitArray(int size) {
        // Rounds up to whole bytes: size 10 gives 1 + 1 = 2 bytes.
        bytes = new byte[size / 8 + (size % 8 == 0 ? 0 : 1)];
    }

    public BitArray(String hex) {
        final int len = hex.length();
        bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits becomes one byte, high nibble first, so "A5" yields 0xA5.
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
    }

    public String toHex() {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_DIGITS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public void set(int i, boolean val) {
        int index = i / 8;
        // Example: i = 9 gives byte 1 and bitPosition 6, which is mask 0x40.
        int bitPosition = 7 - i % 8;
        byte curByte = bytes[index];
        byte newByte;
        if (val) {
            newByte = (byte) (curByte | (1 << bitPosition));
        } else {
            newByte = (byte) (curByte & ~(1 << bitPosition));
        }
        bytes[index] = newByte;
    }

    @Override
    public String toString() {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff gives the unsigned value, and padding to 8 digits keeps leading
            // zeros, so 5 prints as 00000101.
            sb.append(
                    String.format("%8s", Integer.toBinaryString(b & 0xff)).replace(
                            ' ', '0'));
        }
        return sb.toString();
    }
}
