package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RecommandVipsResponse extends FreshResponse {

    private List<Member> members;

    @Override
    public void parse(JSONObject json) throws JSONException {
        members = readMembers(json);
    }

    public List<Member> getMembers() {
        return members;
    }

    /** The members of the reply's "members" array. */
    static List<Member> readMembers(JSONObject json) throws JSONException {
        List<Member> members = new ArrayList<>();
        JSONArray array = json.getJSONArray("members");
        for (int i = 0; i < array.length(); i++) {
            members.add(new Member(array.getJSONObject(i)));
        }
        return members;
    }
}
