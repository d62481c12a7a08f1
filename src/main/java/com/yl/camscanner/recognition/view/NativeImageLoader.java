/*
 * Returns a cached bitmap straight away or, on a miss, decodes the file on a two-thread pool. A
 * decoded bitmap goes into the cache, and the result, even null, is posted to the callback on the
 * main thread. The single instance shares one cache and one pool across all callers. The decode
 * reads only the bounds first, then picks a power-of-two sample size.
 */
package com.yl.camscanner.recognition.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes local images scaled down to a target size, off the UI thread, and keeps them in a
 * memory cache.
 */
public class NativeImageLoader {
    private static final NativeImageLoader INSTANCE = new NativeImageLoader();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private final ExecutorService pool = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NativeImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The cached bitmap, or null while it is decoded; the callback then gets it on the UI thread.
     */
    public Bitmap loadNativeImage(String path, Point size, NativeImageCallBack callBack) {
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        // The size is copied now, so later changes to the Point do not affect the decode.
        int width = size.x, height = size.y;
        // Two misses on the same path before either one finishes will both decode it; the later
        // put replaces the earlier one.
        pool.execute(() -> {
            Bitmap decoded = decode(path, width, height);
            // A failed decode is not cached, so the next call tries again.
            if (decoded != null) {
                cache.put(path, decoded);
            }
            handler.post(() -> callBack.onImageLoader(decoded, path));
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A zero or negative size skips sampling, so the image is decoded at full size.
        if (width > 0 && height > 0) {
            // The sample only doubles while the halved image still covers the target in both
            // dimensions. A 4000×3000 image with a 500×500 target stops at 4, decoding to
            // 1000×750.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }
}
