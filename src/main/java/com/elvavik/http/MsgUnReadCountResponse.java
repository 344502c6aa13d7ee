package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

import org.json.JSONObject;

public class MsgUnReadCountResponse extends FreshResponse {

    private int receivedMsgToday;

    @Override
    public void parse(JSONObject json) {
        receivedMsgToday = json.optInt("received_msg_today");
    }

    public int getReceivedMsgToday() {
        return receivedMsgToday;
    }
}
