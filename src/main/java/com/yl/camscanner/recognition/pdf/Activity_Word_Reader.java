package com.yl.camscanner.recognition.pdf;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_Word_Reader extends BaseActivity {

    @Override
    protected int intiLayout() {
        return R.layout.activity_word_reader;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
