package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;
import com.elvavik.model.Member;

import org.json.JSONObject;

public class GetMemberInfoResponse extends FreshResponse {

    private Member member;

    @Override
    public void parse(JSONObject json) {
        JSONObject memberJson = json.optJSONObject("member");
        member = memberJson == null ? null : new Member(memberJson);
    }

    public Member getMember() {
        return member;
    }
}
