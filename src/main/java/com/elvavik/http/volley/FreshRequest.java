package com.elvavik.http.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the API server: its path, its parameters, a tag that its response carries back,
 * and the kind of response it yields.
 */
public class FreshRequest {

    private final String path;
    private final Class<? extends FreshResponse> responseClass;
    private final Map<String, Object> params = new HashMap<>();
    private String tag;

    public FreshRequest(String path, Class<? extends FreshResponse> responseClass) {
        this.path = path;
        this.responseClass = responseClass;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    FreshResponse newResponse(VoListener.ResultType resultType) {
        try {
            FreshResponse response = responseClass.getDeclaredConstructor().newInstance();
            response.tag = tag;
            response.resultType = resultType;
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
