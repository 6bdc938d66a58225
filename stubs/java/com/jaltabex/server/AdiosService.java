package com.jaltabex.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the uninstall-feedback server (portal.example) of the Adios SDK:
 * GET /api/chkinfo/chk followed by the URL-encoded Base64 of {"pkg": removed package,
 * "deviceinfo": …}. It records the removed package and answers {"code":"0000","result":true,
 * "url": the feedback page for that package}; a request it can't read gets result false.
 */
public class AdiosService {

    private static final Map<StoreServer, AdiosService> SERVICES = new ConcurrentHashMap<>();

    private final List<String> removedPackages = Collections.synchronizedList(new ArrayList<String>());

    public static void register(final StoreServer server) {
        final AdiosService service = new AdiosService();
        final String path = "/api/chkinfo/chk";
        server.handle(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawPath().substring(path.length());
                JsonObject answer = new JsonObject();
                try {
                    String json = new String(Base64.getDecoder().decode(URLDecoder.decode(query, "UTF-8")), StandardCharsets.UTF_8);
                    String pkg = JsonParser.parseString(json).getAsJsonObject().get("pkg").getAsString();
                    service.removedPackages.add(pkg);
                    answer.addProperty("code", "0000");
                    answer.addProperty("result", true);
                    answer.addProperty("url", server.url() + "/uninstall/feedback?pkg=" + pkg + "&p=");
                } catch (RuntimeException e) {
                    answer.addProperty("code", "0001");
                    answer.addProperty("result", false);
                }
                StoreServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        SERVICES.put(server, service);
    }

    public static AdiosService of(StoreServer server) {
        return SERVICES.get(server);
    }

    public List<String> removedPackages() {
        return removedPackages;
    }
}
