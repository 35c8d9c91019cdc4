/*
 * Writes a tagged error message and its throwable to Android's error log.
 */
package com.netease.nimlib.log;

import android.util.Log;

public class b_2 {
    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
