package com.elvavik.http.volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the API server. Each kind of response reads its own fields in parse.
 */
public class FreshResponse {

    String tag;
    VoListener.ResultType resultType;

    public String getTag() {
        return tag;
    }

    public VoListener.ResultType getResultType() {
        return resultType;
    }

    public void parse(JSONObject json) throws JSONException {
    }
}
