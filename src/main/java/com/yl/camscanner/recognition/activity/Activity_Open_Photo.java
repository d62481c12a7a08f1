/*
 * Shows the image at the "path" extra, titled with its file name. The extract button forwards that
 * path, and the "type" this screen was started with, to Activity_ExTractText.
 */
package com.yl.camscanner.recognition.activity;

import android.content.Intent;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.edge.a.Activity_ExTractText;
import com.yl.camscanner.utils.GlideLoadUtils;

import java.io.File;

/**
 * Shows the photo at the "path" extra; its one action extracts the text with the same "type".
 */
public class Activity_Open_Photo extends BaseActivity {
    private String path;

    @Override
    protected int intiLayout() {
        return R.layout.activity_open_photo;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The path is kept in a field because the click listener reads it later.
        path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_title)).setText(new File(path).getName());
        GlideLoadUtils.loadResource(this, path, findViewById(R.id.iv_photo));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_extract).setOnClickListener(v -> {
            Intent intent = new Intent(this, Activity_ExTractText.class);
            // The incoming "type" is passed on unchanged, read again from this screen's own
            // intent.
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("path", path);
            startActivity(intent);
        });
    }
}
