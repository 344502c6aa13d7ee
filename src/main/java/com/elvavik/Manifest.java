package com.elvavik;

/**
 * Generated from the app manifest; the value is that permission's full declared name.
 */
public final class Manifest {
  public static final class permission {
    public static final String fjky = "getui.permission.GetuiService.com.milian.fjky";
  }
}
