package com.yl.camscanner;

import android.app.AppOpsManager;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device has and Robolectric lacks: the primary storage volume, and all-files access when
 * the user has granted it.
 */
public final class TestHost {

    public static void storage(boolean allFilesAccess) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("primary");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allFilesAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }
}
