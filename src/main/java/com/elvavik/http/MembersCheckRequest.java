package com.elvavik.http;

import com.elvavik.http.volley.FreshRequest;

public class MembersCheckRequest extends FreshRequest {

    public MembersCheckRequest() {
        super("members/check", MembersCheckResponse.class);
    }

    /** The cell tower as "mcc,mnc,lac,cid", or "-1" when none is known. */
    public void setBs(String bs) {
        getParams().put("bs", bs);
    }

    public void setBsType(String bsType) {
        getParams().put("bs_type", bsType);
    }

    public void setMemberId(String memberId) {
        getParams().put("member_id", memberId);
    }
}
