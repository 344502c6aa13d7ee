package com.elvavik.model;

public class MsgImage {
}
