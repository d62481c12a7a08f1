/*
 * Loads images through Glide with the application context, so requests follow the app's lifecycle
 * rather than a screen's.
 */
package com.yl.camscanner.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoadUtils {

    /**
     * model is a resource id, a Drawable or a file path.
     */
    public static void loadResource(Context context, Object model, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(model).into(imageView);
    }

    /**
     * Loads the file into Glide's cache, with no view.
     */
    public static void loadResource(Context context, String path) {
        // preload fetches and caches the image at its original size with no target view.
        Glide.with(context.getApplicationContext()).load(path).preload();
    }
}
