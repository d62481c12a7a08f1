// Stand-in for the glcamera library's GLCameraView (a camera device, not served): a plain View whose
// takePicture returns the image file named by system property "glcamera.frame", else a blank white frame.
package com.atech.glcamera.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.atech.glcamera.interfaces.FilteredBitmapCallback;

public class GLCameraView extends View {

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void takePicture(FilteredBitmapCallback callback) {
        Bitmap frame = null;
        String path = System.getProperty("glcamera.frame");
        if (path != null) {
            frame = BitmapFactory.decodeFile(path);
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
        }
        callback.onData(frame);
    }
}
