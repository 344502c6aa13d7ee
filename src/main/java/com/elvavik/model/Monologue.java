package com.elvavik.model;

import org.json.JSONObject;

import java.io.Serializable;

public class Monologue implements Serializable {

    private static final long serialVersionUID = 1L;

    public Monologue(JSONObject json) {
    }
}
