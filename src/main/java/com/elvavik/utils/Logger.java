package com.elvavik.utils;

import android.util.Log;

import com.elvavik.BuildConfig;

/**
 * android.util.Log that writes only while ENABLE_LOG is on.
 */
public class Logger {

    public static final boolean ENABLE_LOG = BuildConfig.DEBUG;

    public static void i(String tag, String msg) {
        if (ENABLE_LOG) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (ENABLE_LOG) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (ENABLE_LOG) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (ENABLE_LOG) Log.e(tag, msg);
    }
}
