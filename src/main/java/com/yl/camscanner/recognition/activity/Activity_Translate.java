/*
 * Shows the translation screen: it supplies its layout id to BaseActivity, sets the title in
 * initData() and closes when the back button is tapped.
 */
package com.yl.camscanner.recognition.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;

public class Activity_Translate extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.relativeTitle)
    RelativeLayout relativeTitle;

    @Override
    protected int intiLayout() {
        return R.layout.activity_camera_translate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initData() {
        // Needs tvTitle bound before initData() runs; a null field would throw here.
        tvTitle.setText("中英互译");
    }


    /**
     * A back tap ends the activity; the generated binding calls this without a View argument.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
