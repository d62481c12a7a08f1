/*
 * Checks the tool tiles on Activity_Main's home and utilities tabs, each of which gathers
 * permissions before opening its screen. The answer helper first checks which permission was asked
 * for last, then grants it or not and feeds the matching result back to the activity. All-files
 * access is not asked for in a dialog: the activity opens the system settings screen for it, and
 * the tests turn access on through TestHost and return a result. Further tests check that a denial
 * leads to the app-details settings dialog and that the translate tile opens its screen.
 */
package com.yl.camscanner.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.edge.a.Activity_ExTractText;
import com.yl.camscanner.main.Activity_Main;
import com.yl.camscanner.recognition.activity.Activity_Scanner_Id;
import com.yl.camscanner.recognition.activity.Activity_Translate;
import com.yl.camscanner.recognition.pdf.Activity_Scanner_PDF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {
    /**
     * Built fresh for each test, so permission answers and started intents never carry over
     * between tests.
     */
    private Activity_Main main;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(false);
        main = Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    /** The user answers the permission the activity asked for last. */
    private void answer(String permission, boolean grant) {
        // Checks that the activity asked for exactly this permission last, which pins down the
        // order of the prompts.
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The grant goes onto the application itself, so later permission checks by the activity
        // see it and not just the callback.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void aToolTileAsksForEachPermissionInTurnThenOpensItsScreen() {
        main.findViewById(R.id.tv_tab_utils).performClick();
        TestHost.waitFor(() -> main.findViewById(R.id.iv_extract_text) != null);
        main.findViewById(R.id.iv_extract_text).performClick();
        // CAMERA comes first; after it is granted, the tile moves on to all-files access by
        // opening the settings screen.
        answer(Manifest.permission.CAMERA, true);
        TestHost.waitFor(() -> true);
        // All-files access is granted on the system's settings screen.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        TestHost.allFilesAccess(true);
        // The result code is RESULT_CANCELED, yet the flow carries on, because access really was
        // turned on; what matters is the access held on return, not the result code.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        answer(Manifest.permission.READ_PHONE_STATE, true);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ExTractText.class.getName(), next.getComponent().getClassName());
        // The phone-state grant is the last step; only then does the extract-text screen open,
        // with the "2text" type.
        assertEquals("2text", next.getStringExtra("type"));
    }

    @Test
    public void idScanGrantedAtThePromptOpensLikeTheDirectPath() {
        main.findViewById(R.id.tv_tab_utils).performClick();
        TestHost.waitFor(() -> main.findViewById(R.id.iv_word2pdf) != null);
        TestHost.allFilesAccess(true);
        Fragment_Utils utils = (Fragment_Utils) main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment_Utils.class::isInstance).findFirst().get();
        // The tile is looked up inside the utilities fragment's own view rather than through the
        // activity.
        utils.getView().findViewById(R.id.iv_photo_id).performClick();
        answer(Manifest.permission.CAMERA, true);
        TestHost.waitFor(() -> true);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Scanner_Id.class.getName(), next.getComponent().getClassName());
        // Granting the camera at the prompt, with all-files access already held, must open the
        // same screen with the same id_and_card type as when nothing needs asking.
        assertEquals("id_and_card", next.getStringExtra("type"));
    }

    @Test
    public void homePdfToTextWithPhoneStateHeldOpensThePdfListOnceStorageIsGranted() {
        // With phone state already held, only all-files access is missing, so the home pdf2text
        // tile goes straight to the settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.findViewById(R.id.iv_pdf2text).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        TestHost.allFilesAccess(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestHost.waitFor(() -> true);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Scanner_PDF.class.getName(), next.getComponent().getClassName());
        // The tile opens the PDF list with PDF2TEXT once storage access is granted, without any
        // further prompt.
        assertEquals("PDF2TEXT", next.getStringExtra("type"));
    }

    @Test
    public void aDenialShowsTheSettingsDialog() {
        main.findViewById(R.id.iv_scanner_file).performClick();
        answer(Manifest.permission.CAMERA, false);
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A camera denial leads to a dialog whose message starts with the file read-write
        // permission text, not a camera-specific one.
        assertTrue(shadowOf(shown).getMessage().toString().startsWith("应用需要文件读写权限"));
        // Intents started earlier are cleared so that the next one taken is the one fired by the
        // dialog's positive button.
        shadowOf(main).clearNextStartedActivities();
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> true);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The positive button opens this app's own details page, addressed by a package: Uri.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void translateTileOpensTheTranslateScreen() {
        main.findViewById(R.id.iv_translate).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity_Translate translate = Robolectric.buildActivity(Activity_Translate.class, next).setup().get();
        assertEquals("中英互译", ((TextView) translate.findViewById(R.id.tv_title)).getText().toString());
        translate.findViewById(R.id.iv_back).performClick();
        // The translate screen shows its fixed title, and its back button finishes it.
        assertTrue(translate.isFinishing());
    }
}
