/*
 * Holds one Wi-Fi reading. Fields default to "" and 0, so an unfilled snapshot still serialises.
 * toJson writes the security level as a string and gives an empty object if a put fails.
 */
package com.zennora.data.open;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSnapshot {
    public String ssid = "";
    public String bssid = "";
    public int securityLevel = 0;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ssid", ssid);
            json.put("bssid", bssid);
            json.put("securityLevel", String.valueOf(securityLevel));
        } catch (JSONException e) {
            Logger.e(e);
            json = new JSONObject();
        }
        return json;
    }
}
