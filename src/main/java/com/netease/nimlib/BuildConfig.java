package com.netease.nimlib;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.nimlib";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100930;
  public static final String VERSION_NAME = "10.9.30";
  public static final String GIT_REVISION = "eb748f18da";
  public static final String GIT_COUNT = "16308";
  public static final String VERSION = "null";
}
