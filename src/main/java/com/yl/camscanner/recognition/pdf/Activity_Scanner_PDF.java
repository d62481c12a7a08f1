/*
 * `type` chooses between Word and PDF mode for the title, the list and the reader. `refresh`
 * rescans storage on a background thread through AppUtil.scannerFile, which fills the static
 * Constant lists. It then builds a FileBean from each path and replaces the adapter's data on the
 * UI thread. Tapping a row opens the matching reader; its child view asks before deleting the file
 * and then rescans.
 */
package com.yl.camscanner.recognition.pdf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.recognition.adapter.FileAdapter;
import com.yl.camscanner.recognition.bean.FileBean;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.RecyclerViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the PDF files on storage, or the Word files for "WORD2PDF", and opens the chosen one in
 * its reader with the "type" extra.
 */
public class Activity_Scanner_PDF extends BaseActivity {
    private String type;
    private FileAdapter adapter;

    @Override
    protected int intiLayout() {
        return R.layout.activity_scanner_pdf;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText(isWord() ? "Word文档" : "PDF文档");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new FileAdapter(R.layout.item_file);
        RecyclerViewHelper.initRecyclerViewV(this, findViewById(R.id.recycler_view), adapter);
        // Positions index the adapter's current data, which each refresh replaces as a whole.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> delete(adapter.getData().get(position)));
        refresh();
    }

    private boolean isWord() {
        return "WORD2PDF".equals(type);
    }

    /**
     * Storage is searched off the UI thread.
     */
    private void refresh() {
        new Thread(() -> {
            AppUtil.scannerFile(this);
            List<FileBean> files = new ArrayList<>();
            // These static lists were just rewritten by scannerFile on this same thread, so they
            // are read after the scan is complete.
            for (String path : isWord() ? Constant.dataDOC : Constant.dataPDF) {
                files.add(new FileBean(new File(path).getName(), path, isWord() ? "WORD" : "PDF"));
            }
            runOnUiThread(() -> {
                adapter.setNewData(files);
                // The placeholder shows only when the new list is empty, and is hidden again once
                // a later scan finds files.
                findViewById(R.id.ll_no_data).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private void open(FileBean file) {
        // The reader is chosen by the same isWord test that filled the list, so a Word row always
        // opens the Word reader.
        Intent intent = new Intent(this, isWord() ? Activity_Word_Reader.class : Activity_PDF_Reader.class);
        intent.putExtra("path", file.getPath());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void delete(FileBean file) {
        new CustomCancelDialog(this, "确定删除" + file.getName() + "吗？", () -> {
            // The list is rebuilt from a full rescan afterwards, so it shows whatever is actually
            // left on storage.
            new File(file.getPath()).delete();
            refresh();
        }).show();
    }
}
