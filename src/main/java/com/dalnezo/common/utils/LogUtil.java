/*
 * Writes the app's messages to Android's log under the caller's tag.
 */
package com.dalnezo.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
