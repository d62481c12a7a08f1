/*
 * Text-recognition camera screen: the user picks a recognition language, then either takes a photo
 * or goes to the scan screen to choose an image. A photo is passed with mStickerView through
 * BitmapUtils.getViewToBitmap and stored in the static Constant.bitmap. It then goes to
 * Activity_Tecognition_Text_Result, which reads it back because the "type" extra is "bitmap". The
 * chosen language travels as the integer position: the result screen turns 1 into "eng" and any
 * other value into "chi_sim". The gallery path first checks write-storage permission through
 * PermissionHelp.
 */
package com.yl.camscanner.recognition.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atech.glcamera.interfaces.FilteredBitmapCallback;
import com.atech.glcamera.views.GLCameraView;
import com.gyf.immersionbar.ImmersionBar;
import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.recognition.view.CustomDialog_Tecognition_Text;
import com.yl.camscanner.sticker.StickerView;
import com.yl.camscanner.utils.BitmapUtils;
import com.yl.camscanner.utils.PermissionHelp;

public class Activity_Tecognition_Text extends BaseActivity {
    @BindView(R.id.glcamera)
    GLCameraView mCameraView;
    @BindView(R.id.mPhotoView)
    ImageView mPhotoView;
    @BindView(R.id.mStickerView)
    StickerView mStickerView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_camera_take)
    ImageView ivCameraTake;
    @BindView(R.id.tv_language_choose)
    TextView tvLanguageChoose;
    @BindView(R.id.iv_language_choose)
    ImageView ivLanguageChoose;
    @BindView(R.id.iv_photo_choose)
    ImageView ivPhotoChoose;
    /**
     * Static and shared by every instance: it starts at 1, becomes 1004 when the gallery button is
     * pressed, and is the request code handed to PermissionHelp.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Index of the chosen language: 0 shows 简体中文 and 1 shows 英文. It defaults to 0, which the
     * result screen reads as chi_sim.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(false);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_tecognition_text;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_language_choose, R.id.iv_language_choose, R.id.iv_photo_choose, R.id.iv_camera_take, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_language_choose:
            case R.id.iv_language_choose:
                // The dialog is given the current index, and its callback stores the new index and
                // updates the label.
                CustomDialog_Tecognition_Text customDialog = new CustomDialog_Tecognition_Text(this, position, new CustomDialog_Tecognition_Text.Listener() {
                    @Override
                    public void callBack(int position) {
                        Activity_Tecognition_Text.this.position = position;
                        // An index other than 0 or 1 is still stored but leaves the label
                        // unchanged, and the result screen would then use chi_sim.
                        switch (position) {
                            case 0:
                                tvLanguageChoose.setText("简体中文");
                                break;
                            case 1:
                                tvLanguageChoose.setText("英文");
                                break;
                        }
                    }
                });
                // Neither a touch outside nor the back key can dismiss the dialog.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);
                customDialog.show();
                break;
            case R.id.iv_photo_choose:
                REQUEST_CODE = 1004;
                toBeautify();
                break;
            case R.id.iv_camera_take:
                take();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void take() {
        mCameraView.takePicture(new FilteredBitmapCallback() {
            @Override
            public void onData(Bitmap bitmap) {
                // The returned bitmap replaces the raw capture before it is stored.
                bitmap = BitmapUtils.getViewToBitmap(mStickerView, bitmap);
                Constant.bitmap = bitmap;
                Intent intent = new Intent(Activity_Tecognition_Text.this, Activity_Tecognition_Text_Result.class);
                intent.putExtra("type", "bitmap");
                // position is read when the photo arrives, so a later language change does not
                // reach a result screen that has already started.
                intent.putExtra("language", position);
                startActivity(intent);
            }
        });
    }

    private void toBeautify() {
        // The scan screen opens only when checkPermission returns true; otherwise this click does
        // nothing more here.
        if (PermissionHelp.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
            Intent intent = new Intent(this, Activity_ImageSacn.class);
            intent.putExtra("type", "tecognition_text");
            startActivity(intent);
        }
    }

}
