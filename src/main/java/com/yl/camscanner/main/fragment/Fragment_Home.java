/*
 * Home screen fragment whose tiles open the app's scanning, conversion, translation and
 * text-recognition screens; most of them are gated by one to three runtime permissions requested
 * in a fixed order. onClick starts a chain by setting the static REQUEST_CODE and checking the
 * first permission. When a permission is not yet held, the chain pauses until
 * onRequestPermissionsResult. That callback accepts only the code currently in REQUEST_CODE and
 * hands it to toIntent, which requests the next permission or opens the target screen. A refused
 * grant shows a settings dialog via noPer. onResume and onPause show and cancel a feed ad under
 * the shared tag "home".
 */
package com.yl.camscanner.main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.Ad_Feed_Utils;
import com.yl.camscanner.app.BaseFragment;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.a.Activity_ExTractText;
import com.yl.camscanner.recognition.activity.Activity_File_Scanner;
import com.yl.camscanner.recognition.activity.Activity_Scanner_Id;
import com.yl.camscanner.recognition.activity.Activity_TakePhoto;
import com.yl.camscanner.recognition.activity.Activity_Tecognition_Text;
import com.yl.camscanner.recognition.activity.Activity_Translate;
import com.yl.camscanner.recognition.pdf.Activity_PhotoScan;
import com.yl.camscanner.recognition.pdf.Activity_Scanner_PDF;
import com.yl.camscanner.utils.FileUtil;
import com.yl.camscanner.utils.LogK;
import com.yl.camscanner.utils.PermissionHelp;

public class Fragment_Home extends BaseFragment {
    @BindView(R.id.iv_scanner_file)
    ImageView ivScannerFile;
    @BindView(R.id.iv_pdf2photo)
    ImageView ivPdf2photo;
    @BindView(R.id.iv_photo2pdf2)
    ImageView ivPhoto2pdf2;
    @BindView(R.id.iv_recognition_text)
    ImageView ivRecognitionText;
    @BindView(R.id.iv_photo2excel)
    ImageView ivPhoto2excel;
    @BindView(R.id.iv_translate)
    ImageView ivTranslate;
    @BindView(R.id.iv_photo_id)
    ImageView ivPhotoId;
    @BindView(R.id.iv_id_and_bank)
    ImageView ivIdAndBank;
    @BindView(R.id.iv_joint)
    ImageView ivJoint;
    @BindView(R.id.iv_photo2text)
    ImageView ivPhoto2text;
    @BindView(R.id.iv_photo2pdf)
    ImageView ivPhoto2pdf;
    @BindView(R.id.iv_pdf2text)
    ImageView ivPdf2text;
    @BindView(R.id.iv_add_watermark)
    ImageView ivAddWatermark;
    /**
     * Parent view the feed ad is placed into on each resume.
     */
    @BindView(R.id.feed_container)
    FrameLayout mFeedContainer;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Static, so one value is shared by every instance. It holds the code of the permission step
     * now awaiting a result, and results with any other code are dropped. It starts at 1, which no
     * branch or toIntent case uses, so a result arriving before any tap is ignored.
     */
    public static int REQUEST_CODE=1;

    @Override
    public void onResume() {
        super.onResume();
        // A fresh helper on every resume; onPause cancels by the same "home" tag, so the two
        // strings must stay equal.
        Ad_Feed_Utils feed_ad_utils = new Ad_Feed_Utils();
        feed_ad_utils.show_ad(getActivity(), mFeedContainer, Constant.CSJ_AD_Feed_01, 28,"home");

    }

    @Override
    public void onPause() {
        super.onPause();
        Ad_Feed_Utils.cancelTag("home");

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view returned by super; those
        // fields are null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_scanner_file, R.id.iv_recognition_text, R.id.iv_translate, R.id.iv_photo_id, R.id.iv_id_and_bank,
            R.id.iv_joint, R.id.iv_photo2text, R.id.iv_photo2pdf, R.id.iv_photo2pdf2, R.id.iv_pdf2photo, R.id.iv_pdf2text, R.id.iv_add_watermark, R.id.iv_start,
            R.id.iv_photo2excel})
    public void onClick(View view) {
        // Each branch sets REQUEST_CODE before its check, because the result callback matches on
        // it. Nested checks go further only when the earlier permission is already held. Otherwise
        // the chain resumes from toIntent once the dialog result arrives. For example, recognition
        // text runs camera (1001), then storage (10011), then phone state (100111), then
        // toCamera().
        switch (view.getId()) {
            case R.id.iv_pdf2photo:
            // PDF to photo needs only storage, so a single step goes straight to the screen;
            // toIntent case 1010 does the same after a grant.
            REQUEST_CODE=1010;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CODE))
                     toScannerPDF("PDF2PHOTO");
                break;
            case R.id.iv_pdf2text:
                REQUEST_CODE=1012;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CODE)) {
                    // PDF to text needs storage and then phone state; toIntent case 1012 resumes
                    // at this second step.
                    REQUEST_CODE = 10121;
                    if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE,REQUEST_CODE))
                        toScannerPDF("PDF2TEXT");
                }
                break;
            // Both photo-to-PDF tiles share code 1014 and open the same screen with the same type.
            case R.id.iv_photo2pdf2:
            case R.id.iv_photo2pdf:
                REQUEST_CODE=1014;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CODE))
                    toScannerPhoto("PHOTO2PDF");
                break;
            case R.id.iv_start:
                // Puzzle and joint differ only in their code (1022 vs 1023) and the type extra;
                // both need storage alone.
                REQUEST_CODE=1022;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CODE))
                    toScannerPhoto("photo_puzzle");
                break;
            case R.id.iv_joint:
                    REQUEST_CODE=1023;
                   if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CODE))
                        toScannerPhoto("photo_joint");
                break;
            case R.id.iv_translate:
                // Translation opens with no permission check and leaves REQUEST_CODE unchanged.
                toTranslate();
                break;
            case R.id.iv_id_and_bank:
            case R.id.iv_photo_id:
                // Both ID tiles run camera (1002), then storage (10021), then open the ID scanner
                // with the same type.
                REQUEST_CODE=1002;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA,REQUEST_CODE))
                {  REQUEST_CODE=10021;
                    if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE))
                        toIdAndBank("id_and_card");
                }
                break;
            case R.id.iv_add_watermark:
                // Watermark chain: camera under 1018, then storage under 1019, then the photo
                // screen in add_watermark mode.
                REQUEST_CODE=1018;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA,REQUEST_CODE))
                {  REQUEST_CODE=1019;
                    if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE))
                        toAddWatermarkOrText("add_watermark");
                }

                break;
            case R.id.iv_photo2text:
                // Photo to text chain: camera 1004, storage 1005, phone state 1006, then
                // toExTractText.
                REQUEST_CODE=1004;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA,REQUEST_CODE))
                {  REQUEST_CODE=1005;
                    if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE))
                    {   REQUEST_CODE=1006;
                        if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE))
                             toExTractText();
                    }

                }
                break;
            case R.id.iv_recognition_text:
                REQUEST_CODE=1001;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA,REQUEST_CODE))
                {  REQUEST_CODE=10011;
                    if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE))
                    {   REQUEST_CODE=100111;
                        if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE))
                         toCamera();
                    }
                }
                break;
            case R.id.iv_scanner_file:
                // File scanner chain: camera 1000, then storage 10000, then Activity_File_Scanner.
                REQUEST_CODE=1000;
                if(PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA,REQUEST_CODE)){
                    REQUEST_CODE=10000;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE))
                    toFileScanner();
                }
                break;
            default:

        }
    }

    private void toAddWatermarkOrText(String type) {
        // The type extra picks the mode of Activity_TakePhoto; every caller in this class passes
        // "add_watermark".
        Intent intent = new Intent(getActivity(), Activity_TakePhoto.class);
        intent.putExtra("type", type);
        startActivity(intent);

    }

    private void toScannerPDF(String type) {
        // Callers pass PDF2PHOTO, PDF2TEXT or PDF2WORD as the type extra to pick the PDF screen's
        // mode.
        Intent intent = new Intent(getActivity(), Activity_Scanner_PDF.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void toScannerPhoto(String type) {
        // Callers pass PHOTO2PDF, photo_puzzle or photo_joint as the type extra.
        Intent intent = new Intent(getActivity(), Activity_PhotoScan.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void toTranslate() {
        Intent intent = new Intent(getActivity(), Activity_Translate.class);
        startActivity(intent);
    }

    private void toIdAndBank(String type) {
        Intent intent = new Intent(getActivity(), Activity_Scanner_Id.class);
        intent.putExtra("type", type);
        startActivity(intent);

    }

    private void toFileScanner() {
        Intent intent = new Intent(getActivity(), Activity_File_Scanner.class);
        startActivity(intent);
    }


    private void toCamera() {
        // Passes the two traineddata names and the app's files directory path to
        // FileUtil.copyFile; both copy calls come before startActivity, so they are issued before
        // the recognition screen starts.
        FileUtil.copyFile(getActivity(), "chi_sim.traineddata",
                getActivity().getFilesDir().getPath());
        FileUtil.copyFile(getActivity(), "eng.traineddata",
                getActivity().getFilesDir().getPath());
        Intent intent = new Intent(getActivity(), Activity_Tecognition_Text.class);
        startActivity(intent);
    }
    private void toExTractText() {
        Intent intent = new Intent(getActivity(), Activity_ExTractText.class);
        intent.putExtra("type", "2text");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs every result, including ones dropped by the check below.
        LogK.e("requestCode="+requestCode);
        // Only the step currently awaited is handled. For example, with REQUEST_CODE at 1001 a
        // result for 1001 continues the chain, while a result for any other code does nothing.
        if(requestCode==REQUEST_CODE) {
                // Success needs every entry granted. An empty grantResults comes from an
                // interrupted request and is not a grant.
                int count = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        count++;
                }
                   // Example: grantResults {GRANTED, DENIED} gives count 1 against length 2, so
                   // noPer shows the settings dialog.
                   if (grantResults.length > 0 && count == grantResults.length) {
                       LogK.d("权限申请 结果=成功");
                       toIntent(requestCode);
                   }
                else
                    noPer();
        }
    }

    // Continues the permission chain after the step with the given request code was granted.
    private void toIntent(int requestCode) {
        // A code that still has a later step sets REQUEST_CODE to that step and calls the
        // four-argument checkPermission; a final code opens the screen. Example: 1004 granted sets
        // 1005 and asks for storage, a grant of 1005 sets 1006 and asks for phone state, and a
        // grant of 1006 calls toExTractText.
        switch (requestCode){
            case 1019:
                toAddWatermarkOrText("add_watermark");
                break;
            case 10021:
                toIdAndBank("id_and_card");
                break;
            case 1005:
                REQUEST_CODE=1006;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                break;
            case 1006:
                toExTractText();
                break;
            case 100111:
                toCamera();
                break;
            case 10000:
                toFileScanner();
                break;
            case 10011:
              REQUEST_CODE=100111;
               PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                break;
            case 1001:
                REQUEST_CODE=10011;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                break;
            case 1000:
                REQUEST_CODE=10000;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CODE,false);
                break;
            case 1002:
                REQUEST_CODE=10021;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                break;
            case 1010:
                toScannerPDF("PDF2PHOTO");
                break;
            case 1012:
                REQUEST_CODE = 10121;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE,REQUEST_CODE,false);
                break;
            case 10121:
                toScannerPDF("PDF2TEXT");
                break;
            case 1022:
                toScannerPhoto("photo_puzzle");
                break;
            case 1023:
                toScannerPhoto("photo_joint");
                break;
            // PDF to Word chain: 1013 asks for phone state under 10131, and a grant of 10131 opens
            // the PDF screen with PDF2WORD.
            case 1013:
                REQUEST_CODE=10131;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE,REQUEST_CODE,false);
                break;
            case 10131:
                toScannerPDF("PDF2WORD");
                break;
            case 1014:
                toScannerPhoto("PHOTO2PDF");
                break;
            case 1018:
                REQUEST_CODE = 1019;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                break;
            case 1004:
                REQUEST_CODE = 1005;
                PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                break;

        }

    }

    private void noPer() {
        // The fragment may be detached by the time a result arrives, and the dialog needs a live
        // activity.
        if (getActivity() != null) {
            // Building the dialog is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(getActivity()).setTitle("温馨提示").setMessage("应用需要文件读写权限，否则无法正常使用，请前往应用设置进行授权或返回上一页面。")
                            .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package URI points the settings screen at this app's own
                                    // details page.
                                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    startActivity(intent);
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).create().show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Environment.isExternalStorageManager exists only from API 30, hence the version guard
        // around the all-files-access check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Shown after any activity result while all-files access is not granted, whatever
                // the requestCode or resultCode.
                new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                        .setMessage("当前手机版本需要‘授予所有文件的管理权限’ 您未授权，导致无法使用！")
                        .setPositiveButton("前往授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Opens the system page for this app's all-files access, reusing
                                // the incoming requestCode for the new request.
                                Intent toIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                toIntent.setData(Uri.parse("package:"+activity.getPackageName()));
                                activity.startActivityForResult(toIntent, requestCode);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(false).create().show();
            }

        }
    }
}
