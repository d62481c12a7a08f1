/*
 * Gets one image for the watermark or text screen, either a photo from the GL camera or a picture
 * picked from the gallery, and opens Activity_Add_Watermark with it. Both paths put the bitmap
 * into the static Constant.bitmap and then call toAddWatermark. A gallery pick first resolves the
 * URI to a file path, decodes that file and rotates it by its EXIF orientation. The "type" extra
 * read in initData sets the title and is passed on unchanged to the next screen.
 */
package com.yl.camscanner.recognition.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.atech.glcamera.interfaces.FilteredBitmapCallback;
import com.atech.glcamera.views.GLCameraView;
import com.edmodo.cropper.CropImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.yl.camscanner.R;
import com.yl.camscanner.ad.Ad_Screen_Utils;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.util.ImageUtil;
import com.yl.camscanner.edge.util.UiLog;
import com.yl.camscanner.sticker.StickerView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Activity_TakePhoto extends BaseActivity {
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
    @BindView(R.id.iv_photo_choose)
    ImageView ivPhotoChoose;
    @BindView(R.id.CropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null when the launching intent has no "type" extra; any value other than "add_watermark" or
     * "add_text" keeps the layout's own title.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(false);
        // statusBarDarkFont(false) asks for light status-bar text and icons.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Comparing from the literal side keeps a null type from throwing.
        type = getIntent().getStringExtra("type");
        if ("add_watermark".equals(type)) {
            tvTitle.setText("添加水印");
        } else if ("add_text".equals(type)) {
            tvTitle.setText("添加文字");
        }

        // A new helper is created and initialised on each initData call, and no reference to it is
        // kept.
        Ad_Screen_Utils ad_screen_utils = new Ad_Screen_Utils();
        ad_screen_utils.init(this);
    }

    @OnClick({R.id.iv_camera_take, R.id.iv_photo_choose, R.id.tv_cancel})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera_take) {
            take();
        } else if (id == R.id.iv_photo_choose) {
            toAlbum();
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    private void take() {
        mCameraView.takePicture(new FilteredBitmapCallback() {
            @Override
            public void onData(Bitmap bitmap) {
                // The image reaches the next screen through the static Constant.bitmap, not
                // through the Intent, so it must be assigned before toAddWatermark runs.
                Constant.bitmap = bitmap;
                toAddWatermark();
            }
        });
    }

    private void toAddWatermark() {
        Intent intent = new Intent(this, Activity_Add_Watermark.class);
        // The type string this screen received is passed on, so the next screen runs in the same
        // mode.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * This field is static and shared by every instance. toAlbum overwrites it with 100, and
     * onActivityResult accepts only a result whose code equals the current value.
     */
    public static int REQUEST_CODE = 1;

    private void toAlbum() {
        // The shared code is set just before launch so the check in onActivityResult matches this
        // pick.
        REQUEST_CODE = 100;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for any other request code, is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setBitmap(data);
        }
    }

    private void setBitmap(Intent data) {
        String path = this.getRealPathFromURI(data.getData());
        UiLog.info("pick image url: " + path);
        // readFile returns null when the file can't be opened, and BitmapFactory returns null for
        // data it can't decode; that null still goes on to the rotation step.
        Bitmap bitmap = this.readFile(path);
        ExifInterface exifInterface = null;
        // If ExifInterface cannot read path, no bitmap is stored, no screen opens, and a toast
        // says the file could not be opened.
        try {
            exifInterface = new ExifInterface(path);
            // A missing tag defaults to an unrotated image.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // rotate the picked image upright according to its EXIF orientation
            bitmap = ImageUtil.createRotateBitmap(bitmap, ImageUtil.exifToDegrees(orientation));
            Constant.bitmap = bitmap;
            toAddWatermark();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "打开失败，文件错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a picked URI to a file path from the provider's "_data" column. A query that throws
     * or returns null, or a first row with no "_data" value, falls back to uri.getPath().
     */
    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = null;

        String path;
        try {
            cursor = this.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (cursor == null) {
            path = uri.getPath();
        } else {
            // getColumnIndex gives -1 when the provider has no "_data" column, so the index >= 0
            // test sends the path to the uri.getPath() fallback. An empty cursor, where
            // moveToFirst is false, takes the same fallback.
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String dataPath = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            // The cursor is closed on this branch whatever the row held; the null branch has
            // nothing to close.
            cursor.close();
            path = dataPath != null ? dataPath : uri.getPath();
        }

        return path;
    }

    /**
     * Decodes the whole file at full size in one pass; a path that can't be opened logs the stack
     * trace and returns null.
     */
    private Bitmap readFile(String path) {
        FileInputStream fileInputStream = null;

        Bitmap result;
        try {
            fileInputStream = new FileInputStream(path);
            result = BitmapFactory.decodeStream(fileInputStream);
            UiLog.info("pick image success");
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            return null;
        } finally {
            // Null here means the stream constructor threw, so there is nothing to close; on
            // success, close runs after decoding.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

        }

        return result;
    }
}
