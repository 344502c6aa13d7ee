package com.elvavik.model;

import com.elvavik.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A model read from a JSON object one key at a time.
 */
public abstract class BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hands each key of json to initParamWithJsonAndKey; a null json leaves the defaults. A key
     * that fails is logged and skipped.
     */
    public void initWithJson(JSONObject json) {
        if (json == null) return;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                initParamWithJsonAndKey(json, key);
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "initWithJson :: " + key + ": " + e);
            }
        }
    }

    public abstract void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException;
}
