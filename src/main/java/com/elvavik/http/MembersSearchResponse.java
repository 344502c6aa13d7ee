package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MembersSearchResponse extends FreshResponse {

    private List<Member> members;

    @Override
    public void parse(JSONObject json) throws JSONException {
        members = RecommandVipsResponse.readMembers(json);
    }

    public List<Member> getMembers() {
        return members;
    }
}
