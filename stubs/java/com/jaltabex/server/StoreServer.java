package com.jaltabex.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app talks to: the store's API (GET or POST /topapi?method=...,
 * answered in the {errorcode, msg, data} envelope) and the SDKs' endpoints, each under its own
 * path. It runs on this machine on a free port with in-memory state. start() points the app at
 * it through the system property {@link #PROPERTY}, which each base URL reads; unset, the app's
 * hosts stay as written.
 */
public class StoreServer {

    public static final String PROPERTY = "store.server";

    /** One method of /topapi: takes the query and form parameters, returns the envelope's data. */
    public interface TopApiMethod {
        Object call(Map<String, String> params) throws ApiError;
    }

    /** An answer with a non-zero errorcode. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    /** The setting as it was before start(), put back by stop(). */
    private String previousUrl;
    private final Map<String, TopApiMethod> methods = new ConcurrentHashMap<>();

    private StoreServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/topapi", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                topApi(exchange);
            }
        });
    }

    /** Starts a server with every part registered and points the app at it. */
    public static StoreServer start() throws IOException {
        StoreServer server = new StoreServer();
        AnalyticsCollector.register(server);
        UpgradeService.register(server);
        PaymentService.register(server);
        AdiosService.register(server);
        ConfigService.register(server);
        AccountService.register(server);
        SettingService.register(server);
        GoodsService.register(server);
        GoodsPageService.register(server);
        MemberService.register(server);
        CustomerServiceIm.register(server);
        LogisticsService.register(server);
        CouponService.register(server);
        CartService.register(server);
        TradeService.register(server);
        FavoriteService.register(server);
        MemberRateService.register(server);
        ComplaintService.register(server);
        server.http.start();
        server.previousUrl = System.getProperty(PROPERTY);
        System.setProperty(PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (previousUrl == null) {
            System.clearProperty(PROPERTY);
        } else {
            System.setProperty(PROPERTY, previousUrl);
        }
        http.stop(0);
    }

    public void method(String name, TopApiMethod method) {
        methods.put(name, method);
    }

    public void handle(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    private void topApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readBody(exchange), StandardCharsets.UTF_8)));
        JsonObject envelope = new JsonObject();
        TopApiMethod method = methods.get(params.get("method"));
        try {
            if (method == null) {
                throw new ApiError(404, "unknown method " + params.get("method"));
            }
            Object data = method.call(params);
            envelope.addProperty("errorcode", 0);
            envelope.addProperty("msg", "");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("errorcode", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
