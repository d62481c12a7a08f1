/*
 * The screen toggles between two states through showCrop: the camera with the take button, and the
 * crop view with the save button. A taken picture goes into the crop view, and save writes the
 * cropped part and returns to the camera.
 */
package com.yl.camscanner.recognition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.atech.glcamera.views.GLCameraView;
import com.edmodo.cropper.CropImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.utils.BitmapUtils;

/**
 * Scans a document or card: take shows the photo to crop, save keeps the cropped part in the scan
 * folder, named by the "type" extra when one is given.
 */
public class Activity_File_Scanner extends BaseActivity {
    private GLCameraView mCameraView;
    private CropImageView mCropImageView;
    private View ivCameraTake, ivCameraSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which reads the flag; otherwise BaseActivity would
        // apply its white bar over this one.
        setImmersionBar(false);
        // Sets light status-bar icons before the layout exists.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_file_scanner;
    }

    @Override
    protected void initView() {
        mCameraView = findViewById(R.id.glcamera);
        mCropImageView = findViewById(R.id.CropImageView);
        ivCameraTake = findViewById(R.id.iv_camera_take);
        ivCameraSave = findViewById(R.id.iv_camera_save);
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        ivCameraTake.setOnClickListener(v -> mCameraView.takePicture(bitmap -> {
            mCropImageView.setImageBitmap(bitmap);
            // The callback's bitmap replaces any earlier one in the crop view.
            showCrop(true);
        }));
        ivCameraSave.setOnClickListener(v -> {
            String path = BitmapUtils.saveBitmap(mCropImageView.getCroppedImage(), this,
                    type == null ? "" : "_" + type, false);
            Toast.makeText(this, "已保存至" + path, Toast.LENGTH_LONG).show();
            showCrop(false);
        });
    }

    /**
     * true shows the crop view and the save button and hides take; false reverses all three.
     */
    private void showCrop(boolean crop) {
        mCropImageView.setVisibility(crop ? View.VISIBLE : View.GONE);
        ivCameraTake.setVisibility(crop ? View.GONE : View.VISIBLE);
        ivCameraSave.setVisibility(crop ? View.VISIBLE : View.GONE);
    }
}
