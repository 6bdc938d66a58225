/*
 * Plain holder for rating input, with public mutable fields and each score preset to 5.
 */
package com.jaltabex.store_chart.http.model;

import org.json.JSONArray;

public class AddRateRequest {
    public String accessToken;
    public String tid;
    public JSONArray rate_data;
    public String anony;
    public int tally_score = 5;
    public int attitude_score = 5;
    public int delivery_speed_score = 5;
}
