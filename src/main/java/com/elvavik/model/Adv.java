package com.elvavik.model;

/**
 * An ad; Gson reads and writes its fields under these names.
 */
public class Adv {
    public String id;
    public String adv_type;
    public String package_name;
    public String width_height_ratio;
}
