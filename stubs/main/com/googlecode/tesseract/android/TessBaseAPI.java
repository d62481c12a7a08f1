// Stand-in for tess-two's TessBaseAPI (its native libraries do not load on the JVM): hands the image
// to the system `tesseract` command. Only the members this app calls.
package com.googlecode.tesseract.android;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TessBaseAPI {

    private String datapath;
    private String language;
    private File image;

    public TessBaseAPI() {
    }

    public boolean init(String datapath, String language) {
        this.datapath = null;
        this.language = null;
        File tessdata = new File(datapath, "tessdata");
        if (!tessdata.isDirectory()) {
            throw new IllegalArgumentException("Data path must contain subfolder tessdata!");
        }
        if (!new File(tessdata, language + ".traineddata").isFile()) {
            return false;
        }
        this.datapath = datapath;
        this.language = language;
        return true;
    }

    public void setImage(File file) {
        this.image = file;
    }

    public String getUTF8Text() {
        if (datapath == null || image == null) {
            return null;
        }
        ProcessBuilder pb = new ProcessBuilder("tesseract", image.getPath(), "stdout",
                "-l", language, "--tessdata-dir", new File(datapath, "tessdata").getPath());
        pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        try {
            Process process = pb.start();
            String text;
            try (InputStream in = process.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            process.waitFor();
            return text.trim();
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * Releases the engine; it reads nothing more until init is called again.
     */
    public void end() {
        datapath = null;
        language = null;
        image = null;
    }
}
