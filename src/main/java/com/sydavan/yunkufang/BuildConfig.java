package com.sydavan.yunkufang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.sydavan.yunkufang";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "2.3.4";
  // Field from build type: release
  public static final String BASE_URL = "https://api.shop.example";
  // Field from build type: release
  public static final String BASE_H5URLLINE = "https://m.shop.example/";
  // Field from build type: release
  public static final String BASE_H5URL = "https://m.shop.example";
  // Field from build type: release
  public static final String MARKET_URL = "https://api-market.shop.example";
  // Field from build type: release
  public static final String FORUM_URL = "https://api-forum.shop.example";
  // Field from build type: release
  public static final String INNOVATE_URL = "https://api-innovate.shop.example";
}
