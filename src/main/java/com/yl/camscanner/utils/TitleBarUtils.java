/*
 * Adds or clears the window's full-screen flag, which hides the status bar. The change applies
 * only to the activity passed and lasts until the other branch runs.
 */
package com.yl.camscanner.utils;

import android.app.Activity;
import android.view.WindowManager;

public class TitleBarUtils {
    /**
     * hide true makes the window full screen; false shows the status bar.
     */
    public static void hideTitle(boolean hide, Activity activity) {
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
