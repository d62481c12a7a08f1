/*
 * Shows an image and the text Tesseract reads from it. initData takes the image from the static
 * Constant.bitmap or from a file path in the "photos" extra, shows it with a loading animation and
 * starts a worker thread. That thread runs initTecognition: the image goes through
 * BitmapUtils.convertToBMW, is saved under the app's files directory, and the saved file is fed to
 * TessBaseAPI. The text is then posted back to the UI thread, which hides the loader.
 */
package com.yl.camscanner.recognition.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.utils.BitmapUtils;
import com.yl.camscanner.utils.GlideLoadUtils;
import com.yl.camscanner.utils.LogK;
import com.yl.camscanner.utils.SDUtils;

import java.io.File;

public class Activity_Tecognition_Text_Result extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String dataPath;
    /**
     * Tesseract language code; it stays "chi_sim" unless the "language" extra is 1.
     */
    private String language = "chi_sim";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_tecognition_text_result;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("识别结果");
        // TessBaseAPI.init expects a tessdata folder holding the .traineddata file for the language
        // under this directory.
        dataPath = Activity_Tecognition_Text_Result.this.getFilesDir().getPath();
        String type = getIntent().getStringExtra("type");
        // Only 1 selects English: 0, a missing extra or a value such as 2 all keep chi_sim.
        if (getIntent().getIntExtra("language", 0) == 1) {
            language = "eng";
        }
        Bitmap bitmap = null;
        // A missing or unrecognised type leaves bitmap null, and null is still shown and handed
        // to OCR.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "bitmap":
                    bitmap = Constant.bitmap;
                    break;
                case "photo":
                    String image_path = getIntent().getStringExtra("photos");
                    // decodeFile returns null when the path is null or its contents can't be
                    // decoded.
                    bitmap = BitmapFactory.decodeFile(image_path);
                    break;
            }
        }
        ivPhoto.setImageBitmap(bitmap);
        ivLoading.setVisibility(View.VISIBLE);
        GlideLoadUtils.loadResource(this, getResources().getDrawable(R.mipmap.image_loading), ivLoading);
        // The copy is needed because bitmap is reassigned above, so the anonymous Runnable can't
        // capture it directly.
        Bitmap finalBitmap = bitmap;
        // OCR runs on a worker thread; the result is posted back to the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                initTecognition(finalBitmap);
            }

        }).start();

    }

    private void initTecognition(Bitmap source) {
        Bitmap bitmap = BitmapUtils.convertToBMW(source);
        // Tesseract reads the saved file, not the bitmap.
        String path = BitmapUtils.saveBitmap(bitmap, Activity_Tecognition_Text_Result.this.getFilesDir().getPath());

        final File file = new File(path);
        LogK.e(dataPath + " " + language);
        LogK.e(new File(dataPath).exists() + " 1");
        // When no file was written nothing is posted back, so the loading image stays visible and
        // tvResult keeps its layout text.
        if (file.exists()) {
            LogK.e(SDUtils.getSDCardPath());

            TessBaseAPI baseApi = new TessBaseAPI();
            baseApi.init(dataPath, language);
            baseApi.setImage(file);
            // getUTF8Text blocks until recognition finishes, which is why this whole method runs
            // off the UI thread. The engine is released once the text is read.
            final String text = baseApi.getUTF8Text();
            baseApi.end();
            // The views may be changed only on the UI thread, so the update is posted there from
            // this worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivLoading.setVisibility(View.GONE);
                    tvResult.setText(text);
                    // Lets a long result scroll inside the TextView.
                    tvResult.setMovementMethod(ScrollingMovementMethod.getInstance());

                }
            });
        }
    }

    /**
     * The back arrow only closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
