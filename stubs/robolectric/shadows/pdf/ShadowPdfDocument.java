// Stand-in shadow for the host's PDF writer, android.graphics.pdf.PdfDocument, which does not run
// under Robolectric: each page is drawn on a bitmap canvas and written with Apache PDFBox as that
// image, with the text drawn on it as (invisible) text. Only what the app calls.
package shadows.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PageCanvas> pages = new ArrayList<>();

    /** Draws like a canvas and keeps each text with its place and size. */
    static class PageCanvas extends Canvas {
        final Bitmap bitmap;
        final List<Object[]> texts = new ArrayList<>();

        PageCanvas(Bitmap bitmap) {
            super(bitmap);
            this.bitmap = bitmap;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(new Object[]{text, x, y, paint.getTextSize()});
            super.drawText(text, x, y, paint);
        }
    }

    @Implementation
    protected void __constructor__() {
    }

    /**
     * Nothing here checks that the previous page was finished or that the document is still open.
     * The platform PdfDocument throws IllegalStateException in both cases. The page is recorded
     * from this call on, whether or not it is ever finished.
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PageCanvas canvas = new PageCanvas(bitmap);
        pages.add(canvas);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ReflectionHelpers.ClassParameter.from(Canvas.class, canvas),
                ReflectionHelpers.ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    /**
     * Empty here. The platform checks that this is the current page, throws if it is not, and then
     * closes the page's canvas. Here, anything drawn on the canvas afterwards still reaches the
     * output, because writeTo reads every canvas that startPage kept.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (PageCanvas canvas : pages) {
                int w = canvas.bitmap.getWidth(), h = canvas.bitmap.getHeight();
                int[] pixels = new int[w * h];
                canvas.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, w, h, pixels, 0, w);
                PDPage page = new PDPage(new PDRectangle(w, h));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0, w, h);
                    for (Object[] text : canvas.texts) {
                        // Text Helvetica cannot encode stays in the page image only.
                        try {
                            font.encode((String) text[0]);
                        } catch (IllegalArgumentException e) {
                            continue;
                        }
                        content.beginText();
                        content.setFont(font, (float) text[3]);
                        content.setRenderingMode(RenderingMode.NEITHER);
                        content.newLineAtOffset((float) text[1], h - (float) text[2]);
                        content.showText((String) text[0]);
                        content.endText();
                    }
                }
            }
            document.save(out);
        }
    }

    /**
     * Does nothing here, so writeTo still works after close. The platform throws
     * IllegalStateException when writing a closed document.
     */
    @Implementation
    protected void close() {
    }
}
