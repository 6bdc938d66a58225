/*
 * Plain JUnit tests of the upload framing built by PacketCodec.buildPacket and of the answers
 * PidRequest.parseResponse accepts. Setup puts the shared test keys into WKCommon and fills the
 * parameter map the packet headers come from. The first test decodes a packet by hand: a zero
 * byte, a length-prefixed ReportInfo in clear, then an AES-CBC part that gunzips to an entry
 * count, the AppInfo header and each entry as a bizid with length-prefixed bytes. The helpers
 * build answers in the reverse layout, with hand-written protobuf responses carrying a code and a
 * message.
 */
package com.zennora.data.open;

import static com.zennora.data.open.WKDataTest.AES_IV;
import static com.zennora.data.open.WKDataTest.AES_KEY;
import static com.zennora.data.open.WKDataTest.APP_ID;
import static com.zennora.data.open.WKDataTest.MD5_KEY;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.zennora.openapi.common.WKCommon;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The upload packet the SDK frames (PacketCodec) and the answers it accepts (PidRequest). */
public class PacketTest {

    private final Map<String, String> params = new HashMap<>();

    @Before
    public void keys() {
        // No context is passed; only the keys and the channel are set.
        WKCommon.init(null, APP_ID, AES_KEY, AES_IV, MD5_KEY, "huawei");
        // Each remaining header field gets its own name plus -value, so it is told apart from the
        // others.
        for (String key : new String[]{"verCode", "chanId", "lang", "imei", "mac", "uhid", "capBssid", "capSsid", "ts"}) {
            params.put(key, key + "-value");
        }
        params.put("appId", APP_ID);
        params.put("dhid", "d0d1");
        // The same pid is passed to buildPacket; read back as an int bizid it is 500101, its
        // leading zeros gone.
        params.put("pid", "00500101");
        params.put("dcType", "005034");
        params.put("msg", "[]");
    }

    @Test
    public void packetHasTheReportInClearThenTheGzippedEntriesEncryptedWithTheKeys() throws Exception {
        byte[] content = {7, 8, 9};
        DataInputStream packet = new DataInputStream(new ByteArrayInputStream(PacketCodec.buildPacket("00500101", params, content)));

        assertEquals(0, packet.readByte());
        ReportProto.ReportInfo report = ReportProto.ReportInfo.newBuilder().build().getParserForType().parseFrom(block(packet));
        assertEquals(APP_ID, report.getAppId());
        assertEquals("d0d1", report.getDeviceId());
        byte[] cipher = new byte[packet.available()];
        packet.readFully(cipher);
        // The cipher uses no padding, so the encrypted part must be whole 16-byte AES blocks.
        assertEquals(0, cipher.length % 16);

        DataInputStream plain = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(aes(Cipher.DECRYPT_MODE, cipher))));
        assertEquals("the AppInfo header counts as an entry", 2, plain.readUnsignedByte());
        AppInfoProto.AppInfo info = AppInfoProto.AppInfo.newBuilder().build().getParserForType().parseFrom(block(plain));
        assertEquals(APP_ID, info.getAppId());
        assertEquals("d0d1", info.getField10());
        // The content entry: bizid 500101 from pid 00500101, then its three bytes with an int
        // length.
        assertEquals(500101, plain.readInt());
        assertArrayEquals(content, block(plain));
        // Nothing follows the last entry.
        assertEquals(-1, plain.read());
    }

    @Test
    public void answerSucceedsOnlyWhenEveryEntryReturnsZero() throws Exception {
        PidRequest request = new PidRequest("http://127.0.0.1/dc/fa.scmd", params);

        // Gzipped and plain answers both pass when each entry's code is "0".
        assertTrue(request.parseResponse(new HttpResponse(200, answer(true, "0", "0"))).success);
        assertTrue(request.parseResponse(new HttpResponse(200, answer(false, "0"))).success);

        RequestResult<String> oneFailed = request.parseResponse(new HttpResponse(200, answer(true, "0", "7")));
        assertFalse(oneFailed.success);
        // With codes 0 and 7 the second entry fails, and the message takes code 7 and msg m7 from
        // that entry's response.
        assertEquals("response return error[code=7,msg=m7]", oneFailed.errorMessage);

        ByteArrayOutputStream refused = new ByteArrayOutputStream();
        // This answer starts with 5 instead of 0 and is followed by a bare response with no flags
        // and no encryption; the error reports that response's code and msg.
        new DataOutputStream(refused).writeInt(5);
        refused.write(response("5", "bad app"));
        RequestResult<String> error = request.parseResponse(new HttpResponse(200, refused.toByteArray()));
        assertFalse(error.success);
        assertEquals("response code error[code=5,msg=bad app]", error.errorMessage);

        // Two bytes are too short for the leading int, and parseResponse is expected to report
        // failure rather than throw.
        assertFalse(request.parseResponse(new HttpResponse(200, new byte[]{0, 0})).success);
    }

    /** int32 0, zf, cf, then AES of: count, and per entry bizid, length and a response. */
    private static byte[] answer(boolean gzip, String... codes) throws Exception {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(content);
        // The count is written as one byte, so only up to 255 entries fit.
        out.writeByte(codes.length);
        for (String code : codes) {
            byte[] response = response(code, "m" + code);
            out.writeInt(500101);
            out.writeInt(response.length);
            out.write(response);
        }
        byte[] plain = content.toByteArray();
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
                zip.write(plain);
            }
            plain = zipped.toByteArray();
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        DataOutputStream head = new DataOutputStream(answer);
        head.writeInt(0);
        // The zf byte is 1 only when the content was gzipped; cf is always 0 here.
        head.writeByte(gzip ? 1 : 0);
        head.writeByte(0);
        // Zero-pads the content to a multiple of 16 for NoPadding: 37 bytes become (37 + 15) / 16
        // * 16 = 48.
        head.write(aes(Cipher.ENCRYPT_MODE, Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)));
        return answer.toByteArray();
    }

    private static byte[] response(String code, String msg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // A protobuf message written by hand: field 1 holds the code and field 2 the msg, both as
        // length-delimited strings.
        out.writeString(1, code);
        out.writeString(2, msg);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] block(DataInputStream in) throws IOException {
        // Each block starts with a big-endian int length, as DataInputStream reads it.
        byte[] block = new byte[in.readInt()];
        in.readFully(block);
        return block;
    }

    private static byte[] aes(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // Key and IV are the UTF-8 bytes of the 16-character test strings, so the key is 128 bits.
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(AES_IV.getBytes("UTF-8")));
        return cipher.doFinal(data);
    }
}
