package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;
import com.elvavik.http.volley.FreshResponse;

public class StatRequest extends FreshRequest {

    public StatRequest() {
        super("stat", FreshResponse.class);
    }
}
