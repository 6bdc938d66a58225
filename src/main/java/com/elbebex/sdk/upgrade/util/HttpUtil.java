/*
 * Sends form data by POST and returns the whole text answer. encodeParams turns a map into a
 * URL-encoded body, and post sends that body as UTF-8, with a Host header if one is given. post
 * waits up to 15 seconds to connect and 15 seconds for each read. It returns the response body
 * decoded as UTF-8.
 */
package com.elbebex.sdk.upgrade.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpUtil {

    /**
     * Posts a form body and returns the answer's text. host, when not empty, is sent as the Host
     * header (for a request made to the host's fixed IP). Throws when the server can't be reached
     * or doesn't answer 200.
     */
    public static String post(String url, String body, String host) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (!TextUtils.isEmpty(host)) {
                conn.setRequestProperty("Host", host);
            }
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200 throws before the body is read, including other 2xx codes
            // such as 204.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read reports the end of the stream. The buffer grows to hold the whole
            // answer, so a large response is kept fully in memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs both on return and when an exception is thrown, so the connection is released
            // either way.
            conn.disconnect();
        }
    }

    /**
     * key=value pairs, URL-encoded and joined by '&'.
     */
    public static String encodeParams(Map params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        // Pairs follow the map's own iteration order, so a HashMap gives no fixed order of fields.
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            if (body.length() > 0) {
                body.append('&');
            }
            // Key and value are both encoded, and URLEncoder turns spaces into '+'. A null value
            // becomes an empty value, so {a=null, b="1 2"} gives a=&b=1+2.
            body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        return body.toString();
    }
}
