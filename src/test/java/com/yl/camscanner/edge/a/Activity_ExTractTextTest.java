/*
 * Drives the text-extraction screen through its modes. "2text" and "2word" read a camera or album
 * photo, "PDF2TEXT" and "PDF2WORD" read the pages in Constant.bitmaps, and "PHOTO2TEXT" reads the
 * file given as the path extra. Each test builds the activity with start, which puts in its own
 * OcrInterface before the model load runs: TesseractOcr reads the picture with the installed
 * tesseract data, and FixedOcr returns fixed fragments. Tests wait for results on the screen's
 * text views through TestHost.waitFor, then check copying, Word saving, back navigation and the
 * messages.
 */
package com.yl.camscanner.edge.a;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ai.edge.core.ocr.OcrInterface;
import com.baidu.ai.edge.core.ocr.OcrResultModel;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.util.ThreadPoolManager;
import com.yl.camscanner.utils.BitmapUtils;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_ExTractTextTest {
    /**
     * The screen under test, which start builds anew in every test.
     */
    private Activity_ExTractText activity;

    /** Hands the frame on to Debian's tesseract, a line a result. */
    static class TesseractOcr implements OcrInterface {
        @Override
        public List<OcrResultModel> ocr(Bitmap bitmap, float confidence) {
            // The frame goes to a timestamped PNG in the cache folder because this engine reads
            // its image from a file.
            String path = BitmapUtils.saveBitmap(bitmap, RuntimeEnvironment.getApplication().getCacheDir().getPath());
            TessBaseAPI api = new TessBaseAPI();
            // The first entry under that folder is taken as the data folder, whose tessdata
            // subfolder holds the "eng" language data.
            api.init(new File("/usr/share/tesseract-ocr").listFiles()[0].getPath(), "eng");
            api.setImage(new File(path));
            List<OcrResultModel> result = new ArrayList<>();
            // Each non-blank line becomes one fragment with confidence 0.9 and no corner points;
            // the confidence argument is ignored.
            for (String line : api.getUTF8Text().split("\n")) {
                if (!line.trim().isEmpty()) result.add(new OcrResultModel(0, line.trim(), 0.9f, new ArrayList<Point>()));
            }
            return result;
        }

        @Override
        public void destroy() {
        }
    }

    /** Gives the same fragments for every frame. */
    static class FixedOcr implements OcrInterface {
        /**
         * The same list is returned for every frame, so fragments added later also appear in later
         * reads.
         */
        final List<OcrResultModel> result = new ArrayList<>();

        /**
         * Returns this so fragments can be chained, in the order the screen will read them.
         */
        FixedOcr add(String label, float confidence) {
            result.add(new OcrResultModel(0, label, confidence, new ArrayList<Point>()));
            return this;
        }

        @Override
        public List<OcrResultModel> ocr(Bitmap bitmap, float confidence) {
            return result;
        }

        @Override
        public void destroy() {
        }
    }

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
        // Granted as a runtime permission as well, because below API 30 PermissionHelp checks the
        // runtime grant, and from 30 on it checks the all-files access that setUp(true) grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts the screen with an engine of the test's own: the SDK's stand-in refuses its licence,
     * so the engine is given in while the model load waits behind a held worker.
     */
    private void start(String type, String path, OcrInterface ocr) {
        CountDownLatch hold = new CountDownLatch(1);
        // Occupies the single worker with a task that blocks on the latch, so work the activity
        // queues while starting waits behind it.
        ThreadPoolManager.executeSingle(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ExTractText.class)
                .putExtra("type", type).putExtra("path", path);
        activity = Robolectric.buildActivity(Activity_ExTractText.class, intent).setup().get();
        // Set while the worker is still held. Releasing the latch only afterwards means the queued
        // load already sees this engine, and a null here leaves the screen with no engine.
        activity.mOcrManager = ocr;
        hold.countDown();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private String waitText(int id) {
        // Any text at all counts as done, so the check that follows tests the final result.
        TestHost.waitFor(() -> text(id).getText().length() > 0);
        return text(id).getText().toString();
    }

    private void takeAndSave() {
        // Taking a picture shows the crop view; save and then the confirm dialog's button start
        // the reading.
        activity.findViewById(R.id.iv_camera_take).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.CropImageView).getVisibility());
        activity.findViewById(R.id.iv_camera_save).performClick();
        TestHost.latestDialog().findViewById(R.id.iv_confirm).performClick();
    }

    private void copy() {
        text(R.id.tv_copy).performClick();
        // Each copy is confirmed by this toast before the clipboard is read.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    private String clipboard() {
        ClipboardManager cm = activity.getSystemService(ClipboardManager.class);
        // The first item of the primary clip carries the copied text.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private File savedDoc() {
        // Exactly one .doc file must exist in the scan folder, and Constant.dataDOC must list its
        // path.
        File[] docs = new File(Constant.SD_SCAN_PATH).listFiles((dir, name) -> name.endsWith(".doc"));
        assertEquals(1, docs.length);
        assertTrue(Constant.dataDOC.contains(docs[0].getPath()));
        return docs[0];
    }

    @Test
    public void cameraPhotoToTextAndCopy() throws Exception {
        // The camera's next frame is a 900 by 300 image with the text in black on white.
        TestHost.cameraFrame(TestHost.textImage("HELLO WORLD", 900, 300));
        start("2text", null, new TesseractOcr());
        takeAndSave();
        assertEquals("HELLO WORLD", waitText(R.id.tv_result));
        // While a result is shown the camera layout is hidden, and back brings the camera back
        // instead of leaving the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_camera).getVisibility());
        copy();
        assertEquals("HELLO WORLD", clipboard());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_camera).getVisibility());
    }

    @Test
    public void albumPhotoIsTurnedUprightByItsExif() throws Exception {
        Bitmap upright = TestHost.textImage("HELLO WORLD", 900, 300);
        // The picture is stored a quarter turn counter-clockwise, 300 wide and 900 high. Rotating
        // the canvas by -90 maps a point (x, y) to (y, -x), so drawing the 900 by 300 image at x
        // -900 fills the 300 by 900 canvas exactly.
        Bitmap stored = Bitmap.createBitmap(300, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stored);
        canvas.rotate(-90);
        canvas.drawBitmap(upright, -900, 0, null);
        File photo = TestHost.save(stored, new File(Constant.SD_SCAN_PATH, "turned.jpg"));
        ExifInterface exif = new ExifInterface(photo.getPath());
        // ROTATE_90 tells readers to turn the stored picture a quarter turn clockwise, which
        // restores the upright image.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        start("2text", null, new TesseractOcr());
        activity.findViewById(R.id.iv_photo_choose).performClick();
        // Choosing from the album starts a pick intent for a result, and the test answers it with
        // a file URI.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("HELLO WORLD", waitText(R.id.tv_result));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // The shown bitmap is 900 wide again, so the screen applied the EXIF turn before reading.
        assertEquals(900, shown.getWidth());
    }

    @Test
    public void cancelledAlbumPickHidesTheLoader() {
        start("2text", null, new FixedOcr());
        activity.findViewById(R.id.iv_photo_choose).performClick();
        // The loader appears as soon as the picker opens.
        TestHost.waitFor(() -> activity.findViewById(R.id.iv_loading).getVisibility() == View.VISIBLE);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data must hide the loader again and show the nothing-read
        // message.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        TestHost.waitFor(() -> activity.findViewById(R.id.iv_loading).getVisibility() == View.GONE);
        assertEquals("暂无识别出内容，请重试", text(R.id.tv_result).getText().toString());
    }

    @Test
    public void withoutAnEngineAPhotoSaysNothingWasRead() throws Exception {
        TestHost.cameraFrame(TestHost.textImage("HELLO WORLD", 900, 300));
        // With a null engine, reading a photo ends in the nothing-read message rather than a
        // crash.
        start("2text", null, null);
        takeAndSave();
        TestHost.waitFor(() -> "暂无识别出内容，请重试".contentEquals(text(R.id.tv_result).getText()));
    }

    @Test
    public void anAlbumPickThatGivesNoFilePathSaysNothingWasRead() throws Exception {
        File photo = TestHost.save(TestHost.textImage("HELLO WORLD", 900, 300), new File(Constant.SD_SCAN_PATH, "p.png"));
        start("2text", null, new FixedOcr());
        activity.findViewById(R.id.iv_photo_choose).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A content URI from the FileProvider, unlike a file URI, gives the screen no file path to
        // read from.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .setData(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo)));
        TestHost.waitFor(() -> "暂无识别出内容，请重试".contentEquals(text(R.id.tv_result).getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_loading).getVisibility());
    }

    @Test
    public void photoToWordSavesTheTextAsADocAndCloses() throws Exception {
        TestHost.cameraFrame(TestHost.textImage("HELLO WORLD", 900, 300));
        start("2word", null, new TesseractOcr());
        takeAndSave();
        assertEquals("HELLO WORLD", waitText(R.id.tv_result));
        // In "2word" mode the copy button offers saving to Word instead of copying.
        assertEquals("保存至Word", text(R.id.tv_copy).getText().toString());
        text(R.id.tv_copy).performClick();
        // Confirming the save dialog writes the doc, shows a toast and closes the screen.
        TestHost.latestDialog().findViewById(R.id.iv_confirm).performClick();
        TestHost.waitFor(() -> activity.isFinishing());
        assertEquals("保存word成功", ShadowToast.getTextOfLatestToast());
        // The doc holds the recognised text as plain UTF-8 bytes.
        assertEquals("HELLO WORLD", new String(Files.readAllBytes(savedDoc().toPath()), "UTF-8"));
    }

    @Test
    public void pdfPagesToTextAreJoinedInOrder() {
        // The pages are handed over through the static Constant.bitmaps, which the screen reads
        // instead of a camera or album.
        Constant.bitmaps = Arrays.asList(TestHost.textImage("FIRST PAGE", 900, 300), TestHost.textImage("SECOND PAGE", 900, 300));
        start("PDF2TEXT", null, new TesseractOcr());
        // Page texts are joined in page order with nothing between them, and the PDF modes show
        // the result in tv_result2 instead of tv_result.
        assertEquals("FIRST PAGESECOND PAGE", waitText(R.id.tv_result2));
        copy();
        assertEquals("FIRST PAGESECOND PAGE", clipboard());
    }

    @Test
    public void pdfPagesToWordSaveADocAndClose() throws Exception {
        Constant.bitmaps = Arrays.asList(TestHost.textImage("FIRST PAGE", 900, 300), TestHost.textImage("SECOND PAGE", 900, 300));
        start("PDF2WORD", null, new TesseractOcr());
        // No button needs pressing here: PDF2WORD saves the doc and closes the screen by itself.
        TestHost.waitFor(() -> activity.isFinishing());
        assertEquals("FIRST PAGESECOND PAGE", new String(Files.readAllBytes(savedDoc().toPath()), "UTF-8"));
    }

    @Test
    public void openedPhotoToText() throws Exception {
        File photo = TestHost.save(TestHost.textImage("HELLO WORLD", 900, 300), new File(Constant.SD_SCAN_PATH, "p.png"));
        start("PHOTO2TEXT", photo.getPath(), new TesseractOcr());
        assertEquals("HELLO WORLD", waitText(R.id.tv_result2));
        // The copy button appears once there is text.
        assertEquals(View.VISIBLE, text(R.id.tv_copy).getVisibility());
    }

    @Test
    public void lowConfidenceFragmentsAreDroppedAndFullStopsBreakLines() {
        FixedOcr ocr = new FixedOcr().add("甲", 0.9f).add("乙。", 0.5f).add("丙", 0.1f).add("丁", 0.05f).add("戊", 0.3f);
        start("PHOTO2TEXT", null, ocr);
        // Traced: 甲 (0.9), 乙。 (0.5) and 戊 (0.3) are kept, while 丙 (0.1) and 丁 (0.05) are dropped,
        // so the cut-off lies above 0.1 and at most 0.3. A fragment ending in 。 is followed by a
        // line break.
        assertEquals("甲乙。\n戊", waitText(R.id.tv_result2));
    }

    @Test
    public void anEmptyResultSaysSo() {
        start("2text", null, new FixedOcr());
        takeAndSave();
        // A read that returns no fragments shows a message different from the nothing-read one and
        // hides the copy button.
        TestHost.waitFor(() -> "暂无识别结果".contentEquals(text(R.id.tv_result).getText()));
        assertEquals(View.GONE, text(R.id.tv_copy).getVisibility());
    }
}
