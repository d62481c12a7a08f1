/*
 * Tests the multi-photo picker in its PHOTO2PDF, photo_joint and photo_puzzle modes over ten
 * generated images of growing size. Each test starts the picker with a type and waits for the grid
 * to hold all ten cells. It checks cells by clicking their check box and counts the chosen photos
 * through the strip's RecyclerView adapter. Results are read back from the written PDF or from the
 * path shown in the toast.
 */
package com.yl.camscanner.recognition.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.recognition.adapter.GridListAdapter;
import com.yl.camscanner.utils.SDUtils;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 1000dp-tall screen lets the grid lay out all ten cells at once; start waits for them and
 * check reaches them by child index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class Activity_PhotoScanTest {
    private Activity_PhotoScan activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
        GridListAdapter.check_count_current = 5;
        File photos = new File(SDUtils.getSDCardPath(), "DCIM");
        // Photo i is (100+10i) by (40+10i) pixels, for example p0 100x40, p2 120x60 and p5 150x90,
        // so the outputs can tell photos apart by size.
        for (int i = 0; i < 10; i++) {
            TestHost.save(TestHost.textImage("P" + i, 100 + 10 * i, 40 + 10 * i), new File(photos, "p" + i + ".png"));
        }
    }

    private void start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PhotoScan.class).putExtra("type", type);
        activity = Robolectric.buildActivity(Activity_PhotoScan.class, intent).setup().get();
        grid = activity.findViewById(R.id.grid_view);
        // Grid child i is photo pi, as the PDF page widths 120, 100 and 150 for checks 2, 0 and 5
        // confirm.
        TestHost.waitFor(() -> grid.getChildCount() >= 10);
    }

    private void check(int position) {
        grid.getChildAt(position).findViewById(R.id.iv_photo_scan_check).performClick();
    }

    private int stripCount() {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /**
     * Pages follow the order of checking, not grid order, and each page takes its photo's width.
     */
    @Test
    public void photosToPdfGiveAPageAPhotoInTheOrderChecked() throws Exception {
        start("PHOTO2PDF");
        check(2);
        check(0);
        check(5);
        assertEquals(3, stripCount());
        activity.findViewById(R.id.tv_confirm).performClick();
        // Only pdfs[0] is opened, so the scan folder is expected to hold just the PDF made here.
        File[] pdfs = new File(Constant.SD_SCAN_PATH).listFiles((dir, name) -> name.endsWith(".pdf"));
        try (PDDocument document = Loader.loadPDF(pdfs[0])) {
            assertEquals(3, document.getNumberOfPages());
            assertEquals(120, (int) document.getPage(0).getMediaBox().getWidth());
            assertEquals(100, (int) document.getPage(1).getMediaBox().getWidth());
            assertEquals(150, (int) document.getPage(2).getMediaBox().getWidth());
        }
        // A dialog follows the export, and its iv_confirm closes the picker.
        android.app.Dialog dialog = TestHost.latestDialog();
        dialog.findViewById(R.id.iv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Photos p1 (110x50) and p3 (130x70) are stacked vertically.
     */
    @Test
    public void jointPhotosMakeOneImageAsTallAsThePhotos() {
        start("photo_joint");
        check(1);
        check(3);
        activity.findViewById(R.id.tv_confirm).performClick();
        String path = ShadowToast.getTextOfLatestToast().replace("已保存至", "");
        Bitmap joined = BitmapFactory.decodeFile(path);
        // The joined image is the sum of the two heights (50+70=120) and as wide as the wider
        // photo (130).
        assertEquals(50 + 70, joined.getHeight());
        assertEquals(130, joined.getWidth());
    }

    @Test
    public void checkingIsCappedAndCanBeUndoneFromGridOrStrip() {
        start("photo_puzzle");
        activity.findViewById(R.id.tv_confirm).performClick();
        // With nothing checked, confirm only shows "请选择图片" (please select a picture).
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // Clicking all ten cells: the tenth is refused with "最多只能选择9个" (at most 9), so the strip
        // holds 9.
        for (int i = 0; i < 10; i++) check(i);
        assertEquals("最多只能选择9个", ShadowToast.getTextOfLatestToast());
        assertEquals(9, stripCount());

        // Clicking a checked cell unchecks it, taking the strip from 9 to 8.
        check(0);
        assertEquals(8, stripCount());
        RecyclerView strip = activity.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null);
        // Closing the first strip entry also unchecks it, bringing both the strip and the shared
        // counter to 7.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).performClick();
        assertEquals(7, stripCount());
        assertEquals(7, GridListAdapter.check_count_current);
        // Photo p9, refused earlier, can be checked now that there is room, giving 8.
        check(9);
        assertEquals(8, stripCount());
    }
}
