package com.jaltabex.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the upgrade SDK's server (api-open.sdkhost.example, asked by CheckUpgradeTask).
 * POST /command/sec.do takes the signed form (appId, pid, ed, et, st, ts, sign): it opens ed
 * (Base64 of AES-128/CBC/NoPadding over the URL-encoded request JSON, padded with spaces) with
 * the shared keys (SdkKeys), checks sign (MD5 hex of the values in key order, then the MD5 key)
 * and compares the request's version with the release it holds: a newer release is offered with
 * its texts, strategy style, apk url, size and MD5 (retCd "0"); otherwise the answer has no url.
 * A form it can't open answers retCd "-1", a wrong sign "-2". GET /upgrade/&lt;file&gt; serves the
 * release's apk (Range requests too). It holds no release until publish() is called.
 */
public class UpgradeService {

    private static final Map<StoreServer, UpgradeService> SERVICES = Collections.synchronizedMap(new WeakHashMap<StoreServer, UpgradeService>());

    private final StoreServer server;
    private volatile Release release;
    private int seq;

    private static final class Release {
        int versionCode;
        String versionName;
        int style;
        String title;
        String body;
        String fileName;
        byte[] apk;
        String md5;
        int seq;
    }

    private UpgradeService(StoreServer server) {
        this.server = server;
    }

    public static UpgradeService register(StoreServer server) {
        final UpgradeService service = new UpgradeService(server);
        server.handle("/command/sec.do", exchange -> service.check(exchange));
        server.handle("/upgrade/", exchange -> service.apk(exchange));
        SERVICES.put(server, service);
        return service;
    }

    public static UpgradeService of(StoreServer server) {
        return SERVICES.get(server);
    }

    /**
     * Holds a new release of the app: its version, the strategy style (type bits 0-2, alert mode
     * bits 3-5, download mode bits 6-8), the alert's title and text, and an apk built for it.
     */
    public synchronized void publish(String packageName, int versionCode, String versionName, int style,
                                     String title, String body) throws IOException {
        Release next = new Release();
        next.versionCode = versionCode;
        next.versionName = versionName;
        next.style = style;
        next.title = title;
        next.body = body;
        next.fileName = packageName + "-" + versionCode + ".apk";
        next.apk = ApkFile.build(packageName, versionCode, versionName);
        next.md5 = md5(next.apk);
        next.seq = ++seq;
        release = next;
    }

    private void check(HttpExchange exchange) throws IOException {
        Map<String, String> form = StoreServer.parse(new String(StoreServer.readBody(exchange), StandardCharsets.UTF_8));
        StoreServer.send(exchange, 200, "application/json", answer(form).toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(Map<String, String> form) {
        String[] keys = SdkKeys.get();
        JsonObject request;
        int version;
        try {
            if (!keys[0].equals(form.get("appId"))) {
                throw new IllegalArgumentException("unknown appId " + form.get("appId"));
            }
            request = StoreServer.GSON.fromJson(open(form.get("ed"), keys[1], keys[2]), JsonObject.class);
            version = Integer.parseInt(request.get("version").getAsString());
        } catch (Exception e) {
            return error("-1", "bad request: " + e);
        }
        if (!sign(form, keys[3]).equalsIgnoreCase(form.get("sign"))) {
            return error("-2", "bad sign");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("retCd", "0");
        answer.addProperty("checkPoint", request.has("checkPoint") ? request.get("checkPoint").getAsString() : "");
        Release offer = release;
        if (offer == null || offer.versionCode <= version) {
            answer.addProperty("retMsg", "no newer version");
            return answer;
        }
        answer.addProperty("retMsg", "");
        answer.addProperty("upgradeTitle", offer.title);
        answer.addProperty("upgradeBody", offer.body);
        answer.addProperty("confirmTitle", "");
        answer.addProperty("cancelTitle", "");
        answer.addProperty("style", offer.style);
        answer.addProperty("processStyle", 0);
        answer.addProperty("url", server.url() + "/upgrade/" + offer.fileName);
        answer.addProperty("md5", offer.md5);
        answer.addProperty("size", offer.apk.length);
        answer.addProperty("seq", offer.seq);
        answer.addProperty("versionCode", offer.versionCode);
        answer.addProperty("versionName", offer.versionName);
        return answer;
    }

    private void apk(HttpExchange exchange) throws IOException {
        Release offer = release;
        String name = exchange.getRequestURI().getPath().substring("/upgrade/".length());
        if (offer == null || !offer.fileName.equals(name)) {
            StoreServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= offer.apk.length) {
            StoreServer.send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (offer.apk.length - 1) + "/" + offer.apk.length);
        }
        StoreServer.send(exchange, range != null ? 206 : 200, "application/vnd.android.package-archive",
                Arrays.copyOfRange(offer.apk, from, offer.apk.length));
    }

    private static String open(String ed, String aesKey, String aesIv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8)));
        String padded = new String(cipher.doFinal(Base64.getDecoder().decode(ed)), StandardCharsets.UTF_8);
        return URLDecoder.decode(padded.replaceAll(" +$", ""), "UTF-8");
    }

    private static String sign(Map<String, String> form, String md5Key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
            if (!field.getKey().equals("sign")) {
                text.append(field.getValue());
            }
        }
        return md5(text.append(md5Key).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCd", code);
        answer.addProperty("retMsg", msg);
        return answer;
    }
}
