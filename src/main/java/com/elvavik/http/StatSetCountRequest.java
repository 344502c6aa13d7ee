package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;
import com.elvavik.http.volley.FreshResponse;

public class StatSetCountRequest extends FreshRequest {

    public StatSetCountRequest() {
        super("stat/count", FreshResponse.class);
    }

    /** One key, or several joined with ";": each is counted once more. */
    public void setKey(String key) {
        getParams().put("key", key);
    }
}
