package com.yl.camscanner.recognition.activity;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_File_Scanner extends BaseActivity {

    @Override
    protected int intiLayout() {
        return R.layout.activity_file_scanner;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
