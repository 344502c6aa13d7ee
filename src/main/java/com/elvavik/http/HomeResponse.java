package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.HomeData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HomeResponse extends FreshResponse {

    private List<HomeData> homedates = new ArrayList<>();

    @Override
    public void parse(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("homedates");
        for (int i = 0; i < array.length(); i++) {
            homedates.add(new HomeData(array.getJSONObject(i)));
        }
    }

    public List<HomeData> getHomedates() {
        return homedates;
    }
}
