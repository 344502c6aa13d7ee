package com.elvavik.model;

import org.json.JSONObject;

import java.io.Serializable;

public class Infos implements Serializable {

    private static final long serialVersionUID = 1L;

    public Infos(JSONObject json) {
    }
}
