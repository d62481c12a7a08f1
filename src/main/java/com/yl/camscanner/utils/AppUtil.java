/*
 * Contains small app helpers: reading the app's label, copying text to the clipboard, sharing a
 * file through a chooser, scanning storage for files by extension, and showing a blocking exit
 * dialog. findFiles walks the storage root recursively, in sorted order, and collects paths whose
 * lower-cased names end in one of the given endings. scannerFile uses it to rewrite the static PDF
 * and DOC lists that the list screens read.
 */
package com.yl.camscanner.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.yl.camscanner.app.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the primary clip is replaced; its label is "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void share(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(OpenFileUtil.getMimeType(file.getPath()));
        intent.putExtra(Intent.EXTRA_STREAM, OpenFileUtil.getUri(context, file));
        // The flag grants the receiving app read access to the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Fills Constant.dataPDF and Constant.dataDOC with the .pdf and .doc files found on storage.
     */
    public static void scannerFile(Context context) {
        // Both lists are replaced, not appended to. Since ".doc" is matched by its ending,
        // "report.docx" is not included.
        Constant.dataPDF = findFiles(".pdf");
        Constant.dataDOC = findFiles(".doc");
    }

    /**
     * The paths of the files on storage whose names end in one of the endings, in any case.
     */
    public static List<String> findFiles(String... endings) {
        List<String> found = new ArrayList<>();
        find(new File(SDUtils.getSDCardPath()), endings, found);
        return found;
    }

    private static void find(File dir, String[] endings, List<String> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder or one that is not a directory; such a
        // folder is skipped.
        if (files == null) return;
        // Files are sorted by path, so results come out in a stable depth-first order, with each
        // subfolder's contents at its sorted place.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                find(file, endings, found);
                continue;
            }
            for (String ending : endings) {
                // Only the file name is lower-cased, so endings must be passed in lower case;
                // ".JPG" would never match.
                if (file.getName().toLowerCase().endsWith(ending)) {
                    found.add(file.getPath());
                    // The break adds a file only once, even if several endings match it.
                    break;
                }
            }
        }
    }

    /**
     * The stop dialog: its only button leaves the app.
     */
    public static void securitySD(Activity activity, String title, String message, String button) {
        // The dialog cannot be cancelled, and its button finishes every activity in this task.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> activity.finishAffinity())
                .setCancelable(false).create().show();
    }
}
