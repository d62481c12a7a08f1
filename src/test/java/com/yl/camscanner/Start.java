/*
 * Launches the main activity under Robolectric and lets queued main-thread work finish. It then
 * prints the text of every visible TextView in the window's view tree and draws the whole window
 * into a PNG. The print walk and the snapshot both start from the decor view.
 */
package com.yl.camscanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yl.camscanner.main.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (the Android host's stand-in here): MyApplication and the
 * launcher activity. Prints the texts on the first screen and writes target/start.png. Asserts
 * nothing; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // setup() runs the activity from create to resume; idling then runs the callbacks those
        // steps posted, so the printed tree is the settled one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        print(root);
        // createBitmap rejects a zero width or height, so an unmeasured window still gets a 1 by 1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/start.png");
    }

    private static void print(View view) {
        // Returning here skips the whole subtree of a hidden view, including its visible children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so they are printed; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
