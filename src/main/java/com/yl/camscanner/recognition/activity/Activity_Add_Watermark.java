/*
 * The type extra picks the title and the sticker call: "add_text" selects addText, and any other
 * value selects addWatermark. The input dialog opens as soon as the screen starts and again on
 * each add tap.
 */
package com.yl.camscanner.recognition.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.sticker.StickerView;
import com.yl.camscanner.utils.BitmapUtils;

/**
 * Puts a text on the photo in Constant.bitmap: "add_watermark" across the photo, "add_text" as a
 * text the user moves. Save writes the photo with its texts into the scan folder.
 */
public class Activity_Add_Watermark extends BaseActivity {
    private String type;
    private StickerView mStickerView;

    @Override
    protected int intiLayout() {
        return R.layout.activity_add_watermark;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Read once and then used by the title, the dialog, the sticker call and the suffix of the
        // saved name.
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText("add_text".equals(type) ? "添加文字" : "添加水印");
        ((ImageView) findViewById(R.id.mPhotoView)).setImageBitmap(Constant.bitmap);
        mStickerView = findViewById(R.id.mStickerView);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> input());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        input();
    }

    private void input() {
        // The dialog receives the type and the current title, with an empty initial text and a
        // hint; its callback gets the text and its color.
        new CustomCancelDialog(this, type, ((TextView) findViewById(R.id.tv_title)).getText().toString(), "",
                "请输入文字", (text, color) -> {
            if ("add_text".equals(type)) {
                mStickerView.addText(text, color);
            } else {
                mStickerView.addWatermark(text, color);
            }
        }).show();
    }

    private void save() {
        Bitmap bitmap = BitmapUtils.getViewToBitmap(mStickerView, Constant.bitmap);
        // The suffix is "_" plus the type, so "add_text" saves with "_add_text"; the screen stays
        // open after saving.
        String path = BitmapUtils.saveBitmap(bitmap, this, "_" + type, false);
        Toast.makeText(this, "已保存至" + path, Toast.LENGTH_LONG).show();
    }
}
