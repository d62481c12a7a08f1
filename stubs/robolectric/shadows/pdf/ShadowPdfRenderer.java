// Stand-in shadow for the host's PDF renderer, android.graphics.pdf.PdfRenderer and its Page, which
// do not run under Robolectric: hands on to Apache PDFBox. Only what the app calls.
package shadows.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer real;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            document = Loader.loadPDF(in.readAllBytes());
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    /**
     * Nothing here checks the index or whether another page is still open. The platform throws
     * IllegalStateException while a page is open and IllegalArgumentException for an index out of
     * range. Here a bad index only surfaces later, from PDFBox, when render calls getPage. Because
     * ShadowPage.close is empty, pages never need to be closed before the next is opened.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real),
                ReflectionHelpers.ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        /**
         * Draws the page over the bitmap's pixels, stretched to the bitmap (clip and transform are
         * null here).
         */
        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) throws IOException {
            // renderMode and the bitmap's config are never checked here. The platform throws
            // IllegalArgumentException for a render mode it does not know or a destination that is
            // not ARGB_8888. A clip or transform that is passed in is ignored rather than applied.
            int w = destination.getWidth(), h = destination.getHeight();
            int[] pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            // PDFBox first clears the graphics to their background, so the page is drawn on a
            // transparent layer that then goes over the bitmap's pixels.
            BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            PDRectangle box = renderer.document.getPage(index).getMediaBox();
            Graphics2D g = page.createGraphics();
            g.setBackground(new Color(0, 0, 0, 0));
            g.scale(w / box.getWidth(), h / box.getHeight());
            new PDFRenderer(renderer.document).renderPageToGraphics(index, g);
            g.dispose();
            g = image.createGraphics();
            g.drawImage(page, 0, 0, null);
            g.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
