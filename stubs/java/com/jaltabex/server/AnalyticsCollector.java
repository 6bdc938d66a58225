package com.jaltabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the analytics collector the data SDK (com.zennora.data.open) uploads to: the paths
 * /dc/fa.scmd, /dc/fa.sec and /dc/fcompb.pgs. It reads the SDK's packets, keeps the events they
 * carry so a test can read them back, and answers in the form the SDK parses.
 *
 * <p>A packet is: byte 0, int32 length, ReportInfo protobuf in clear (1 appId, 2 dhid, 5 verCode,
 * 6 chanId, 7 lang, 8 imei), then AES/CBC/NoPadding (zero-padded) of gzip of: byte count (the
 * AppInfo header counts as one), int32 length, AppInfo protobuf (5 appId, 10 dhid, 6 chanId, 15
 * mapSP …), then per entry int32 bizid, int32 length and a PidProto request (1 dcType, 2 msg: the
 * events as a JSON array). The answer is int32 0, byte zf, byte cf and AES of: byte count, then
 * per entry int32 bizid, int32 length and a RequestProto response (1 code "0", 2 msg); any other
 * int32 is an error followed by one RequestProto response. The keys are the ones the app's native
 * stand-in hands out: SdkKeys ("appId|aesKey|aesIv|md5Key").
 */
public class AnalyticsCollector {

    private static final Map<StoreServer, AnalyticsCollector> COLLECTORS = new ConcurrentHashMap<>();

    /** AppInfo field numbers of the device values the collector keeps with each event. */
    private static final int APP_ID = 5;
    private static final int DHID = 10;
    private static final int CHANNEL = 6;
    private static final int MAP_SP = 15;

    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<JsonObject>());

    public static AnalyticsCollector register(StoreServer server) {
        final AnalyticsCollector collector = new AnalyticsCollector();
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                collector.upload(exchange);
            }
        };
        for (String path : new String[]{"/dc/fa.scmd", "/dc/fa.sec", "/dc/fcompb.pgs"}) {
            server.handle(path, handler);
        }
        COLLECTORS.put(server, collector);
        return collector;
    }

    /** The collector registered on a started server. */
    public static AnalyticsCollector of(StoreServer server) {
        return COLLECTORS.get(server);
    }

    /**
     * Every event received so far, in arrival order: the SDK's event JSON (funId, ext, cts, seq,
     * sid …) plus appId, dhid, channel, bizid and dcType of the packet that carried it.
     */
    public List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** A packet the collector refuses: answered with this code and message. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StoreServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        byte[] body = StoreServer.readBody(exchange);
        byte[] answer;
        try {
            String[] keys = keys();
            answer = accept(body, keys);
        } catch (Refused e) {
            answer = refusal(e.code, e.getMessage());
        }
        StoreServer.send(exchange, 200, "application/octet-stream", answer);
    }

    private static String[] keys() throws Refused {
        String[] keys = SdkKeys.get();
        if (keys.length != 4) {
            throw new Refused(3, "no keys set in " + SdkKeys.PROPERTY);
        }
        return keys;
    }

    /** Reads one packet, keeps its events and builds the success answer. */
    private byte[] accept(byte[] body, String[] keys) throws Refused, IOException {
        DataInputStream packet = new DataInputStream(new ByteArrayInputStream(body));
        if (body.length < 5 || packet.readByte() != 0) {
            throw new Refused(1, "bad packet");
        }
        Map<Integer, Object> report = fields(readBlock(packet));
        if (!keys[0].equals(report.get(1))) {
            throw new Refused(2, "unknown app " + report.get(1));
        }
        byte[] cipher = new byte[packet.available()];
        packet.readFully(cipher);
        DataInputStream plain = new DataInputStream(new ByteArrayInputStream(gunzip(aes(Cipher.DECRYPT_MODE, cipher, keys))));
        int count = plain.readUnsignedByte();
        Map<Integer, Object> device = fields(readBlock(plain));
        if (!keys[0].equals(device.get(APP_ID))) {
            throw new Refused(2, "unknown app " + device.get(APP_ID));
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(content);
        out.writeByte(count - 1);
        List<JsonObject> received = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            int bizid = plain.readInt();
            Map<Integer, Object> request = fields(readBlock(plain));
            for (JsonElement element : parseEvents((String) request.get(2))) {
                JsonObject event = element.getAsJsonObject();
                event.addProperty("appId", (String) device.get(APP_ID));
                event.addProperty("dhid", (String) device.get(DHID));
                event.addProperty("channel", (String) device.get(CHANNEL));
                event.addProperty("mapSP", (String) device.get(MAP_SP));
                event.addProperty("bizid", bizid);
                event.addProperty("dcType", (String) request.get(1));
                received.add(event);
            }
            out.writeInt(bizid);
            byte[] response = response("0", "ok");
            out.writeInt(response.length);
            out.write(response);
        }
        events.addAll(received);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        DataOutputStream head = new DataOutputStream(answer);
        head.writeInt(0);
        head.writeByte(0);
        head.writeByte(0);
        head.write(aes(Cipher.ENCRYPT_MODE, content.toByteArray(), keys));
        return answer.toByteArray();
    }

    private static JsonArray parseEvents(String msg) throws Refused {
        try {
            return JsonParser.parseString(msg).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refused(4, "msg is not a JSON array of events");
        }
    }

    private static byte[] refusal(int code, String message) throws IOException {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(answer);
        out.writeInt(code);
        out.write(response(String.valueOf(code), message));
        return answer.toByteArray();
    }

    private static byte[] readBlock(DataInputStream in) throws Refused, IOException {
        int length = in.readInt();
        if (length < 0 || length > in.available()) {
            throw new Refused(1, "bad length " + length);
        }
        byte[] block = new byte[length];
        in.readFully(block);
        return block;
    }

    /** A protobuf message as field number → String (length-delimited) or Long (varint). */
    static Map<Integer, Object> fields(byte[] message) throws Refused {
        Map<Integer, Object> fields = new HashMap<>();
        try {
            CodedInputStream in = CodedInputStream.newInstance(message);
            for (int tag; (tag = in.readTag()) != 0; ) {
                int number = WireFormat.getTagFieldNumber(tag);
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        fields.put(number, in.readStringRequireUtf8());
                        break;
                    case WireFormat.WIRETYPE_VARINT:
                        fields.put(number, in.readInt64());
                        break;
                    default:
                        in.skipField(tag);
                }
            }
        } catch (IOException e) {
            throw new Refused(1, "bad protobuf");
        }
        return fields;
    }

    private static byte[] response(String code, String msg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, code);
        out.writeString(2, msg);
        out.flush();
        return bytes.toByteArray();
    }

    /** AES/CBC/NoPadding with the key and IV as their string bytes; zero-pads what it encrypts. */
    private static byte[] aes(int mode, byte[] data, String[] keys) throws Refused {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(keys[1].getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(keys[2].getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE && data.length % 16 != 0) {
                data = Arrays.copyOf(data, (data.length / 16 + 1) * 16);
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new Refused(3, "cannot decrypt: " + e.getMessage());
        }
    }

    /** Gunzips one member; the zero padding after it is left unread. */
    private static byte[] gunzip(byte[] data) throws Refused {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new Refused(3, "cannot gunzip: " + e.getMessage());
        }
    }
}
