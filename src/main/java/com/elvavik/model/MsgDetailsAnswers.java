package com.elvavik.model;

public class MsgDetailsAnswers {
}
