package com.yl.camscanner.recognition.pdf;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_Scanner_PDF extends BaseActivity {

    @Override
    protected int intiLayout() {
        return R.layout.activity_scanner_pdf;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
