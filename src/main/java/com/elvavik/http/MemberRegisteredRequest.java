package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class MemberRegisteredRequest extends FreshRequest {

    public MemberRegisteredRequest() {
        super("members/register", MemberRegisteredResponse.class);
    }

    public void setUnique_id(String unique_id) {
        getParams().put("unique_id", unique_id);
    }

    public void setPlatform(String platform) {
        getParams().put("platform", platform);
    }

    public void setApi_key(String api_key) {
        getParams().put("api_key", api_key);
    }
}
