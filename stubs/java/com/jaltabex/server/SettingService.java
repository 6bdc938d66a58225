package com.jaltabex.server;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's app settings (stand-in, in memory): common.getsetting answers the setting
 * its settingname names, under that name: "im" and "privacy" as {is_turn_on}, and
 * "after_sale_service" as the list of contact kinds with their numbers. A test may change a
 * setting through {@link #put}.
 */
public class SettingService {

    public static final int NO_SUCH_SETTING = 20001;

    private static final Map<StoreServer, SettingService> SERVICES = new ConcurrentHashMap<>();

    private final Map<String, Object> settings = new ConcurrentHashMap<>();

    public static SettingService register(StoreServer server) {
        final SettingService service = new SettingService();
        service.put("im", switchedOn(true));
        service.put("privacy", switchedOn(true));
        service.put("after_sale_service", Arrays.asList(contact("电话", "400-000-0000"), contact("微信", "store_service")));
        server.method("common.getsetting", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return service.get(params.get("settingname"));
            }
        });
        SERVICES.put(server, service);
        return service;
    }

    public static SettingService of(StoreServer server) {
        return SERVICES.get(server);
    }

    public void put(String name, Object value) {
        settings.put(name, value);
    }

    Map<String, Object> get(String name) throws StoreServer.ApiError {
        Object value = name == null ? null : settings.get(name);
        if (value == null) {
            throw new StoreServer.ApiError(NO_SUCH_SETTING, "no setting " + name);
        }
        return Collections.singletonMap(name, value);
    }

    public static Map<String, Object> switchedOn(boolean on) {
        return Collections.<String, Object>singletonMap("is_turn_on", on);
    }

    private static Map<String, Object> contact(String type, String... numbers) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("type", type);
        contact.put("no", Arrays.asList(numbers));
        return contact;
    }
}
