/*
 * Lets the user photograph or pick an image, crop it, run on-device OCR on it, and then show, copy
 * or save the recognized text. onCreate binds the views, wires the click listeners and loads the
 * OCR engine on a background thread. Back on the UI thread, that load enables the take button and,
 * for the "PDF2TEXT", "PDF2WORD" and "PHOTO2TEXT" intent types, starts recognition of the given
 * bitmaps at once. Every recognition passes through resolveDetectResult, onOcrBitmap, the
 * confidence filter and fillDetectList, which joins the lines into one string. Subclasses receive
 * text through returnResult, hear of a finished save through onFinish, and supply showScreenAd.
 * The engine is released in onDestroy, or as soon as loading finishes if the screen is already
 * destroyed.
 */
package com.yl.camscanner.edge.a;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.atech.glcamera.interfaces.FilteredBitmapCallback;
import com.atech.glcamera.views.GLCameraView;
import com.baidu.ai.edge.core.base.BaseException;
import com.baidu.ai.edge.core.classify.ClassifyException;
import com.baidu.ai.edge.core.infer.InferConfig;
import com.baidu.ai.edge.core.infer.InferManager;
import com.baidu.ai.edge.core.ocr.OcrInterface;
import com.baidu.ai.edge.core.ocr.OcrResultModel;
import com.baidu.ai.edge.core.util.Util;
import com.edmodo.cropper.CropImageView;
import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.activity.ResultListener;
import com.yl.camscanner.edge.util.ImageUtil;
import com.yl.camscanner.edge.util.ThreadPoolManager;
import com.yl.camscanner.edge.util.UiLog;
import com.yl.camscanner.edge.view.model.BasePolygonResultModel;
import com.yl.camscanner.edge.view.model.BaseResultModel;
import com.yl.camscanner.edge.view.model.ClassifyResultModel;
import com.yl.camscanner.edge.view.model.DetectResultModel;
import com.yl.camscanner.edge.view.model.OcrViewResultModel;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.FileUtil;
import com.yl.camscanner.utils.GlideLoadUtils;
import com.yl.camscanner.utils.LogK;
import com.yl.camscanner.utils.TitleBarUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义UI
 */
public  abstract  class Activity_Camera_Ui extends AppCompatActivity {
    /**
     * Request code for the gallery pick; onActivityResult matches it to start recognition of the
     * chosen image.
     */
    private static final int INTENT_CODE_PICK_IMAGE = 100;


    private static final int ACTION_TYPE_TAKE = 1;

    /**
     * Nothing in this class reassigns model, so every model check here takes the OCR branch.
     */
    private static final int MODEL_OCR = 100;

    public static final int MODEL_SEMANTIC_SEGMENT = 14;

    /**
     * pageCode starts as PAGE_CAMERA in init and becomes PAGE_RESULT once a single-image result
     * has been shown.
     */
    private static final int PAGE_CAMERA = 100;
    private static final int PAGE_RESULT = 101;

    private int pageCode;
    private int model = MODEL_OCR;
    private int actionType = ACTION_TYPE_TAKE;

    private TextView backInPreview;
    private ImageView ivCameraTake;
    private ImageView ivCameraSave;
    private ImageView iv_back;
    private ImageView iv_loading;
    private ImageView iv_loading2;
    private ImageView iv_photo;
    private ImageView iv_photo2;
    private TextView tv_result;
    private TextView tv_result2;
    private TextView tv_copy;
boolean isRealtimeStatusRunning = false;
    /**
     * Threshold applied after recognition: a line is kept only if its confidence is strictly above
     * 0.1. The engine itself is called with 0.0, so it returns every line and the filtering
     * happens here.
     */
    private float resultConfidence = 0.1F;

    private RelativeLayout rl_camera;
    private LinearLayout ll_result;

    /**
     * Replaced in addListener by the "type" intent extra, so it is null when that extra is absent.
     * Every check on it uses constant.equals(type) or a null/empty test, so a null value never
     * throws.
     */
    private  String type = "2text";
    private String type1;
    /**
     * Both flags are read in onCreate before init, so a subclass must set them before it calls
     * super.onCreate for them to take effect.
     */
    private  boolean immersionBar = true;
    private  boolean isShowTitleBar = true;
    private int platform = 0;

    public void setShowTitleBar(boolean showTitleBar) {
        isShowTitleBar = showTitleBar;
    }

    public void setImmersionBar(boolean immersionBar) {
        this.immersionBar = immersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the window from resizing when a soft keyboard opens, so the camera and result
        // layouts keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (immersionBar){
            if (isShowTitleBar){
                //显示标题栏
                TitleBarUtils.hideTitle(false,this);
            }else {
                //隐藏标题栏，全屏
                TitleBarUtils.hideTitle(true,this);
            }
        }

        // This runs after the title-bar choice because init calls setContentView, which needs the
        // window already set up.
        init();
    }

    private void init() {
        uiHandler = new Handler(getMainLooper());
        pageCode = PAGE_CAMERA;
        // The layout must be inflated before addListener looks up views. onActivityCreate comes
        // last so the views exist when the load callback touches them.
        setContentView(R.layout.activity_camera_ui);
        addListener();
        onActivityCreate();
    }

    private Handler uiHandler;

    ///////////////////////////////////////////////////
    // inner functions
    ///////////////////////////////////////////////////

    private void onActivityCreate() {
        // Loading the engine can be slow, so it runs on the single background executor. The
        // follow-up steps are posted back to the UI thread because they change views.
        ThreadPoolManager.executeSingle(() -> {
            initManager();
            runOnUiThread(() -> {
                // An engine that loaded after the screen was destroyed is released here.
                if (isDestroyed()) {
                    releaseEasyDL();
                    return;
                }
                // The take button is only enabled when an engine exists. If loading failed, the
                // button stays grey from addListener and no direct-type recognition starts.
                if (model == MODEL_OCR ) {
                    if (mOcrManager != null) {
                        modelLoadStatus = true;
                        updateTakePictureButtonStatus();
                    }
                }
            });
        });
    }

    private void initManager() {
        // Only the presence of apiUrl matters here; it sets hasOnlineApi. The ak and sk extras are
        // read, but their values are not used.
        String apiUrl = getIntent().getStringExtra("apiUrl");
        getIntent().getStringExtra("ak");
        getIntent().getStringExtra("sk");
        if (apiUrl != null) {
            hasOnlineApi = true;
        }
        UiLog.info("model type is " + model);
        if (model == MODEL_OCR) {
            try {
                // Reads the model configuration from the "infer" asset folder and sets the thread
                // count from the device's inference core count.
                InferConfig config = new InferConfig(getAssets(), "infer");
                config.setThread(Util.getInferCores());
                config.getRecommendedConfidence();
                if (model == MODEL_OCR) {
                    // If construction throws BaseException, the catch below only logs it.
                    // mOcrManager then stays null, which later calls treat as "no engine".
                    mOcrManager = new  InferManager(this, config, SERIAL_NUM);
                }

                // These flags are set only when the engine was built without an exception.
                canAutoRun = true;
                isInitializing = true;
            } catch (BaseException e) {
                showError(e);
            }
        }
    }

    /**
     * Errors go to the log only; the user sees no message from this method.
     */
    private void showError(BaseException e) {
        Log.e("CameraActivity", e.getMessage(), e);
    }

    /**
     * Runs on the UI thread after the engine loads. For PDF types it recognizes the pages stored
     * in Constant.bitmaps. For "PHOTO2TEXT" it decodes the file at the "path" extra into a
     * one-item list; an unreadable file adds null to that list.
     */
    private void updateTakePictureButtonStatus() {
        setTakePictureButtonAvailable(modelLoadStatus );
        if  (!TextUtils.isEmpty(type)){
            LogK.e("type_type="+type);
            switch(type) {
                case "PDF2TEXT":
                case "PDF2WORD":
                    showResultPages(Constant.bitmaps);
                    break;
                case "PHOTO2TEXT":
                    List<Bitmap> bitmaps = new ArrayList<>();
                    String path = getIntent().getStringExtra("path");
                    bitmaps.add(BitmapFactory.decodeFile(path));
                    showResultPages(bitmaps);
                    break;
            }
        }
    }

    /**
     * 设置拍照按钮的状态
     *
     * @param available true表示可用，false表示不可用
     */
    protected void setTakePictureButtonAvailable(boolean available) {
        // Returns early when the view has not been bound, so calling this before addListener has
        // no effect.
        if(ivCameraTake == null) {
            return;
        }
        if (available) {
            // A null filter restores the original icon, while a grey tint marks the button as
            // unavailable. The tint only changes how the button looks; the click listener does not
            // read this state.
            ivCameraTake.setColorFilter(null);
        } else {
            ivCameraTake.setColorFilter(Color.GRAY);
        }
    }
    /**
     * Posts to the UI thread, so worker threads can call it. Hiding the loader also writes the
     * no-content message into tv_result, so every call with false doubles as a "no result"
     * display.
     */
    private void toggleLoading(boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    iv_loading.setVisibility(View.VISIBLE);
                } else {
                    iv_loading.setVisibility(View.GONE);
                    tv_result.setText("暂无识别出内容，请重试");
                }
            }
        });
    }

    /**
     * Opens the system image picker; the chosen image comes back to onActivityResult with
     * INTENT_CODE_PICK_IMAGE.
     */
    private void openAlum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, INTENT_CODE_PICK_IMAGE);
    }

    /**
     * True once the engine has loaded; it drives the tint of the take button.
     */
    private boolean modelLoadStatus = false;

    /**
     * 识别图片
     */
    private void showResultPage(final Bitmap bitmap) {
        // Single-image recognition. It first calls the subclass hook, then on the worker thread
        // switches to the result layout with the loader and the photo, runs OCR, and shows the
        // filtered text. Because onOcrBitmap calls its listener synchronously, OCR runs on this
        // same worker thread.
        showScreenAd();
        if (bitmap != null && !TextUtils.isEmpty(type)) {
            // For "2word", the action button saves the text to a document instead of copying it;
            // the copy listener checks the same type.
            if ("2word".equals(type)) {
                tv_copy.setText("保存至Word");
            }
        }
        ThreadPoolManager.executeSingle(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_camera.setVisibility(View.GONE);
                        ll_result.setVisibility(View.VISIBLE);
                        iv_loading.setVisibility(View.VISIBLE);
                        GlideLoadUtils.loadResource(Activity_Camera_Ui.this
                                , getResources().getDrawable(R.mipmap.image_loading), iv_loading);
                        iv_photo.setImageBitmap(bitmap);
                    }
                });

                // The engine is asked with confidence 0.0, so it returns every line;
                // resultConfidence is applied afterwards in updateResultImageAndList.
                resolveDetectResult(bitmap, 0.0f, new ResultListener.ListListener<DetectResultModel>() {
                    @Override
                    public void onResult(List<BasePolygonResultModel> resultList) {
                        if (resultList != null) {
                            // 更新页面结果
                            final String result = updateResultImageAndList(resultList, bitmap, resultConfidence);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_loading.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(result)) {
                                        tv_result.setText(result);
                                        tv_copy.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_result.setText("暂无识别结果");
                                        tv_copy.setVisibility(View.GONE);
                                    }
                                    // Marks the result page only after a non-null list; a failed
                                    // engine leaves pageCode as it was.
                                    pageCode = PAGE_RESULT;
                                }
                            });
                        } else {
                            // A null list means there was no engine or the engine threw, so the
                            // loader is replaced by the no-content message.
                            toggleLoading(false);
                        }
                    }
                });
            }
        });
    }


    /**
     * 识别图片列表
     */
    private void showResultPages(List<Bitmap> bitmaps) {
        // Multi-page recognition for the three direct types; any other type does nothing. The list
        // must hold at least one bitmap, because the first one is shown as the preview.
        if ("PDF2TEXT".equals(type)||"PDF2WORD".equals(type)||"PHOTO2TEXT".equals(type)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_camera.setVisibility(View.GONE);
                    ll_result.setVisibility(View.GONE);
                    iv_loading2.setVisibility(View.VISIBLE);
                    iv_photo2.setImageBitmap(bitmaps.get(0));
                }
            });
            ThreadPoolManager.executeSingle(new Runnable() {
                @Override
                public void run() {
                    // Collects the text of every page in list order. The OCR callback runs
                    // synchronously inside resolveDetectResult, so all pages are appended before
                    // the loop ends.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap bitmap = bitmaps.get(i);
                        resolveDetectResult(bitmap, 0.0f, new ResultListener.ListListener<DetectResultModel>() {
                            @Override
                            public void onResult(List<BasePolygonResultModel> resultList) {
                                // A page whose OCR returns null adds nothing. The loop moves on to
                                // the next page, and the final UI block below replaces the interim
                                // message.
                                if (resultList != null) {
                                    sb.append(updateResultImageAndList(resultList, bitmap, resultConfidence));
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            iv_loading2.setVisibility(View.GONE);
                                            tv_result2.setVisibility(View.VISIBLE);
                                            tv_result2.setText("暂无识别出内容！");
                                        }
                                    });
                                }
                            }
                        });
                    }
                    // The subclass receives the joined text of all pages here, after
                    // fillDetectList has already passed it each page's text one at a time.
                    returnResult(sb.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogK.e(sb.toString());
                            iv_loading2.setVisibility(View.GONE);
                            iv_photo2.setVisibility(View.GONE);
                            tv_result2.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(sb.toString())) {
                                if ("PDF2TEXT".equals(type)) {
                                    tv_result2.setText(sb.toString());
                                    tv_copy.setVisibility(View.VISIBLE);
                                } else if ("PDF2WORD".equals(type)) {
                                    // For "PDF2WORD", the text is written to a document rather
                                    // than shown; saveDoc then calls onFinish.
                                    saveDoc(sb.toString());
                                } else if("PHOTO2TEXT".equals(type)){
                                    tv_result2.setText(sb.toString());
                                    tv_copy.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tv_result2.setText("暂无识别结果");
                                tv_copy.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Reads the intent type, binds every view, and prepares the direct-type pages before the
     * engine has loaded. It also wires the take, save, back, copy and album buttons.
     */
    private void addListener() {
        //2text,2word
        type = getIntent().getStringExtra("type");
        ivCameraTake = this.findViewById(R.id.iv_camera_take);
        ivCameraSave = this.findViewById(R.id.iv_camera_save);
        iv_back = this.findViewById(R.id.iv_back);
        iv_loading = this.findViewById(R.id.iv_loading);
        iv_photo = this.findViewById(R.id.iv_photo);
        tv_copy = this.findViewById(R.id.tv_copy);
        tv_result = this.findViewById(R.id.tv_result);
        tv_result.setMovementMethod(ScrollingMovementMethod.getInstance());
        //相机
        rl_camera = this.findViewById(R.id.rl_camera);
        //结果页
        ll_result = this.findViewById(R.id.ll_result);
        //相册
        albumSelectButton = this.findViewById(R.id.iv_photo_choose);
         //结果页
         iv_photo2 = this.findViewById(R.id.iv_photo2);
         iv_loading2 = this.findViewById(R.id.iv_loading2);
         tv_result2 = this.findViewById(R.id.tv_result2);
        tv_result2.setMovementMethod(ScrollingMovementMethod.getInstance());
        //结果页相片
        if("PDF2TEXT".equals(type)||"PDF2WORD".equals(type)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_camera.setVisibility(View.GONE);
                    ll_result.setVisibility(View.GONE);
                    iv_loading2.setVisibility(View.VISIBLE);
                    GlideLoadUtils.loadResource(Activity_Camera_Ui.this
                            , getResources().getDrawable(R.mipmap.image_loading), iv_loading2);
                }
            });
        }else if("PHOTO2TEXT".equals(type)) {
            // "PHOTO2TEXT" sets up the same loading state as the PDF types, but runs directly
            // because addListener already runs on the UI thread.
            rl_camera.setVisibility(View.GONE);
            ll_result.setVisibility(View.GONE);
            iv_loading2.setVisibility(View.VISIBLE);
            GlideLoadUtils.loadResource(Activity_Camera_Ui.this
                    , getResources().getDrawable(R.mipmap.image_loading), iv_loading2);
        }
        /*左上角取消*/
        backInPreview = this.findViewById(R.id.tv_cancel);
        backInPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        /**剪裁自定义剪裁*/
         mCameraView = findViewById(R.id.mCameraView);
         mCropImageView = findViewById(R.id.CropImageView);
        ivCameraTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while an automatic capture is in progress.
                if(isProcessingAutoTakePicture) {
                    return;
                }
                mCameraView.takePicture(new FilteredBitmapCallback() {
                    @Override
                    public void onData(Bitmap bitmap) {
                        // The captured frame is kept and shown in the crop view. The take button
                        // is swapped for the save button, so the next step is confirming the crop.
                        Activity_Camera_Ui.this.bitmap = bitmap;
                        mCropImageView.setImageBitmap(bitmap);
                        mCropImageView.setVisibility(View.VISIBLE);
                        ivCameraTake.setVisibility(View.GONE);
                        ivCameraSave.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        ivCameraSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recognition starts only after the user confirms in the dialog. The cropped
                // bitmap is stored in Constant.bitmap before showResultPage runs. If any step
                // throws, the exception is printed and the dialog stays open, because dismiss
                // comes last in the try block.
                dialog = new CustomCancelDialog(Activity_Camera_Ui.this, "点击确定按钮去识别 "
                        , new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        try {
                            mCropImageView.setVisibility(View.GONE);
                            ivCameraTake.setVisibility(View.VISIBLE);
                            ivCameraSave.setVisibility(View.GONE);
                            bitmap = mCropImageView.getCroppedImage();
                            Constant.bitmap=bitmap;
                            showResultPage(bitmap);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_result is checked first, which serves the single-image flow. In that flow
                // "2word" asks to save the text and any other type copies it. The multi-page text
                // in tv_result2 is copied only for "PDF2TEXT" and "PHOTO2TEXT".
                if (!TextUtils.isEmpty(tv_result.getText().toString().trim())) {
                    if ("2word".equals(type)) {
                        toDoc(tv_result.getText().toString().trim());
                    } else {
                        AppUtil.copy(Activity_Camera_Ui.this, tv_result.getText().toString().trim());
                        Toast.makeText(Activity_Camera_Ui.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } else if (!TextUtils.isEmpty(tv_result2.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(type)) {
                        if ("PDF2TEXT".equals(type) || "PHOTO2TEXT".equals(type)) {
                            AppUtil.copy(Activity_Camera_Ui.this, tv_result2.getText().toString().trim());
                            Toast.makeText(Activity_Camera_Ui.this, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (!TextUtils.isEmpty(tv_result2.getText().toString().trim()) ) {
                    if(!TextUtils.isEmpty(type)) {
                        if ( "PHOTO2TEXT".equals(type)) {
                            AppUtil.copy(Activity_Camera_Ui.this, tv_result2.getText().toString().trim());
                            Toast.makeText(Activity_Camera_Ui.this, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // The button starts grey and turns normal only after the engine loads in onActivityCreate.
        setTakePictureButtonAvailable(false);
        /*相册*/
        albumSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown before the permission check. onActivityResult hides it again
                // when the pick is cancelled or the EXIF data cannot be read.
                toggleLoading(true);
                requestPermissionAlbum();
            }
        });
    }
    /*word*/
    CustomCancelDialog dialog;
    /**
     * Asks for confirmation and saves the text as a document in the dialog callback. Each call
     * replaces the dialog field with a new dialog.
     */
    private void toDoc(String doc) {
       dialog = new CustomCancelDialog(this, "保存至word？ "
                , new CustomCancelDialog.Listener() {
            @Override
            public void callBack() {
                saveDoc(doc);
            }
        });
        dialog.show();
    }

    /**
     * Writes the text through FileUtil with a ".doc" extension. It then shows a toast and calls
     * onFinish with the current type on the UI thread.
     */
    private void saveDoc(String doc) {
        FileUtil.createFile(Activity_Camera_Ui.this, doc,".doc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Activity_Camera_Ui.this, "保存word成功", Toast.LENGTH_SHORT).show();
                onFinish(type);
            }
        });
    }

    /**
     * 依据不同的模型结果做解析
     *
     * @param bitmap 输入图片
     */
    private void resolveDetectResult(final Bitmap bitmap, float confidence, final ResultListener.ListListener listener) {
        // Only the OCR model is handled; for any other model value the listener is never called. A
        // non-null list is cached in ocrResultModelCache before it is passed on, and a null list
        // passes through without touching the cache.
        if (model == MODEL_OCR) {
            onOcrBitmap(bitmap, confidence, new ResultListener.OcrListener() {
                @Override
                public void onResult(List<BasePolygonResultModel> ocrResultList) {
                    if (ocrResultList == null) {
                        listener.onResult(null);
                        return;
                    }
                    ocrResultModelCache = ocrResultList;
                    listener.onResult(ocrResultList);
                }
            });
        }
    }

    ///////////////////////////////////////////////////
    // Ocr
    ///////////////////////////////////////////////////

    OcrInterface mOcrManager;
    // 普通参数
    private List<BasePolygonResultModel> ocrResultModelCache;
    private List<ClassifyResultModel> classifyResultModelCache;
    // SerialNum
    String SERIAL_NUM = "XXXX-XXXX-XXXX-XXXX";

    /**
     * ocr图片
     *
     * @param bitmap  输入图片
     */
    public void onOcrBitmap(final Bitmap bitmap, final float confidence, final ResultListener.OcrListener listener) {
        // Converts engine results into display models numbered from 1 in engine order, so three
        // results get indexes 1, 2 and 3. Each model takes the label index as color id, the label
        // as name and the points as bounds. The listener runs on the calling thread before this
        // method returns.
        try {
            // Without a loaded engine the listener gets null, as for a failed engine. Only
            // BaseException is caught, so any other failure reaches the caller.
            if (mOcrManager == null) {
                listener.onResult(null);
                return;
            }
            List<OcrResultModel> resultList = mOcrManager.ocr(bitmap, confidence);

            List<BasePolygonResultModel> ocrResultModels = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                OcrResultModel result = resultList.get(i);
                OcrViewResultModel resultModel = new OcrViewResultModel();
                resultModel.setColorId(result.getLabelIndex());
                resultModel.setIndex(i + 1);
                resultModel.setConfidence(result.getConfidence());
                resultModel.setName(result.getLabel());
                resultModel.setBounds(result.getPoints());
                resultModel.setTextOverlay(true);
                ocrResultModels.add(resultModel);
            }
            listener.onResult(ocrResultModels);
        } catch (BaseException e) {
            showError(e);
            listener.onResult(null);
        }
    }

    /**
     * Filters the list by confidence and joins the names into one string. For a non-OCR model it
     * returns an empty string.
     */
    private String updateResultImageAndList(List<? extends BaseResultModel> resultList, final Bitmap bitmap, float confidence) {
        String ocr = "";
        if (model == MODEL_OCR) {
            // The unchecked cast holds because onOcrBitmap builds only OcrViewResultModel items.
            List<OcrViewResultModel> ocrResultModel = (List<OcrViewResultModel>) resultList;
            ocrResultModel = filterOcrListByConfidence(ocrResultModel, confidence);

            ocr = fillDetectList(ocrResultModel);
        }
        return ocr;
    }

    /**
     * Keeps lines whose confidence is strictly greater than the threshold and renumbers the
     * survivors from 1. For example, with threshold 0.1, confidences 0.05, 0.3, 0.1 and 0.9 keep
     * only 0.3 and 0.9, as indexes 1 and 2. The copies carry only index, name, confidence and
     * bounds.
     */
    private List<OcrViewResultModel> filterOcrListByConfidence(final List<OcrViewResultModel> resultList, float confidence) {
        List<OcrViewResultModel> filteredList = new ArrayList<OcrViewResultModel>();
        int index = 0;
        for (int i = 0; i < resultList.size(); i++) {
            OcrViewResultModel model = resultList.get(i);
            if (model.getConfidence() > confidence) {
                filteredList.add(new OcrViewResultModel(++index, model.getName(), model.getConfidence(), model.getBounds()));
            }
        }
        return filteredList;
    }

    /**
     * Joins names with no separator and adds a newline only after a name ending in "。". For
     * example, "ab。", "cd", "ef。" gives "ab。\ncdef。\n". The result is also passed to returnResult
     * before it is returned.
     */
    private String fillDetectList(List<? extends BaseResultModel> ocrResultModel) {

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ocrResultModel.size(); i++) {
            buffer.append(ocrResultModel.get(i).getName());
            if (ocrResultModel.get(i).getName().endsWith("。")) {
                buffer.append("\n");
            }
        }
        returnResult(buffer.toString());
        return buffer.toString();
    }
    /**
     * Called from worker threads as well as from the UI thread, so implementations must not touch
     * views directly.
     */
    public abstract void returnResult(String buffer);
    /**
     * Called on the UI thread with the current type after a document has been saved.
     */
    protected  abstract void onFinish(String flag);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted camera permission runs init again, which re-inflates the layout and reloads
        // the engine; a denial closes the activity.
        if (requestCode == REQUEST_PERMISSION_CODE_CAMERA) {      // 相机动态权限申请结果
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                Toast.makeText(this, "请选择权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == REQUEST_PERMISSION_CODE_STORAGE) {      // 存储动态权限申请结果

            // An empty result comes from an interrupted request and is not a grant.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "请选择权限", Toast.LENGTH_SHORT).show();
            } else {
                openAlum();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the gallery pick: the URI is resolved to a file path, decoded, rotated by its
        // EXIF orientation and sent to single-image recognition. A cancelled pick only hides the
        // loader.
        if (requestCode == INTENT_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String path = getRealPathFromURI(uri);
                UiLog.info("pick image url: " + path);
                Bitmap bitmap = readFile(path);
                try {
                    // The file's EXIF orientation is applied before OCR, so rotated photos are
                    // recognized upright. If EXIF cannot be read, recognition does not start and
                    // the loader gives way to the no-result message.
                    ExifInterface exif = new ExifInterface(path);
                    int orientationCode = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    int degrees = ImageUtil.exifToDegrees(orientationCode);
                    Bitmap rotateBitmap = ImageUtil.createRotateBitmap(bitmap, degrees);
                    showResultPage(rotateBitmap);
                } catch (IOException e) {
                    toggleLoading(false);
                }
            } else {
                toggleLoading(false);
            }
        }
    }


    /**
     * Returns null when the file is missing; BitmapFactory also returns null for data it cannot
     * decode. The stream is closed in finally on every path.
     */
    private Bitmap readFile(String path) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            UiLog.info("pick image success");
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Turns a picker URI into a file path by reading the DATA column of the first row from a query
     * over all columns.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // When the resolver cannot query the URI, or gives no file path for it, its path is used
        // directly as a file path.
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String dataPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            result = dataPath != null ? dataPath : contentUri.getPath();
        }
        return result;
    }
    /**
     * Subclass hook called at the start of each single-image recognition, before any view changes.
     */
    protected abstract void showScreenAd();
    /**
     * Kept apart from the pick code: these values are matched only in onRequestPermissionsResult,
     * while the pick code is matched in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_CODE_STORAGE = 101;
    private static final int REQUEST_PERMISSION_CODE_CAMERA = 100;
    private ImageView albumSelectButton;

    /**
     * If storage write permission is already granted, the picker opens at once. Otherwise the
     * request's answer arrives in onRequestPermissionsResult with REQUEST_PERMISSION_CODE_STORAGE.
     */
    private void requestPermissionAlbum() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CODE_STORAGE);
        } else {
            openAlum();
        }
    }

    @Override
    public void onBackPressed() {
        isRealtimeStatusRunning = false;
        back();
    }

    /**
     * The three direct types leave the screen at once. Otherwise back steps one stage at a time:
     * from the crop view back to the camera, from the camera out of the activity, and from the
     * result page back to the camera.
     */
    private void back() {
        if (type != null && ("PDF2TEXT".equals(type) || "PDF2WORD".equals(type) || "PHOTO2TEXT".equals(type))) {
            super.onBackPressed();
        } else {
            if (mCropImageView.getVisibility() == View.VISIBLE) {
                mCropImageView.setVisibility(View.GONE);
                mCameraView.setVisibility(View.VISIBLE);
                ivCameraSave.setVisibility(View.GONE);
                ivCameraTake.setVisibility(View.VISIBLE);
            } else if(rl_camera.getVisibility() == View.VISIBLE){
                super.onBackPressed();
            }else if (ll_result.getVisibility() == View.VISIBLE) {
                ll_result.setVisibility(View.GONE);
                rl_camera.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags are cleared before the engine is released; an engine that finishes loading
        // after this point is released in onActivityCreate instead.
        isRealtimeStatusRunning = false;
        autoTakeFlag = false;
        releaseEasyDL();
    }

    /**
     * Releases the inference engine only if it was created, and only once.
     */
    private void releaseEasyDL() {
        if (model == MODEL_OCR) {
            if (mOcrManager != null) {
                try {
                    mOcrManager.destroy();
                } catch (ClassifyException e) {
                    showError(e);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                // Clearing the field after destroy makes a second release call do nothing, and it
                // makes later OCR calls report null instead of using a destroyed engine.
                mOcrManager = null;
            }
        }
    }

    // view
    private GLCameraView mCameraView;
    private CropImageView mCropImageView;
    // cropped bitmap
    Bitmap bitmap;

    private boolean isInitializing = false;

    // 是否已经有了在线服务线上模型
    private boolean hasOnlineApi = false;

    /**
     * Declared volatile so a write from another thread is seen by the take-button listener on the
     * UI thread.
     */
    private volatile boolean isProcessingAutoTakePicture = false;
    private boolean autoTakeFlag = true;
    /**
     * Set to true only after the engine has been built in initManager; subclasses can read it.
     */
    protected boolean canAutoRun = false;
}
