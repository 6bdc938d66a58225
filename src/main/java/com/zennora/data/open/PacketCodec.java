/*
 * Builds the binary request packet the HTTP layer sends. Header values go into two protobuf
 * messages; the second one is framed together with each payload's numeric id and length. The
 * framed bytes are gzipped and AES-encrypted with the key and IV from WKCommon, and the first
 * protobuf is placed in front of them unencrypted. buildPacket is the entry point and runs these
 * steps in that order. intToBytes and bytesToInt supply the big-endian four-byte integers used by
 * every length and id field.
 */
package com.zennora.data.open;

import com.zennora.openapi.common.WKCommon;

import java.util.Map;

public class PacketCodec {
    /**
     * Writes the value big-endian, most significant byte first; 258 becomes {0, 0, 1, 2} and -1
     * becomes four 0xFF bytes.
     */
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)((value >> 24) & 0XFF);
        bytes[1] = (byte)((value >> 16) & 0XFF);
        bytes[2] = (byte)((value >> 8) & 0XFF);
        bytes[3] = (byte)((value) & 0XFF);
        return bytes;
    }

    /**
     * bizid must parse as an int or Integer.parseInt throws NumberFormatException; headers feeds
     * both protobufs, and keys absent from it are passed to the setters as null.
     */
    public static byte[] buildPacket(String bizid, Map<String, String> headers, byte[] contentBytes) {
        return encryptPacket(buildBaseInfo(headers), buildExtraInfo(headers), new String[] {bizid}, contentBytes);
    }

    /**
     * Layout is one zero byte, the four-byte length of baseInfo, baseInfo itself, then body with
     * no length prefix, so a reader finds where body starts from that length; a 10-byte baseInfo
     * and a 32-byte body give 1+4+10+32 = 47 bytes.
     */
    private static byte[] joinBytes(byte[] baseInfo, byte[] body) {
        byte[] buffer = new byte[1 + 4 + baseInfo.length + body.length];
        int pos = 0;

        buffer[pos++] = 0;
        byte[] buf = intToBytes(baseInfo.length);
        System.arraycopy(buf, 0, buffer, pos, buf.length);
        pos += buf.length;
        System.arraycopy(baseInfo, 0, buffer, pos, baseInfo.length);
        pos += baseInfo.length;
        System.arraycopy(body, 0, buffer, pos, body.length);

        return buffer;
    }

    /**
     * Order matters: framing comes before compression and compression before encryption, and only
     * extraInfo and the payloads are encrypted while baseInfo stays outside.
     */
    private static byte[] encryptPacket(byte[] baseInfo, byte[] extraInfo, String[] bizids, byte[]... body) {
        byte[] plainBuffer = buildPlainPacket(extraInfo, bizids, body);

        // If gzip throws, the error is logged and the uncompressed bytes are encrypted instead, so
        // packet building still completes.
        plainBuffer = tryDecompress(plainBuffer);

        byte[] encryptBuffer = AesCrypto.encrypt(plainBuffer, WKCommon.getInstance().getAesKey(), WKCommon.getInstance().getAesIv());

        return joinBytes(baseInfo, encryptBuffer);
    }

    /**
     * The first argument carries the extra-info protobuf here. Layout: a count byte, its four-byte
     * length and bytes, then for each payload a four-byte id, a four-byte length and the bytes.
     * The size is summed over contents while the write loop runs over bizids, so both arrays must
     * have the same length. One 10-byte prefix and one 6-byte payload give 1+4+10+8+6 = 29 bytes.
     */
    private static byte[] buildPlainPacket(byte[] baseInfo, String[] bizids, byte[][] contents) {
        // The count is one more than the number of payloads, so a single payload writes 2; the
        // cast keeps only the low byte.
        byte pidCount = (byte) (1 + contents.length);
        int packetSize = 0;
        packetSize += 1 + 4 + baseInfo.length;
        for (byte[] content : contents) {
            packetSize += 4 + 4;
            packetSize += content.length;
        }

        byte[] packetBody = new byte[packetSize];
        int pos = 0;
        packetBody[pos++] = pidCount;
        byte[] buf = intToBytes(baseInfo.length);
        System.arraycopy(buf, 0, packetBody, pos, buf.length);
        pos += buf.length;
        System.arraycopy(baseInfo, 0, packetBody, pos, baseInfo.length);
        pos += baseInfo.length;

        for (int i = 0; i < bizids.length; i++) {
            buf = intToBytes(Integer.parseInt(bizids[i]));
            System.arraycopy(buf, 0, packetBody, pos, buf.length);
            pos += buf.length;

            buf = intToBytes(contents[i].length);
            System.arraycopy(buf, 0, packetBody, pos, buf.length);
            pos += buf.length;

            System.arraycopy(contents[i], 0, packetBody, pos, contents[i].length);
            pos += contents[i].length;
        }

        return packetBody;
    }

    private static byte[] tryDecompress(byte[] contentBytes) {
        try {
            contentBytes = GzipUtils.gzipBytes(contentBytes);
        } catch (Exception e) {
            Logger.e(e);
        }
        return contentBytes;
    }

    /**
     * Reverse of intToBytes, reading only the first four bytes, so a shorter array throws
     * ArrayIndexOutOfBoundsException; the & 0xFF masks stop sign extension, so {0, 0, 1, 2} yields
     * 258.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        value = ((bytes[0] & 0xFF) << 24)
                | ((bytes[1] & 0xFF) << 16)
                | ((bytes[2] & 0xFF) << 8)
                | ((bytes[3] & 0xFF));
        return value;
    }

    /**
     * Copies header values into a ReportInfo message by fixed keys, with a zero sdk version and a
     * fixed manufacturer string; this message becomes the unencrypted prefix of the packet.
     */
    public static byte[] buildBaseInfo(Map<String, String> headers) {
        ReportProto.ReportInfo.Builder builder = ReportProto.ReportInfo.newBuilder();
        builder.setAppId(headers.get("appId"));
        builder.setDeviceId(headers.get("dhid"));
        builder.setWifiMac(headers.get("verCode"));
        builder.setSsid(headers.get("chanId"));
        builder.setBssid(headers.get("lang"));
        builder.setTimezone(headers.get("imei"));
        builder.setSdkVersion(0);
        builder.setManufacturer("a");
        return builder.build().toByteArray();
    }

    /**
     * Keys tested with containsKey are set only when present; all other fields are set
     * unconditionally, even when their key is missing.
     */
    public static byte[] buildExtraInfo(Map<String, String> headers) {
        AppInfoProto.AppInfo.Builder builder = AppInfoProto.AppInfo.newBuilder();
        builder.setAppId(headers.get("appId"));
        builder.setField1(headers.get("lang"));
        if (headers.containsKey("verName")) {
            builder.setField2(headers.get("verName"));
        }
        builder.setField4(headers.get("verCode"));
        builder.setField6(headers.get("chanId"));
        builder.setField7(headers.get("imei"));
        builder.setField8(headers.get("mac"));
        builder.setField10(headers.get("dhid"));
        builder.setField11(headers.get("uhid"));
        builder.setField12(headers.get("capBssid"));
        builder.setField13(headers.get("capSsid"));

        if (headers.containsKey("netModel")) {
            builder.setField14(headers.get("netModel"));
        }

        if (headers.containsKey("mapSP")) {
            builder.setField15(headers.get("mapSP"));
        }

        if (headers.containsKey("longi")) {
            builder.setField16(headers.get("longi"));
        }

        if (headers.containsKey("lati")) {
            builder.setField17(headers.get("lati"));
        }

        builder.setField18(headers.get("ts"));
        return builder.build().toByteArray();
    }
}
