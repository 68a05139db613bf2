/*
 * Holds shared app settings: a temp image path built from a fixed cache folder and the image
 * extension, a file URI prefix, and timeout values. Uploads get 120 where ordinary calls get 30.
 */
package com.peltemex.xishiguanjia;

public final class AppConstants {
  public static String imageExtension = ".jpg";
  public static final String tempImagePath = "/xishiguanjia/cache/xishiguanjia_temp" + imageExtension;
  public static String fileUriPrefix = "file://";
  public static final Integer connectTimeout = 30;
  public static final Integer readTimeout = 30;
  public static final Integer writeTimeout = 30;
  public static final Integer uploadConnectTimeout = 120;
  public static final Integer uploadReadTimeout = 120;
  public static final Integer uploadWriteTimeout = 120;
}
