/*
 * Static helpers for the scan folder in Constant.SD_SCAN_PATH and for other files: writing text
 * and PDF documents there, listing and searching folders, deleting trees, renaming, and copying a
 * bundled asset into a tessdata folder. Failed writes print the stack trace and return null
 * instead of throwing, so callers must check the returned path.
 */
package com.yl.camscanner.utils;

import android.content.Context;
import android.graphics.pdf.PdfDocument;

import com.yl.camscanner.app.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtil {

    /**
     * Writes content as UTF-8 text to a new file in the scan folder and returns its path, or null
     * when it cannot be written.
     */
    public static String createFile(Context context, String content, String extension) {
        File dir = new File(Constant.SD_SCAN_PATH);
        dir.mkdirs();
        // extension must carry its dot, as in ".doc", which gives a name like <millis>.doc.
        File file = new File(dir, System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the document into the scan folder under name and closes it. Returns the path, or null
     * when it cannot be written.
     */
    public static String savePdf(PdfDocument document, String name) {
        File file = new File(Constant.SD_SCAN_PATH, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The document is closed even when writing fails, so the caller must not use it after
            // this call.
            document.close();
        }
    }

    /**
     * Adds to list the full paths of the files below files whose names contain keyword. Null when
     * files is null.
     */
    public static List<String> getFileContent(File[] files, String keyword, List<String> list) {
        // Only a null at the top level returns null. A subfolder that cannot be listed passes null
        // to the recursive call, whose result is dropped, so the search skips that folder.
        if (files == null) return null;
        for (File file : files) {
            if (file.isDirectory()) {
                // The search is depth first: a folder's matches are added where the folder appears
                // in the listing, before its later siblings. Every level fills and returns the
                // same list.
                getFileContent(file.listFiles(), keyword, list);
            } else if (file.getName().contains(keyword)) {
                list.add(file.getPath());
            }
        }
        return list;
    }

    /**
     * The names of the entries in dir, sorted; the folder is made when it is missing.
     */
    public static List<String> scanSD(String dir) {
        File file = new File(dir);
        // Making the folder first means list() normally finds a folder and returns an array, which
        // may be empty.
        file.mkdirs();
        String[] names = file.list();
        List<String> list = new ArrayList<>();
        if (names != null) {
            // Names sort in plain string order, so "a10" comes before "a9". Names made of
            // equal-length millisecond stamps sort oldest first.
            Arrays.sort(names);
            list.addAll(Arrays.asList(names));
        }
        return list;
    }

    /**
     * Deletes everything below path, and path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(Context context, String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are always deleted, depth first, because File.delete fails on a folder
                // that still holds entries. A plain file lists as null and only the file itself is
                // deleted.
                deleteFolderFile(context, child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    public static boolean rename(File file, String newName) {
        // newName is a bare name, so the file stays in its folder. The result is renameTo's, and
        // it is false when the move did not happen.
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    public static boolean createFliePKG(String path) {
        // mkdirs also returns false when the folder already exists, so false does not mean the
        // folder is missing.
        return new File(path).mkdirs();
    }

    /**
     * Copies an asset into destDir/tessdata, where TessBaseAPI.init(destDir, lang) looks for it.
     */
    public static void copyFile(Context context, String assetName, String destDir) {
        File dir = new File(destDir, "tessdata");
        dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            // Copies in 8 KiB chunks and overwrites any file of the same name. A failure leaves a
            // partial or absent file, with only a printed trace to show for it.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
