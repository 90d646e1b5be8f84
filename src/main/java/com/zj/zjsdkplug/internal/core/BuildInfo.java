/*
 * Holds compile-time constants for a release build: debug off, the package name and a version
 * code.
 */
package com.zj.zjsdkplug.internal.core;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.zj.zjsdkplug";
    public static final int VERSION_CODE = 2041302;
}
