/*
 * Covers the document scanner and its card-type menu. The first test takes a solid blue frame,
 * waits for the crop view and saves the crop. It then reads the saved path back from the toast and
 * checks the file's name, size and colour. The second test checks that each row of the card menu
 * starts the scanner with its own type extra.
 */
package com.yl.camscanner.recognition.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
    }

    @Test
    public void aTakenFrameIsCroppedAndSavedUnderItsType() throws Exception {
        // A 400x300 all-blue frame lets the crop be checked by colour alone: whatever crop is
        // applied, its centre pixel must still be blue.
        Bitmap frame = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        TestHost.cameraFrame(frame);
        // The type extra "bank_card" reappears as the saved file name's suffix "_bank_card.png".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_File_Scanner.class).putExtra("type", "bank_card");
        Activity_File_Scanner scanner = Robolectric.buildActivity(Activity_File_Scanner.class, intent).setup().get();
        scanner.findViewById(R.id.iv_camera_take).performClick();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.CropImageView).getVisibility());
        // Save is clicked only once the crop view has been laid out with a non-zero width.
        TestHost.waitFor(() -> scanner.findViewById(R.id.CropImageView).getWidth() > 0);
        scanner.findViewById(R.id.iv_camera_save).performClick();
        // The toast reads "已保存至" (saved to) followed by the path, so stripping that prefix leaves
        // the file path.
        File saved = new File(ShadowToast.getTextOfLatestToast().replace("已保存至", ""));
        assertTrue(saved.getName().endsWith("_bank_card.png"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // A width above 100 and at most 400 means the crop may shrink the 400-pixel frame but
        // neither enlarges nor collapses it.
        assertTrue(image.getWidth() > 100 && image.getWidth() <= 400);
        assertEquals(Color.BLUE, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // After saving, the shutter is visible again so another frame can be taken.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.iv_camera_take).getVisibility());
        scanner.findViewById(R.id.tv_cancel).performClick();
        assertTrue(scanner.isFinishing());
    }

    /**
     * Rows and expected types are paired by index. The title "证件扫描" is the document-scan screen's
     * heading.
     */
    @Test
    public void eachCardRowOpensTheScannerWithItsType() {
        Activity_Scanner_Id id = Robolectric.buildActivity(Activity_Scanner_Id.class).setup().get();
        assertEquals("证件扫描", ((TextView) id.findViewById(R.id.tv_title)).getText().toString());
        int[] rows = {R.id.ll_id, R.id.ll_bank_id, R.id.ll_driving_licence};
        String[] types = {"id_card", "bank_card", "driving_licence"};
        for (int i = 0; i < rows.length; i++) {
            TestHost.waitFor(() -> true);
            id.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each loop pass sees only
            // the start made by its own click.
            Intent next = shadowOf(id).getNextStartedActivity();
            assertEquals(Activity_File_Scanner.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
        TestHost.waitFor(() -> true);
        id.findViewById(R.id.iv_back).performClick();
        assertTrue(id.isFinishing());
    }
}
