/*
 * Runs the photo-then-edit flow. Activity_TakePhoto captures a dark-gray 600x400 camera frame
 * supplied through TestHost and starts Activity_Add_Watermark with the same type. The text dialog
 * is filled in with a colour swatch and confirmed, and the result is saved. The saved file's path
 * is read back from the save toast, and pixels of one colour are counted to judge how much text
 * was drawn. A further test picks gallery Uris whose file path cannot be resolved and expects a
 * refusal toast instead of the next screen.
 */
package com.yl.camscanner.recognition.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.app.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_Add_WatermarkTest {
    /**
     * A single solid colour, so the text colours being counted cannot already be in the background
     * before drawing.
     */
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
        photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        // Every shutter tap in these tests captures this bitmap.
        TestHost.cameraFrame(photo);
    }

    /** Takes the photo through Activity_TakePhoto and opens the next screen with its type. */
    private Activity_Add_Watermark takeAndOpen(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_TakePhoto.class).putExtra("type", type);
        Activity_TakePhoto take = Robolectric.buildActivity(Activity_TakePhoto.class, intent).setup().get();
        take.findViewById(R.id.iv_camera_take).performClick();
        Intent next = shadowOf(take).getNextStartedActivity();
        // Activity_TakePhoto must pass its type on unchanged, since that decides whether the next
        // screen adds a watermark or plain text.
        assertEquals(type, next.getStringExtra("type"));
        return Robolectric.buildActivity(Activity_Add_Watermark.class, next).setup().get();
    }

    private Dialog enter(String text, int swatch) {
        Dialog dialog = TestHost.latestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(swatch).performClick();
        // The swatch is tapped before confirm, so the chosen colour is the one in force when the
        // text is accepted.
        dialog.findViewById(R.id.iv_confirm).performClick();
        return dialog;
    }

    /** How many pixels of the saved image have the colour. */
    private int saved(Activity_Add_Watermark activity, int color) {
        activity.findViewById(R.id.tv_save).performClick();
        // The save toast is the only place the saved path appears; the prefix is stripped to get
        // the file name to decode.
        Bitmap image = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().replace("已保存至", ""));
        // The width must match the photo's 600 pixels, so pixel counts refer to the full-size
        // image and not a scaled preview.
        assertEquals(photo.getWidth(), image.getWidth());
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getPixel(x, y) == color) count++;
        return count;
    }

    /** A gallery whose picture has an empty file path, as one kept only in the cloud has. */
    public static class NoPathGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single row whose _data value is null, so the picked picture resolves to no file
            // path at all.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPhotoThatGivesNoFilePathIsRefusedWithANote() throws Exception {
        File file = TestHost.save(photo, new File(Constant.SD_SCAN_PATH, "picked.jpg"));
        Robolectric.setupContentProvider(NoPathGallery.class, "gallery");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_TakePhoto.class).putExtra("type", "add_text");
        Activity_TakePhoto take = Robolectric.buildActivity(Activity_TakePhoto.class, intent).setup().get();
        // The first Uri comes from the app's own FileProvider for a real file, and the second from
        // NoPathGallery. Each one gives no usable file path, and both must be refused the same
        // way.
        Uri noPathColumn = FileProvider.getUriForFile(take, take.getPackageName() + ".fileprovider", file);
        for (Uri picked : new Uri[]{noPathColumn, Uri.parse("content://gallery/1")}) {
            take.findViewById(R.id.iv_photo_choose).performClick();
            Intent pick = shadowOf(take).getNextStartedActivity();
            shadowOf(take).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            // A refused pick starts no screen and only shows the open-failed toast.
            assertNull(shadowOf(take).getNextStartedActivity());
            assertEquals("打开失败，文件错误", ShadowToast.getTextOfLatestToast());
            // Main-looper work left over from one pick is run before the next pick starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void watermarkGoesAcrossThePhotoInTheChosenColour() {
        Activity_Add_Watermark activity = takeAndOpen("add_watermark");
        assertEquals("添加水印", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        enter("WATERMARK", R.id.tv3);
        // A watermark spreads across the photo, so more than 2000 pixels are expected in the
        // wathet colour.
        assertTrue(saved(activity, activity.getColor(R.color.wathet)) > 2000);
    }

    @Test
    public void textGoesOnThePhotoInTheChosenColour() {
        Activity_Add_Watermark activity = takeAndOpen("add_text");
        enter("TEXT", R.id.tv8);
        int violet = activity.getColor(R.color.violet);
        int shown = saved(activity, violet);
        // Plain text for "TEXT" is drawn once, so its violet pixels fall between 50 and 2000:
        // clearly present, yet far less than a watermark.
        assertTrue(shown > 50 && shown < 2000);
    }

    @Test
    public void inputIsCappedAt20AndWhiteIsGivenThoughGrayIsShown() {
        Activity_Add_Watermark activity = takeAndOpen("add_text");
        Dialog dialog = TestHost.latestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText("123456789012345678901234");
        // The field holds at most 20 characters: typing 24 keeps 20.
        assertEquals(20, input.getText().length());
        dialog.findViewById(R.id.tv2).performClick();
        assertEquals(activity.getColor(R.color.gray), input.getCurrentTextColor());
        dialog.findViewById(R.id.iv_confirm).performClick();
        // The tv2 swatch shows gray in the field, but the pixels drawn in the saved image are
        // white.
        assertTrue(saved(activity, Color.WHITE) > 50);
    }

    @Test
    public void anEmptyTextAddsNothing() {
        Activity_Add_Watermark activity = takeAndOpen("add_watermark");
        Dialog dialog = enter("  ", R.id.tv4);
        // Two spaces count as empty: confirm keeps the dialog open, and the saved image holds no
        // pixel in the green swatch colour.
        assertTrue(dialog.isShowing());
        assertEquals(0, saved(activity, activity.getColor(R.color.green)));
    }
}
