/*
 * Helpers for turning an EXIF orientation into degrees and rotating a bitmap by them.
 */
package com.yl.camscanner.edge.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

public class ImageUtil {

    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Normal, undefined and mirrored orientations all give 0, so no rotation is applied
            // for them.
            default:
                return 0;
        }
    }

    /**
     * A null bitmap or 0 degrees gives the bitmap back as it is.
     */
    public static Bitmap createRotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new bitmap with filtering on; at 90 degrees a 400x300 source comes back as
        // 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
