/*
 * Serializes and parses JSON through one lazily built Gson. Its serializer writes whole-valued
 * Doubles as integers. The Safe variants catch every Throwable and return null or "" instead of
 * throwing, while fromJson lets syntax errors through.
 */
package com.jaltabex.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 基于 Gson 的 JSON 工具类
 */
public class JsonUtils {

    public static boolean enabled = true;

    private static volatile Gson gson = null;

    public static Gson getGson() {
        // There is no lock, so concurrent first calls may each build an instance; the last write
        // is kept.
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        // Malformed input throws JsonSyntaxException to the caller.
        return getGson().fromJson(json, classOfT);
    }

    /**
     * @deprecated use {@link #toJsonSafe(Object)} instead
     */
    @Deprecated
    public static String toJson(Object src) {
        return toJsonSafe(src);
    }

    /**
     * 序列化时将值为整数的 Double 按 Long 输出，例如 123456.0 输出为 123456
     *
     * @return
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                    @Override
                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                        // The double is compared with its truncated long. For example, 123456.0
                        // equals 123456 and is written as an integer, while 1.5 does not and stays
                        // fractional. NaN and values outside the long range fail the comparison
                        // and stay doubles.
                        if (src == src.longValue()) {
                            return new JsonPrimitive(src.longValue());
                        }
                        return new JsonPrimitive(src);
                    }
                }).create();
    }

    /**
     * @param json
     * @param classOfT
     * @param <T>
     * @return null if parsing failed
     */
    public static <T> T fromJsonSafe(String json, Class<T> classOfT) {
        T object = null;
        try {
            object = getGson().fromJson(json, classOfT);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return object;
    }

    /**
     * @param src
     * @return empty string if serializing failed
     */
    public static String toJsonSafe(Object src) {
        String json = "";
        try {
            json = getGson().toJson(src);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

}
