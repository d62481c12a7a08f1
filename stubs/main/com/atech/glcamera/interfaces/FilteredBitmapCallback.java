// Stand-in for the glcamera library's FilteredBitmapCallback (a camera device, not served): only the members this app calls.
package com.atech.glcamera.interfaces;

import android.graphics.Bitmap;

public interface FilteredBitmapCallback {
    void onData(Bitmap bitmap);
}
