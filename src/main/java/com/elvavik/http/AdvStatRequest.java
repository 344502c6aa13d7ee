package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;
import com.elvavik.http.volley.FreshResponse;

public class AdvStatRequest extends FreshRequest {

    public AdvStatRequest(String advId, String userId, String action) {
        super("advs/stat", FreshResponse.class);
        getParams().put("adv_id", advId);
        getParams().put("user", userId);
        getParams().put("action", action);
    }
}
