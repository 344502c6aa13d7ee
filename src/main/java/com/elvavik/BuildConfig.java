package com.elvavik;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.milian.fjky";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "附近快约_com.milian.fjky_market_QQ_v6.1.1_110";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "6.1.1";
}
