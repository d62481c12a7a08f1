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
import java.util.List;

public class AppUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void share(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(OpenFileUtil.getMimeType(file.getPath()));
        intent.putExtra(Intent.EXTRA_STREAM, OpenFileUtil.getUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Fills Constant.dataPDF and Constant.dataDOC with the .pdf and .doc files found on storage.
     */
    public static void scannerFile(Context context) {
        List<String> pdf = new ArrayList<>();
        List<String> doc = new ArrayList<>();
        scan(new File(SDUtils.getSDCardPath()), pdf, doc);
        Constant.dataPDF = pdf;
        Constant.dataDOC = doc;
    }

    private static void scan(File dir, List<String> pdf, List<String> doc) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scan(file, pdf, doc);
            } else if (name.endsWith(".pdf")) {
                pdf.add(file.getPath());
            } else if (name.endsWith(".doc")) {
                doc.add(file.getPath());
            }
        }
    }

    /**
     * The stop dialog: its only button leaves the app.
     */
    public static void securitySD(Activity activity, String title, String message, String button) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> activity.finishAffinity())
                .setCancelable(false).create().show();
    }
}
