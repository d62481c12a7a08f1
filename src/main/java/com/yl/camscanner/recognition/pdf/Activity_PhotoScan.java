package com.yl.camscanner.recognition.pdf;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_PhotoScan extends BaseActivity {

    @Override
    protected int intiLayout() {
        return R.layout.activity_photo_scan;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
