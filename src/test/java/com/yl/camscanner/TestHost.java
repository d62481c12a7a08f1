/*
 * Shared setup and helpers for the Robolectric tests. setUp resets static state that outlives a
 * test and prepares storage, permission and preferences. waitFor drives the main looper while
 * worker threads finish. The other methods make, save and feed images and fetch the dialog shown
 * last. setUp must run before the activity under test is built, because what it sets is static or
 * stored.
 */
package com.yl.camscanner;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.yl.camscanner.app.Constant;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.SDUtils;
import com.yl.camscanner.utils.SpManager;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a device has and Robolectric lacks, and waiting for the app's worker threads.
 */
public final class TestHost {

    /**
     * The primary storage volume, all-files access when the user has granted it, and this test's
     * scan folder (Constant keeps the first test's otherwise). The guide is passed, the ad switches
     * are not fetched, and clicks are taken again (ButterKnife's debounce flag is static and
     * outlives a test's looper). FileProvider forgets the roots of earlier tests' storage.
     */
    public static void setUp(boolean allFilesAccess) throws ReflectiveOperationException {
        // Reflection reaches the private static flag, and true lets the next click through.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // sCache is FileProvider's static map of parsed roots. Clearing it makes the next
        // getUriForFile read the roots again for this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("primary");
        allFilesAccess(allFilesAccess);
        // Tests that fetch the switches wait for this flag to turn true, so it starts every test
        // false.
        Constant.REQUEST_AD_SWITCH = false;
        // Built after the volume is added, so the scan folder, such as <storage>/A_<app name>,
        // lies on this test's volume.
        Constant.SD_SCAN_PATH = SDUtils.getSDCardPath() + "/A_" + AppUtil.getAppName(app);
        // commit, unlike apply, has written the preference before it returns, so an activity built
        // next already reads it.
        SpManager.startWrite(app, Constant.SP_NAME).putBoolean("no_open_guide", true).commit();
    }

    /**
     * The user grants or refuses all-files access on the system's settings screen.
     */
    public static void allFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the app op that Environment.isExternalStorageManager reads for this app's uid and
        // package. MODE_ERRORED makes PermissionHelp.justCheckPermission report storage as not
        // held on API 30 and up.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Runs the main looper until the condition holds, at most 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs the callbacks that worker threads have posted to the main thread, which
            // the condition usually depends on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still passes; otherwise the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Short sleeps give worker threads time to run between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A white image with the text drawn in black across it.
     */
    public static Bitmap textImage(String text, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For 900 by 300 the text size is 100, starting at x 90 with its baseline at y 180, so one
        // line fits inside the image.
        paint.setTextSize(height / 3f);
        new Canvas(bitmap).drawText(text, width / 10f, height * 0.6f, paint);
        return bitmap;
    }

    /**
     * Saves the image as a file, PNG or JPEG by its name.
     */
    public static File save(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any name not ending in ".png", such as "turned.jpg", is saved as JPEG.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * The next frame the camera stand-in takes.
     */
    public static void cameraFrame(Bitmap frame) throws IOException {
        File file = save(frame, new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png"));
        // The frame is passed by file path through a system property, which stays set for later
        // tests in the same JVM until it is set again.
        System.setProperty("glcamera.frame", file.getPath());
    }

    public static Dialog latestDialog() {
        // Idles first so that a dialog shown from posted work is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
