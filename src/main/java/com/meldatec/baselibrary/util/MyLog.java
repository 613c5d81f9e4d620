/*
 * Wraps android.util.Log so each level writes only while the static isDebug is true. It starts
 * false, so nothing is logged until a caller sets it.
 */
package com.meldatec.baselibrary.util;

import android.util.Log;

/**
 * SDK 日志，只在调试模式下输出
 */
public class MyLog {
    public static boolean isDebug = false;

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }
}
