package com.elvavik.http.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.volley.VoRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the API server that the manifest meta-data MI_API_SERVER names, through the
 * app's Volley queue. Replies come back on the main thread.
 */
public class VoNetCenter {

    private static final String TAG = VoNetCenter.class.getSimpleName();

    /**
     * A successful response goes to StatUtil.statKeyResponse first, then to the listener, which
     * may be null. A failure gives the listener a response of the request's kind with a failure
     * result.
     */
    public static void doRequest(final Context context, final FreshRequest request, final VoListener listener) {
        String url = MiscUtils.getMetaValue(context, "MI_API_SERVER") + request.getPath();
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String reply) {
                FreshResponse response = request.newResponse(VoListener.ResultType.SUCCESS);
                try {
                    response.parse(new JSONObject(reply));
                } catch (JSONException e) {
                    Logger.e(TAG, "doRequest :: bad reply to " + request.getPath() + ": " + e);
                    finish(listener, request.newResponse(VoListener.ResultType.SERVER_ERROR));
                    return;
                }
                try {
                    StatUtil.statKeyResponse(context, response);
                } catch (Exception e) {
                    Logger.e(TAG, "statKeyResponse :: " + e);
                }
                finish(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e(TAG, "doRequest :: " + request.getPath() + ": " + error);
                finish(listener, request.newResponse(error.networkResponse == null
                        ? VoListener.ResultType.NETWORK_ERROR : VoListener.ResultType.SERVER_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
                    if (param.getValue() != null) params.put(param.getKey(), param.getValue().toString());
                }
                return params;
            }
        };
        VoRequestManager.getRequestQueue().add(volleyRequest);
    }

    private static void finish(VoListener listener, FreshResponse response) {
        if (listener != null) listener.onRequestFinished(response);
    }
}
