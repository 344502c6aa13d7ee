package com.elvavik.model;

import org.json.JSONObject;

import java.io.Serializable;

public class RelationshipProposal implements Serializable {

    private static final long serialVersionUID = 1L;

    public RelationshipProposal(JSONObject json) {
    }
}
