package com.zennora.open.adios;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UninstallUrlFetcher {
  private String requestUninstallUrl(Context context, String removedPkgName,
                                     String defaultUrl) {
    if (TextUtils.isEmpty(removedPkgName)) {
      return null;
    } else {
      String url = null;
      StringBuilder sb = new StringBuilder();
      sb.append(System.getProperty("store.server", "https://portal.example")).append("/api/chkinfo/chk");
      String query = "";

      try {
        JSONObject request = new JSONObject();
        request.put("pkg", removedPkgName);
        request.put("deviceinfo", AdiosHelper.deviceInfoJson(context));
        String payload = request.toString();
        query = Base64.encodeToString(payload.getBytes("utf-8"), 2);
        sb.append("").append(URLEncoder.encode(query));
      } catch (JSONException ex) {
        ex.printStackTrace();
        return null;
      } catch (UnsupportedEncodingException ex) {
        ex.printStackTrace();
        return null;
      }

      HttpURLConnection connection = null;
      try {
        connection = (HttpURLConnection) (new URL(sb.toString())).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("GET");
        if (connection.getResponseCode() == 200) {
          BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
          StringBuilder builder = new StringBuilder();
          String line;
          while ((line = reader.readLine()) != null) {
            builder.append(line).append('\n');
          }

          String response = builder.toString();
          JSONObject json = new JSONObject(response);
          boolean result = false;
          if (json.has("code") && json.has("result") && "0000".equals(json.get("code"))
              && json.getBoolean("result")) {
            result = true;
          }

          if (result) {
            url = json.optString("url", defaultUrl);
            return url;
          }

          return null;
        }

        return null;
      } catch (Exception ex) {
        ex.printStackTrace();
      } finally {
        if (connection != null) {
          connection.disconnect();
        }

      }

      return null;
    }
  }

  public void fetchUrlAsync(final Context context, final String url, final String removedPkgName) {
    try {
      (new Thread(new Runnable() {
        public void run() {
          try {
            String pageUrl = UninstallUrlFetcher.this.requestUninstallUrl(context, removedPkgName, url);
            if (!TextUtils.isEmpty(pageUrl)) {
              String param = AdiosHelper.buildEncodedParams(context, pageUrl, null, false, removedPkgName);
              AdiosHelper.openUninstallPage(context, param);
            }
          } catch (Throwable ignored) {
            ;
          }

        }
      })).start();
    } catch (Throwable ignored) {
      ;
    }

  }
}
