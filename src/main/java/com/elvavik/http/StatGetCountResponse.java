package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

import org.json.JSONObject;

public class StatGetCountResponse extends FreshResponse {

    private int count;

    @Override
    public void parse(JSONObject json) {
        count = json.optInt("count");
    }

    public int getCount() {
        return count;
    }
}
