/*
 * Holds static helpers for bitmaps: turning a picture into pure black and white, writing a bitmap
 * as a PNG named by the current time, and drawing a view over a copy of a picture. Both saveBitmap
 * overloads go through the private save, which makes the folder and returns the written path, or
 * null when writing fails.
 */
package com.yl.camscanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.yl.camscanner.app.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Black and white: each pixel darker than the middle grey becomes black, the rest white.
     */
    public static Bitmap convertToBMW(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills the array row by row with stride width, so pixel (x, y) sits at index y
        // * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Weighted grey level from 0 to 255, with alpha dropped. For example, (100, 150, 50)
            // gives 30 + 88.5 + 5.5 = 124, which is below 128 and so turns black.
            int gray = (int) (Color.red(p) * 0.3 + Color.green(p) * 0.59 + Color.blue(p) * 0.11);
            pixels[i] = gray < 128 ? Color.BLACK : Color.WHITE;
        }
        // A fresh opaque bitmap is filled, so the caller's bitmap is never changed.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Saves the bitmap as a PNG in dirPath and returns the file's path, or null when it cannot be
     * written.
     */
    public static String saveBitmap(Bitmap bitmap, String dirPath) {
        // The name is the time in milliseconds, so two saves into one folder within the same
        // millisecond share a name and the second overwrites the first.
        return save(bitmap, new File(dirPath, System.currentTimeMillis() + ".png"));
    }

    /**
     * Saves the bitmap as a PNG in the scan folder, its name ending in suffix; recycles it after
     * when recycle is true.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, String suffix, boolean recycle) {
        String path = save(bitmap, new File(Constant.SD_SCAN_PATH, System.currentTimeMillis() + suffix + ".png"));
        // Recycling waits until compress has read the pixels, and it happens even when save
        // returned null; the caller must not touch the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        return path;
    }

    private static String save(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap with the view drawn over it, the view scaled to the bitmap's size.
     */
    public static Bitmap getViewToBitmap(View view, Bitmap bitmap) {
        // A mutable copy gives the Canvas something to draw on, and the passed bitmap stays
        // untouched.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // A view that is not yet laid out has zero size; skipping it avoids a division by zero and
        // returns the plain copy.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            // Scales the view's coordinates up to the bitmap: a 540 by 960 view over a 1080 by
            // 1920 bitmap is drawn at factor 2 on both axes.
            canvas.scale((float) result.getWidth() / view.getWidth(), (float) result.getHeight() / view.getHeight());
            view.draw(canvas);
        }
        return result;
    }
}
