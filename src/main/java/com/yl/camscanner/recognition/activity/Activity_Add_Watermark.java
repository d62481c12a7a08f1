package com.yl.camscanner.recognition.activity;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_Add_Watermark extends BaseActivity {

    @Override
    protected int intiLayout() {
        return R.layout.activity_add_watermark;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
