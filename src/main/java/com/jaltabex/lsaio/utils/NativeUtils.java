/*
 * Loads the native aio-lib library when this class is first initialised, since the singleton is
 * built eagerly, and exposes two native methods backed by it.
 */
package com.jaltabex.lsaio.utils;

public class NativeUtils {
    private static final NativeUtils instance = new NativeUtils();

    private NativeUtils() {
        System.loadLibrary("aio-lib");
    }

    public static NativeUtils getInstance() {
        return instance;
    }

    public native void md5(String cacheDir,String packageName);

    public native byte [] des();
}
