/*
 * Drives the text-recognition screens end to end under Robolectric. The first test goes from the
 * home tile through two permission prompts to the camera screen. The second goes from the gallery
 * picker to the result screen, and the third goes through the language dialog. Each test builds
 * real activities and clicks their views, then takes the Intent each one started from its shadow
 * and builds the next activity from it. Camera frames are supplied through TestHost.cameraFrame.
 * Recognized text is read from the result screen once it is non-empty.
 */
package com.yl.camscanner.recognition.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.main.Activity_Main;
import com.yl.camscanner.utils.FileUtil;
import com.yl.camscanner.utils.SDUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTextTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
    }

    /** The user grants the permission the activity asked for last. */
    private static void grant(Activity activity, String permission) {
        // Fails at once if the activity last asked for a different permission, so a changed prompt
        // order shows up here; only requestedPermissions[0] is compared. It then grants the
        // permission in the shadow application and reports the grant through the activity's own
        // onRequestPermissionsResult, reusing the request code the activity sent.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Builds the result screen from the given Intent and waits until tv_result holds any text
     * before returning it trimmed. A result screen that never fills stays in TestHost.waitFor
     * rather than returning an empty string.
     */
    private static String result(Intent intent) {
        Activity_Tecognition_Text_Result result = Robolectric.buildActivity(Activity_Tecognition_Text_Result.class, intent).setup().get();
        TextView text = result.findViewById(R.id.tv_result);
        TestHost.waitFor(() -> text.getText().length() > 0);
        return text.getText().toString().trim();
    }

    /**
     * Starts the camera screen with no extras, so it runs on whatever defaults it uses when the
     * Intent carries nothing.
     */
    private static Activity_Tecognition_Text camera() {
        return Robolectric.buildActivity(Activity_Tecognition_Text.class).setup().get();
    }

    /**
     * CAMERA is requested first and READ_PHONE_STATE only after that grant is handled; the camera
     * screen starts only after both are granted.
     */
    @Test
    public void homeTileReadsAnEnglishCameraFrame() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        main.findViewById(R.id.iv_recognition_text).performClick();
        grant(main, Manifest.permission.CAMERA);
        // The second request arrives only after the first grant has been processed, so it is
        // waited for instead of being checked at once.
        TestHost.waitFor(() -> shadowOf(main).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.READ_PHONE_STATE));
        grant(main, Manifest.permission.READ_PHONE_STATE);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Tecognition_Text.class.getName(), next.getComponent().getClassName());
        // By the time the camera screen is started, eng.traineddata must already sit under
        // filesDir/tessdata, and its size must exceed 1000 bytes, which rules out an empty or
        // truncated copy.
        assertTrue(new File(main.getFilesDir(), "tessdata/eng.traineddata").length() > 1000);

        // The frame is set before the shutter is clicked, because the capture reads it at that
        // moment.
        TestHost.cameraFrame(TestHost.textImage("HELLO WORLD", 900, 300));
        Activity_Tecognition_Text camera = Robolectric.buildActivity(Activity_Tecognition_Text.class, next).setup().get();
        // Choosing English in the dialog relabels tv_language_choose as "英文" (English).
        camera.findViewById(R.id.tv_language_choose).performClick();
        TestHost.latestDialog().findViewById(R.id.tv_english).performClick();
        assertEquals("英文", ((TextView) camera.findViewById(R.id.tv_language_choose)).getText().toString());
        TestHost.waitFor(() -> true);
        camera.findViewById(R.id.iv_camera_take).performClick();
        Intent take = shadowOf(camera).getNextStartedActivity();
        // The shutter passes the captured frame on with type "bitmap", not as a picked file path.
        assertEquals("bitmap", take.getStringExtra("type"));
        assertEquals("HELLO WORLD", result(take));
    }

    /**
     * The photo holds Chinese text and this test never switches the camera screen to English.
     */
    @Test
    public void galleryPhotoIsPickedAndRead() throws Exception {
        // The home-tile flow that installs recognition data is skipped here, so
        // chi_sim.traineddata is copied into filesDir directly.
        FileUtil.copyFile(RuntimeEnvironment.getApplication(), "chi_sim.traineddata", RuntimeEnvironment.getApplication().getFilesDir().getPath());
        // This is the only image under DCIM, so the picker grid is expected to hold exactly one
        // cell.
        File photo = TestHost.save(TestHost.textImage("中国人民", 900, 300), new File(SDUtils.getSDCardPath(), "DCIM/doc.png"));
        Activity_Tecognition_Text camera = camera();
        camera.findViewById(R.id.iv_photo_choose).performClick();
        Intent scan = shadowOf(camera).getNextStartedActivity();
        // The gallery button opens the picker with type "tecognition_text". In that mode a single
        // check already starts the next screen, with type "photo" and the path under "photos".
        assertEquals("tecognition_text", scan.getStringExtra("type"));
        Activity_ImageSacn picker = Robolectric.buildActivity(Activity_ImageSacn.class, scan).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        TestHost.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.iv_photo_scan_check).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals("photo", pick.getStringExtra("type"));
        assertEquals(photo.getPath(), pick.getStringExtra("photos"));
        // Spaces are removed before comparing, so the check passes whether or not the result
        // separates the characters.
        assertEquals("中国人民", result(pick).replace(" ", ""));
    }

    /**
     * The dialog marks the current language in green and the others in black. English starts
     * black, so English is not the initial choice; after English is picked, the dialog reopens
     * with English green. Picking Chinese then relabels the screen and makes the next shutter
     * click send language 0.
     */
    @Test
    public void languageDialogOpensOnTheCurrentChoiceAndReportsTheNewOne() {
        Activity_Tecognition_Text camera = camera();
        camera.findViewById(R.id.iv_language_choose).performClick();
        Dialog dialog = TestHost.latestDialog();
        assertEquals(Color.BLACK, ((TextView) dialog.findViewById(R.id.tv_english)).getCurrentTextColor());
        dialog.findViewById(R.id.tv_english).performClick();
        // Picking a language closes the dialog.
        assertTrue(!dialog.isShowing());
        TestHost.waitFor(() -> true);
        camera.findViewById(R.id.iv_language_choose).performClick();
        dialog = TestHost.latestDialog();
        assertEquals(camera.getColor(R.color.green), ((TextView) dialog.findViewById(R.id.tv_english)).getCurrentTextColor());
        dialog.findViewById(R.id.tv_chinese).performClick();
        assertEquals("简体中文", ((TextView) camera.findViewById(R.id.tv_language_choose)).getText().toString());
        TestHost.waitFor(() -> true);
        camera.findViewById(R.id.iv_camera_take).performClick();
        // getIntExtra falls back to -1, so a 0 here proves the extra is present and that Chinese
        // is sent as 0.
        assertEquals(0, shadowOf(camera).getNextStartedActivity().getIntExtra("language", -1));
    }
}
