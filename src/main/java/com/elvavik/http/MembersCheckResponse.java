package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

import org.json.JSONObject;

public class MembersCheckResponse extends FreshResponse {

    private boolean danger;
    private int provinceId;
    private int cityId;
    private String address;

    @Override
    public void parse(JSONObject json) {
        danger = json.optBoolean("danger");
        provinceId = json.optInt("province_id");
        cityId = json.optInt("city_id");
        address = json.optString("address");
    }

    public boolean isDanger() {
        return danger;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getAddress() {
        return address;
    }
}
