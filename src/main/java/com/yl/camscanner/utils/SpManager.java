/*
 * Opens a private SharedPreferences file by name for reading, or hands back a fresh editor whose
 * changes stay unsaved until the caller commits or applies them.
 */
package com.yl.camscanner.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The caller commits the editor itself.
 */
public class SpManager {
    public static SharedPreferences startRead(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor startWrite(Context context, String fileName) {
        return startRead(context, fileName).edit();
    }
}
