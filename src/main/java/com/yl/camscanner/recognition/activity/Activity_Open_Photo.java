package com.yl.camscanner.recognition.activity;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_Open_Photo extends BaseActivity {

    @Override
    protected int intiLayout() {
        return R.layout.activity_open_photo;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
