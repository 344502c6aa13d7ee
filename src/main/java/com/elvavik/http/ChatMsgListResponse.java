package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.MsgDetailChat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ChatMsgListResponse extends FreshResponse {

    private List<MsgDetailChat> msgDetailChatList;

    /** Gson reads each message: MsgDetailChat's field names are its JSON keys. */
    @Override
    public void parse(JSONObject json) throws JSONException {
        msgDetailChatList = new Gson().fromJson(json.getJSONArray("msgs").toString(),
                new TypeToken<List<MsgDetailChat>>() {}.getType());
    }

    public List<MsgDetailChat> getMsgDetailChatList() {
        return msgDetailChatList;
    }
}
