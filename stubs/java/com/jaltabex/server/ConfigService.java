package com.jaltabex.server;

import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the remote-config server of the config SDK (config.example): GET /alps/fcompb.pgs
 * answers the values it holds, seeded from config.json, as a TaichiConfigResponseBean with one
 * Config (key, value) each.
 */
public class ConfigService {

    public static void register(StoreServer server) {
        final Map<String, String> values;
        try (Reader reader = new InputStreamReader(ConfigService.class.getResourceAsStream("config.json"), StandardCharsets.UTF_8)) {
            values = StoreServer.GSON.fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("config.json", e);
        }
        server.handle("/alps/fcompb.pgs", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                TaichiConfigResponseBean.Builder answer = TaichiConfigResponseBean.newBuilder().setAll(true);
                for (Map.Entry<String, String> value : values.entrySet()) {
                    answer.addConfigs(TaichiConfigResponseBean.Config.newBuilder().setKey(value.getKey()).setValue(value.getValue()));
                }
                StoreServer.send(exchange, 200, "application/x-protobuf", answer.build().toByteArray());
            }
        });
    }
}
