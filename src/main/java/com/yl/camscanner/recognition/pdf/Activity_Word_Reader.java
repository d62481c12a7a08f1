/*
 * Reads the whole file as UTF-8 into `content` and shows it. `save` lays that text out on pages of
 * 595×842 points with a 12-point font. It breaks each line to fit the text width and starts a new
 * page when the next line would pass the bottom margin. The PDF takes the source file's name with
 * its extension replaced by ".pdf".
 */
package com.yl.camscanner.recognition.pdf;

import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shows the text of the Word file at "path" (the text files FileUtil.createFile writes); save
 * writes it as a PDF into the scan folder.
 */
public class Activity_Word_Reader extends BaseActivity {
    /**
     * Line spacing is LINE points and the text width is 595 − 2×40 = 515 points.
     */
    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, MARGIN = 40, LINE = 18;
    private File file;
    /**
     * The empty default means a failed read shows blank text, and save still produces a one-page
     * PDF.
     */
    private String content = "";

    @Override
    protected int intiLayout() {
        return R.layout.activity_word_reader;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        file = new File(getIntent().getStringExtra("path"));
        ((TextView) findViewById(R.id.tv_title)).setText(file.getName());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        try {
            content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Toast.makeText(this, "文件读取失败", Toast.LENGTH_SHORT).show();
        }
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12);
        int pageNumber = 0;
        PdfDocument.Page page = null;
        // Starting at PAGE_HEIGHT forces the first line to open page 1, so `page` is always set
        // before the first drawText.
        int y = PAGE_HEIGHT;
        // Each paragraph is broken into lines that fit the page width; a full page starts the next.
        for (String paragraph : content.split("\n", -1)) {
            // Do-while is used so that an empty paragraph still uses one line, which keeps blank
            // lines in the output.
            do {
                // breakText counts how many characters fit within 515 points when measured
                // forwards.
                int count = paragraph.isEmpty() ? 0 : paint.breakText(paragraph, true, PAGE_WIDTH - 2 * MARGIN, null);
                // Baselines run 58, 76, …, 796. A line at 814 would pass 842 − 40 = 802, so each
                // page holds 42 lines.
                if (y + LINE > PAGE_HEIGHT - MARGIN) {
                    if (page != null) document.finishPage(page);
                    page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, ++pageNumber).create());
                    y = MARGIN;
                }
                y += LINE;
                page.getCanvas().drawText(paragraph.substring(0, count), MARGIN, y, paint);
                paragraph = paragraph.substring(count);
            } while (!paragraph.isEmpty());
        }
        // `content.split` always yields at least one element and every element draws a line, so
        // `page` is never null here.
        document.finishPage(page);
        // The regex removes the last extension: "notes.doc" becomes "notes.pdf", and a name with
        // no dot just gets ".pdf" added.
        if (FileUtil.savePdf(document, file.getName().replaceFirst("\\.[^.]*$", "") + ".pdf") == null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            new CustomCancelDialog(this, "WORD2PDF", "Word转PDF", this::finish).show();
        }
    }
}
