/*
 * Writes info-level messages to logcat under the tag "UiLog".
 */
package com.yl.camscanner.edge.util;

import android.util.Log;

public class UiLog {
    public static void info(String msg) {
        Log.i("UiLog", msg);
    }
}
