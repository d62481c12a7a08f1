/*
 * Tests the PDF and Word jobs: listing files by type, viewing PDF pages, saving pages as PNG files
 * or passing them to text extraction, turning a .doc into a PDF, and deleting a listed file. setUp
 * writes a two-page PDF into Constant.SD_SCAN_PATH with PDFBox and creates a .doc through
 * FileUtil.createFile. Tests click through the activities and assert on started Intents, files on
 * disk, dialog text and the static Constant.bitmaps list. Every save passes a confirm dialog whose
 * iv_confirm must be clicked before results exist.
 */
package com.yl.camscanner.recognition.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.camscanner.R;
import com.yl.camscanner.TestHost;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.a.Activity_ExTractText;
import com.yl.camscanner.recognition.view.VerticalViewPager;
import com.yl.camscanner.utils.FileUtil;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfJobsTest {
    /**
     * scan is the output folder, pdf is the two-page report.pdf, and doc is the created Word file
     * holding two lines.
     */
    private File scan;
    private File pdf;
    private File doc;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp(true);
        scan = new File(Constant.SD_SCAN_PATH);
        scan.mkdirs();
        pdf = writePdf(new File(scan, "report.pdf"), "PAGE ONE", "PAGE TWO");
        // createFile returns a path string, which is wrapped in a File.
        doc = new File(FileUtil.createFile(RuntimeEnvironment.getApplication(), "HELLO WORD\nSECOND LINE", ".doc"));
    }

    /**
     * Writes one default-size page (US Letter in PDFBox) per string, with its text in 48-point
     * Helvetica starting at (100, 400). Each content stream is closed before the next page is
     * added, and the document is saved before try-with-resources closes it.
     */
    private static File writePdf(File file, String... pages) throws java.io.IOException {
        try (PDDocument document = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 48);
                    content.newLineAtOffset(100, 400);
                    content.showText(text);
                    content.endText();
                }
            }
            document.save(file);
        }
        return file;
    }

    /**
     * Waits until the adapter has rows and row 0 has been bound to a view holder, so firstRow can
     * read it.
     */
    private Activity_Scanner_PDF list(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Scanner_PDF.class).putExtra("type", type);
        Activity_Scanner_PDF activity = Robolectric.buildActivity(Activity_Scanner_PDF.class, intent).setup().get();
        RecyclerView files = activity.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> files.getAdapter().getItemCount() > 0 && files.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /**
     * Relies on list having waited for row 0; if that row is not bound,
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    private View firstRow(Activity_Scanner_PDF activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The page shows both its white background and its black text. */
    private static boolean hasInk(Bitmap bitmap) {
        // Samples every second pixel in each direction and needs one exact WHITE and one exact
        // BLACK pixel. Anti-aliased grey counts as neither, so solid text and background must both
        // appear.
        boolean white = false, black = false;
        for (int x = 0; x < bitmap.getWidth(); x += 2)
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                white |= bitmap.getPixel(x, y) == Color.WHITE;
                black |= bitmap.getPixel(x, y) == Color.BLACK;
            }
        return white && black;
    }

    /**
     * The list shows report.pdf, and tapping it opens the reader with the same type.
     */
    @Test
    public void pdfIsListedOpenedRenderedAndSavedAsPhotos() {
        Activity_Scanner_PDF list = list("PDF2PHOTO");
        assertEquals("report.pdf", ((TextView) firstRow(list).findViewById(R.id.tv_name)).getText().toString());
        firstRow(list).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_PDF_Reader.class.getName(), open.getComponent().getClassName());
        assertEquals("PDF2PHOTO", open.getStringExtra("type"));

        Activity_PDF_Reader reader = Robolectric.buildActivity(Activity_PDF_Reader.class, open).setup().get();
        TextView title = reader.findViewById(R.id.tv_title);
        assertEquals("report.pdf", title.getText().toString());
        // The title must fit on one line without ellipsis.
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        VerticalViewPager pager = reader.findViewById(R.id.mViewPager);
        // The pager has one page per PDF page.
        assertEquals(2, pager.getAdapter().getCount());
        // The pager's first child is taken to be an ImageView holding the rendered first page.
        assertTrue(hasInk(((android.graphics.drawable.BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap()));

        // For PDF2PHOTO, confirming writes one PNG per page into the scan folder, each showing
        // background and text.
        reader.findViewById(R.id.iv_save).performClick();
        TestHost.latestDialog().findViewById(R.id.iv_confirm).performClick();
        File[] photos = scan.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(2, photos.length);
        for (File photo : photos) assertTrue(hasInk(BitmapFactory.decodeFile(photo.getPath())));
        // The closing dialog reads "保存成功" (saved successfully).
        assertEquals("保存成功", ((TextView) TestHost.latestDialog().findViewById(R.id.tv_content)).getText().toString());

        reader.findViewById(R.id.iv_right).performClick();
        // The started Intent wraps the share Intent under EXTRA_INTENT, as Intent.createChooser
        // does, so the ACTION_SEND is read from there.
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
    }

    /**
     * Here the reader is opened directly from a path, without the list. For PDF2WORD, confirm
     * writes no files: it starts Activity_ExTractText with the same type and leaves one rendered
     * page per PDF page in Constant.bitmaps.
     */
    @Test
    public void pdfPagesGoToTextExtractionForWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PDF_Reader.class)
                .putExtra("path", pdf.getPath()).putExtra("type", "PDF2WORD");
        Activity_PDF_Reader reader = Robolectric.buildActivity(Activity_PDF_Reader.class, intent).setup().get();
        reader.findViewById(R.id.iv_save).performClick();
        TestHost.latestDialog().findViewById(R.id.iv_confirm).performClick();
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(Activity_ExTractText.class.getName(), next.getComponent().getClassName());
        assertEquals("PDF2WORD", next.getStringExtra("type"));
        assertEquals(2, Constant.bitmaps.size());
    }

    /**
     * The pager visits 1, 2, 1 and then 0, so pages 1 and 2 are shown twice. Constant.bitmaps must
     * still hold three entries, with no duplicates and page 0 first.
     */
    @Test
    public void pagesScrolledPastAndBackAreHandedOnOnceInPageOrder() throws Exception {
        File three = writePdf(new File(scan, "three.pdf"), "PAGE ONE", "PAGE TWO", "PAGE THREE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PDF_Reader.class)
                .putExtra("path", three.getPath()).putExtra("type", "PDF2TEXT");
        Activity_PDF_Reader reader = Robolectric.buildActivity(Activity_PDF_Reader.class, intent).setup().get();
        VerticalViewPager pager = reader.findViewById(R.id.mViewPager);
        for (int page : new int[]{1, 2, 1, 0}) pager.setCurrentItem(page, false);
        reader.findViewById(R.id.iv_save).performClick();
        TestHost.latestDialog().findViewById(R.id.iv_confirm).performClick();
        assertEquals(3, Constant.bitmaps.size());
        // The pager's last child is taken as the view of page 0, the page scrolled to last.
        // assertSame then demands that its very bitmap object, not a re-rendered copy, heads the
        // list.
        ImageView first = (ImageView) pager.getChildAt(pager.getChildCount() - 1);
        assertSame(((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap(), Constant.bitmaps.get(0));
    }

    @Test
    public void wordIsReadAndTurnedIntoAPdf() throws Exception {
        Activity_Scanner_PDF list = list("WORD2PDF");
        assertEquals(doc.getName(), ((TextView) firstRow(list).findViewById(R.id.tv_name)).getText().toString());
        firstRow(list).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_Word_Reader.class.getName(), open.getComponent().getClassName());
        assertEquals("WORD2PDF", open.getStringExtra("type"));

        Activity_Word_Reader reader = Robolectric.buildActivity(Activity_Word_Reader.class, open).setup().get();
        // The reader shows the .doc text with its line break kept.
        assertEquals("HELLO WORD\nSECOND LINE", ((TextView) reader.findViewById(R.id.tv_content)).getText().toString());
        reader.findViewById(R.id.tv_save).performClick();
        // The PDF goes to the scan folder, named after the .doc with .pdf in place of .doc.
        File made = new File(scan, doc.getName().replace(".doc", ".pdf"));
        try (PDDocument document = Loader.loadPDF(made)) {
            // trim drops the trailing whitespace PDFTextStripper writes after the page.
            assertEquals("HELLO WORD\nSECOND LINE", new PDFTextStripper().getText(document).trim());
        }
        TextView message = TestHost.latestDialog().findViewById(R.id.tv_content);
        // The dialog's text turns to "保存完成" (save complete) only later, so it is polled rather
        // than asserted at once.
        TestHost.waitFor(() -> "保存完成".contentEquals(message.getText()));
    }

    /**
     * Delete asks first; after confirm the file is gone from disk, the list is empty, and
     * ll_no_data is visible and laid out.
     */
    @Test
    public void deleteAsksThenRemovesTheFileFromStorageAndList() {
        Activity_Scanner_PDF list = list("PDF2TEXT");
        firstRow(list).findViewById(R.id.iv_file_del).performClick();
        TestHost.latestDialog().findViewById(R.id.iv_confirm).performClick();
        TestHost.waitFor(() -> list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertFalse(pdf.exists());
        assertTrue(list.findViewById(R.id.ll_no_data).getHeight() > 0);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Opening a missing file must survive both setup and destroy without throwing, and must leave
     * the pager with no pages.
     */
    @Test
    public void aMissingPdfShowsNoPageAndClosesCleanly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PDF_Reader.class)
                .putExtra("path", new File(scan, "gone.pdf").getPath()).putExtra("type", "PDF2TEXT");
        Activity_PDF_Reader reader = Robolectric.buildActivity(Activity_PDF_Reader.class, intent).setup().destroy().get();
        assertEquals(0, ((VerticalViewPager) reader.findViewById(R.id.mViewPager)).getAdapter().getCount());
    }
}
