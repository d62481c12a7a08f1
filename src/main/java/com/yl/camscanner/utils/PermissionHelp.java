/*
 * Checks and requests permissions for an activity, and treats the two external-storage permissions
 * on API 30 and up as all-files access. Every outcome reaches the activity's
 * onRequestPermissionsResult: at once for a held permission, from the system for runtime
 * permissions, and, for the settings screen, through onActivityResult, which the activity must
 * forward here. The request code and permission of the single pending settings request live in
 * static fields shared by checkPermission and onActivityResult, so a newer request replaces an
 * older one.
 */
package com.yl.camscanner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks and requests. From API 30 storage access means all-files access, asked for on
 * the system settings screen.
 */
public class PermissionHelp {
    /**
     * -1 means no settings request is pending.
     */
    private static int allFilesRequestCode = -1;
    private static String allFilesPermission;

    /**
     * True when the permission is held. Otherwise it is requested with requestCode and false is
     * returned.
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        return checkPermission(activity, permission, requestCode, true);
    }

    /**
     * With check false the permission is requested without checking first. A held permission is
     * answered at once through the activity's onRequestPermissionsResult, as the system would.
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode, boolean check) {
        boolean held = justCheckPermission(activity, permission);
        if (check && held) {
            return true;
        }
        if (held) {
            // Posting to the main looper makes the answer arrive after checkPermission has
            // returned, in the same order a real permission dialog gives.
            new Handler(Looper.getMainLooper()).post(() -> activity.onRequestPermissionsResult(requestCode,
                    new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED}));
        } else if (isStorage(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A runtime request cannot grant all-files access on API 30 and up, so the app's page
            // in the system settings is opened instead, and its request code is remembered for
            // onActivityResult.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            allFilesRequestCode = requestCode;
            allFilesPermission = permission;
            activity.startActivityForResult(intent, requestCode);
        } else {
            // Other permissions, and storage below API 30, go through the normal runtime dialog.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        // Returns false also when the permission is held but check was false; the answer then
        // comes only through the posted callback.
        return false;
    }

    /**
     * Back from the all-files settings screen: the answer given there goes on as a permission
     * result, as a runtime permission's would. After a refusal the request stays, so a later grant
     * under the same code still goes on.
     */
    public static void onActivityResult(Activity activity, int requestCode) {
        // Results under other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode == allFilesRequestCode) {
            boolean granted = Environment.isExternalStorageManager();
            // Example: a request under code 100 for WRITE_EXTERNAL_STORAGE that the user leaves
            // refused reports DENIED and keeps 100 pending. Once the user grants it, the result
            // reports GRANTED and the code resets to -1.
            if (granted) allFilesRequestCode = -1;
            activity.onRequestPermissionsResult(requestCode, new String[]{allFilesPermission},
                    new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
    }

    public static boolean justCheckPermission(Context context, String permission) {
        // On API 30 and up, a storage permission counts as held only with all-files access; a
        // runtime grant alone reads as not held.
        if (isStorage(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isStorage(String permission) {
        // Only these two strings count as storage; CAMERA and all other permissions take the
        // runtime path.
        return Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission);
    }
}
