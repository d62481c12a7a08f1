/*
 * Drives Activity_Main under Robolectric. The first test clears the preference store, sees the
 * guide on first launch, taps through it, and then feeds the restart intent into a second instance
 * to check the tab screens. The second test checks which channel MyApplication reports when the
 * package has no meta-data.
 */
package com.yl.camscanner.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.app.MyApplication;
import com.yl.camscanner.utils.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

    @Test
    public void firstStartShowsTheGuideThenTheTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        TestHost.setUp(true);
        // Wiping the Constant.SP_NAME store removes any no_open_guide flag left by an earlier run,
        // so the first launch is sure to take the guide path.
        SpManager.startWrite(RuntimeEnvironment.getApplication(), Constant.SP_NAME).clear().commit();
        Activity_Main first = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The guide layout has no home tiles, so a missing iv_scanner_file shows that the guide,
        // not the tab screen, was inflated.
        assertNull(first.findViewById(R.id.iv_scanner_file));

        // The guide's iv_cut button must do three things: store no_open_guide as true, finish this
        // instance and start Activity_Main again. The asserts below check all three.
        first.findViewById(R.id.iv_cut).performClick();
        assertTrue(SpManager.startRead(first, Constant.SP_NAME).getBoolean("no_open_guide", false));
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());

        // The new instance is built from the intent the guide started, so it reads the flag just
        // written and skips the guide this time.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, next).setup().get();
        assertNull(main.findViewById(R.id.iv_cut));
        assertNotNull(main.findViewById(R.id.iv_scanner_file));
        main.findViewById(R.id.tv_tab_utils).performClick();
        // Tab switches are only finished once queued main-looper work runs, so the looper is idled
        // before looking up the new tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.iv_word2pdf));
        main.findViewById(R.id.tv_tab_documents).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.et_search));
        // iv_word2pdf is still found after moving to the documents tab but is not shown, so the
        // utilities tab's views stay in the hierarchy while hidden.
        assertFalse(main.findViewById(R.id.iv_word2pdf).isShown());
    }

    @Test
    public void withoutMetaDataTheChannelIsOther() {
        Application app = RuntimeEnvironment.getApplication();
        // With the meta-data bundle set to null there is no channel entry to read, and getChannel
        // is expected to fall back to "other".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertEquals("other", MyApplication.getChannel());
    }
}
