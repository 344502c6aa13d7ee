package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member as the home list shows it.
 */
public class HomeData extends BaseObject {

    private static final long serialVersionUID = 1L;
    private String id;

    public HomeData(JSONObject json) {
        initWithJson(json);
    }

    public String getId() {
        return id;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
        if ("id".equals(key)) {
            id = json.optString(key);
        }
    }
}
