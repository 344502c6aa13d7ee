package com.elvavik.model;

public class Location {
}
