/*
 * Opens a file in another app. It wraps the path in a content URI from the app's FileProvider,
 * picks a MIME type from the extension, and starts a view intent, showing a toast when no app can
 * take it.
 */
package com.yl.camscanner.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a file to the system by its MIME type.
 */
public class OpenFileUtil {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), getMimeType(path));
        // The read grant lets the receiving app open the content URI, and NEW_TASK lets a
        // non-activity context start the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    static String getMimeType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "*/*";
    }

    static Uri getUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app. getUriForFile throws IllegalArgumentException for a file outside
        // the provider's roots.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
