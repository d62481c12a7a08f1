/*
 * Exercises the documents tab of Activity_Main against a real folder at Constant.SD_SCAN_PATH. The
 * folder is seeded with four files and a subfolder that holds one file. Helpers read the names
 * from the RecyclerView's ScanAdapter, tap row menus and popup options, and fill in the latest
 * dialog. The tests then check listing order, folder creation, rename, delete, folder navigation,
 * search, the all-files-access round trip, work cut short when the screen closes, and which screen
 * or intent opens each file type.
 */
package com.yl.camscanner.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.a.Activity_ExTractText;
import com.yl.camscanner.main.Activity_Main;
import com.yl.camscanner.main.bean.DocumentsBean;
import com.yl.camscanner.main.adapter.ScanAdapter;
import com.yl.camscanner.recognition.activity.Activity_Open_Photo;
import com.yl.camscanner.recognition.pdf.Activity_PDF_Reader;
import com.yl.camscanner.recognition.pdf.Activity_Word_Reader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Fragment_DocumentsTest {
    /**
     * Root scan folder; tests compare it to disk after UI actions to confirm the change really
     * reached the file system.
     */
    private File scan;
    /**
     * Kept so tests can drive the activity through pause, resume, stop and destroy.
     */
    private ActivityController<Activity_Main> controller;
    private Activity_Main main;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
        // READ_PHONE_STATE is granted up front, so opening the documents tab is not held up by
        // that prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        scan = new File(Constant.SD_SCAN_PATH);
        new File(scan, "sub").mkdirs();
        // Each file holds its own name as bytes, so none is empty. The "sub/inner.doc" entry is
        // the only one below the top level, which later lets tests tell a recursive search or
        // folder entry from the root listing.
        for (String name : new String[]{"annual.pdf", "report.pdf", "photo.jpg", "notes.txt", "sub/inner.doc"}) {
            try (FileOutputStream out = new FileOutputStream(new File(scan, name))) {
                out.write(name.getBytes());
            }
        }
        controller = Robolectric.buildActivity(Activity_Main.class).setup();
        main = controller.get();
        // Switches straight to the documents tab; its list may fill in later, which is why every
        // test starts with waitShown.
        main.findViewById(R.id.tv_tab_documents).performClick();
    }

    /**
     * Returns an empty list, not null, while the RecyclerView or its ScanAdapter is not there yet,
     * so polling callers can keep comparing until the data shows up.
     */
    private List<String> shown() {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        if (list != null && list.getAdapter() instanceof ScanAdapter) {
            for (DocumentsBean bean : ((ScanAdapter) list.getAdapter()).getData()) names.add(bean.getFileName());
        }
        return names;
    }

    /**
     * Needs an exact, ordered match; for example, the root listing must equal annual.pdf,
     * notes.txt, photo.jpg, report.pdf, sub in that order.
     */
    private void waitShown(String... names) {
        TestHost.waitFor(() -> shown().equals(Arrays.asList(names)));
    }

    /**
     * Waits until the row for the name is bound, because indexOf gives -1 while the name is
     * missing and no holder exists off screen or before layout.
     */
    private View row(String name) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(shown().indexOf(name)) != null);
        return list.findViewHolderForAdapterPosition(shown().indexOf(name)).itemView;
    }

    /** Taps the row's "more" button and then the given option of the menu. */
    private void option(String name, int optionId) {
        row(name).findViewById(R.id.iv_doc_file_more).performClick();
        // The menu is a PopupWindow rather than a view in the activity, so its option is found
        // through Robolectric's latest popup.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pw.getContentView().findViewById(optionId).performClick();
    }

    /** Types into the latest dialog's field and taps its confirm button. */
    private Dialog confirm(String input) {
        Dialog dialog = TestHost.latestDialog();
        // Passing null leaves the field alone, for dialogs such as the delete prompt that only
        // need the confirm tap.
        if (input != null) ((EditText) dialog.findViewById(R.id.et_input)).setText(input);
        dialog.findViewById(R.id.iv_confirm).performClick();
        return dialog;
    }

    @Test
    public void listCreateRenameDeleteAndBrowse() {
        // Folders and files are sorted together by name, and only top-level entries appear: sub is
        // listed but inner.doc is not.
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        main.findViewById(R.id.tv_tab_home).performClick();
        main.findViewById(R.id.tv_tab_documents).performClick();
        // Leaving for the home tab and coming back must rebuild the same list, with nothing
        // doubled or lost.
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");

        main.findViewById(R.id.iv_add_file).performClick();
        confirm("new");
        // The new folder is slotted into name order, between annual.pdf and notes.txt.
        waitShown("annual.pdf", "new", "notes.txt", "photo.jpg", "report.pdf", "sub");
        assertTrue(new File(scan, "new").isDirectory());

        option("report.pdf", R.id.tv_rename);
        confirm("summary");
        // The rename keeps the old extension, so typing "summary" yields summary.pdf, which then
        // sorts after sub.
        waitShown("annual.pdf", "new", "notes.txt", "photo.jpg", "sub", "summary.pdf");

        option("photo.jpg", R.id.tv_delete);
        // Delete asks for confirmation first; this is the fixed text the dialog's tv_content must
        // carry.
        assertEquals("删除文件", ((android.widget.TextView) TestHost.latestDialog().findViewById(R.id.tv_content)).getText());
        confirm(null);
        waitShown("annual.pdf", "new", "notes.txt", "sub", "summary.pdf");
        assertFalse(new File(scan, "photo.jpg").exists());

        row("sub").performClick();
        waitShown("inner.doc");
        // tv_back only becomes visible once the list is showing a subfolder.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_back).getVisibility());
        main.findViewById(R.id.tv_back).performClick();
        waitShown("annual.pdf", "new", "notes.txt", "sub", "summary.pdf");
        main.findViewById(R.id.tv_back).performClick();
        // A second back tap at the root must not leave the scan folder; it only shows a toast.
        assertEquals("已经是最上层了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addFileAndRenameRefuseEmptyAndExistingNames() {
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        main.findViewById(R.id.iv_add_file).performClick();
        // The same dialog is reused for both bad inputs; the refusals must leave it open so the
        // user can type again.
        Dialog dialog = confirm("");
        assertEquals("文件夹名称不能为空！", ShadowToast.getTextOfLatestToast());
        confirm("sub");
        assertEquals("文件夹名称已存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // sub still holds only inner.doc, so the clash with an existing folder name changed
        // nothing on disk.
        assertEquals(1, new File(scan, "sub").list().length);

        option("report.pdf", R.id.tv_rename);
        // The extension is appended before the clash check, so "annual" clashes with annual.pdf
        // and report.pdf must survive unchanged.
        confirm("annual");
        assertEquals("文件名称已存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(scan, "report.pdf").exists());
    }

    @Test
    public void refusingAllFilesAccessOnTheSettingsScreenDoesNotReopenIt() {
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        main.findViewById(R.id.tv_tab_home).performClick();
        // All-files access is taken away before coming back to the tab, so opening the tab must
        // send the user to the system settings screen.
        TestHost.allFilesAccess(false);
        main.findViewById(R.id.tv_tab_documents).performClick();
        TestHost.waitFor(() -> true);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        controller.pause();
        // A cancelled result arrives while paused and access is still missing; after resume the
        // fragment must not launch the settings screen a second time, which would trap the user in
        // a loop.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.resume();
        TestHost.waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void searchListsMatchingFilesUnderTheScanFolder() {
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        EditText search = main.findViewById(R.id.et_search);
        // Matching goes below the top level: "inner" finds sub/inner.doc, and the results list
        // only the matching file.
        search.setText("inner");
        waitShown("inner.doc");
        search.setText("");
        // Emptying the field restores the plain root listing rather than an empty result.
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
    }

    @Test
    public void aFolderListedLikeTheOneShownIsEntered() throws IOException {
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        File sub = new File(scan, "sub");
        new File(sub, "inner.doc").delete();
        // The subfolder is made to hold the same names as the root, including its own sub, so
        // names alone cannot show which folder is displayed. The check therefore compares the
        // first row's full path with a path inside sub.
        for (String name : new String[]{"annual.pdf", "notes.txt", "photo.jpg", "report.pdf"}) new File(sub, name).createNewFile();
        new File(sub, "sub").mkdir();
        row("sub").performClick();
        TestHost.waitFor(() -> main.findViewById(R.id.tv_back).getVisibility() == View.VISIBLE);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(new File(sub, "annual.pdf").getPath(), ((ScanAdapter) list.getAdapter()).getData().get(0).getFilePath());
    }

    @Test
    public void aSearchThatEndsAfterTheScreenIsClosedShowsNothing() throws InterruptedException {
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        Fragment_Documents documents = (Fragment_Documents) main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment_Documents.class::isInstance).findFirst().get();
        ((EditText) main.findViewById(R.id.et_search)).setText("inner");
        // Search results come back as message 0 on mHandler from other work, so real time is
        // polled, for up to twenty seconds, until a result is queued and not yet handled.
        for (long end = System.currentTimeMillis() + 20000; !documents.mHandler.hasMessages(0) && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        assertTrue(documents.mHandler.hasMessages(0));
        // Destroying the activity while that message is still queued must drop it, so a late
        // search result is never applied to a closed screen.
        controller.pause().stop().destroy();
        TestHost.waitFor(() -> !documents.mHandler.hasMessages(0));
    }

    @Test
    public void openingChoosesTheReaderByExtensionAndSharing() {
        waitShown("annual.pdf", "notes.txt", "photo.jpg", "report.pdf", "sub");
        row("report.pdf").performClick();
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_PDF_Reader.class.getName(), pdf.getComponent().getClassName());
        // Tapping a .pdf row opens the PDF reader and tags the launch with the PDF2TEXT type.
        assertEquals("PDF2TEXT", pdf.getStringExtra("type"));

        row("photo.jpg").performClick();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Open_Photo.class.getName(), photo.getComponent().getClassName());
        Activity_Open_Photo open = Robolectric.buildActivity(Activity_Open_Photo.class, photo).setup().get();
        // The photo screen is built from the recorded intent, so the hand-off to text extraction
        // is checked with the real file path and the PHOTO2TEXT type.
        open.findViewById(R.id.tv_extract).performClick();
        Intent extract = shadowOf(open).getNextStartedActivity();
        assertEquals(Activity_ExTractText.class.getName(), extract.getComponent().getClassName());
        assertEquals("PHOTO2TEXT", extract.getStringExtra("type"));
        assertEquals(new File(scan, "photo.jpg").getPath(), extract.getStringExtra("path"));

        option("notes.txt", R.id.tv_open);
        // A .txt file has no in-app reader; the open option offers a choice dialog, and its first
        // choice sends an ACTION_VIEW intent with the text/plain type.
        TestHost.latestDialog().findViewById(R.id.tv_option1).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());

        option("notes.txt", R.id.tv_share);
        // Share starts an intent that wraps the real ACTION_SEND intent under EXTRA_INTENT; its
        // stream Uri must end with the shared file's name.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("notes.txt"));

        row("sub").performClick();
        waitShown("inner.doc");
        row("inner.doc").performClick();
        Intent doc = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Word_Reader.class.getName(), doc.getComponent().getClassName());
        // A .doc file in a subfolder opens in the Word reader with its full nested path, not just
        // its name.
        assertEquals(new File(scan, "sub/inner.doc").getPath(), doc.getStringExtra("path"));
    }
}
