/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.yl.camscanner.utils;

import android.os.Environment;

public class SDUtils {
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
