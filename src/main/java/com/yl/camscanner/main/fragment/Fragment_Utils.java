/*
 * Hosts a grid of tool icons. Tapping one runs one or more runtime permission checks in a fixed
 * order and, once every check passes, starts a scanning or conversion screen with a type string
 * extra. The static REQUEST_CODE records which step the chain is on. onClick sets it before each
 * check, and onRequestPermissionsResult only acts on a result whose code equals it, then asks for
 * the next permission or opens the screen. A refused permission shows a dialog leading to the app
 * settings page, and on Android 11 and later onActivityResult asks for all-files access when it is
 * missing.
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
import com.yl.camscanner.recognition.activity.Activity_Scanner_Id;
import com.yl.camscanner.recognition.activity.Activity_TakePhoto;
import com.yl.camscanner.recognition.pdf.Activity_PhotoScan;
import com.yl.camscanner.recognition.pdf.Activity_Scanner_PDF;
import com.yl.camscanner.utils.LogK;
import com.yl.camscanner.utils.PermissionHelp;

public class Fragment_Utils extends BaseFragment {

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them; its
     * starting value 1 matches no case in onRequestPermissionsResult. Every onClick branch
     * overwrites it just before each check, so it names the most recent request made.
     */
    public static int REQUEST_CODE = 1;
    // 扫描文档类型
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_joint)
    ImageView ivJoint;
    // 图转文
    @BindView(R.id.iv_photo2text)
    ImageView ivPhoto2text;
    @BindView(R.id.iv_photo2word)
    ImageView ivPhoto2word;
    @BindView(R.id.iv_photo2excel)
    ImageView ivPhoto2excel;
    // pdf 转换
    @BindView(R.id.iv_pdf2photo)
    ImageView ivPdf2photo;
    @BindView(R.id.iv_pdf2word)
    ImageView ivPdf2word;
    @BindView(R.id.iv_pdf2ppt)
    ImageView ivPdf2ppt;
    @BindView(R.id.iv_pdf2text)
    ImageView ivPdf2text;
    @BindView(R.id.iv_pdf2excel)
    ImageView ivPdf2excel;
    // 文档转换
    @BindView(R.id.iv_word2pdf)
    ImageView ivWord2pdf;
    @BindView(R.id.iv_photo2pdf)
    ImageView ivPhoto2pdf;
    // 其他
    @BindView(R.id.iv_extract_text)
    ImageView ivExtractText;
    @BindView(R.id.iv_add_text)
    ImageView ivAddText;
    @BindView(R.id.iv_add_watermark)
    ImageView ivAddWatermark;
    @BindView(R.id.iv_translate_word)
    ImageView ivTranslateWord;
    @BindView(R.id.iv_photo_id)
    ImageView ivPhotoId;
    @BindView(R.id.iv_translate_photo)
    ImageView ivTranslatePhoto;
    @BindView(R.id.iv_photo2pdf2)
    ImageView ivPhoto2pdf2;
    // 信息流广告
    @BindView(R.id.m_feed_container)
    FrameLayout mFeedContainer;

    /**
     * Set in onCreateView and released in onDestroyView, which relies on onCreateView having run
     * first.
     */
    Unbinder unbinder;

    /**
     * 展示信息流广告
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new helper is made on every resume, and the ad is placed in mFeedContainer, which must
        // already be bound by onCreateView.
        Ad_Feed_Utils ad_feed_utils = new Ad_Feed_Utils();
        // The tag utils is the key that onPause passes to cancelTag, so the two strings must stay
        // equal.
        ad_feed_utils.show_ad(getActivity(), mFeedContainer, Constant.CSJ_AD_Feed_01, 28, "utils");
    }

    /**
     * 移除广告
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cancels by the same utils tag used in onResume, so each resume and pause pair shows and
        // then drops the feed ad.
        Ad_Feed_Utils.cancelTag("utils");
    }

    /**
     * One handler serves all the listed icons; an id left out of this list gets no listener even
     * if the switch below has a case for it.
     */
    @OnClick({R.id.iv_photo2pdf, R.id.iv_pdf2photo, R.id.iv_pdf2text, R.id.iv_photo2excel, R.id.iv_pdf2excel, R.id.iv_pdf2word,
            R.id.iv_pdf2ppt, R.id.iv_word2pdf, R.id.iv_extract_text, R.id.iv_translate_photo, R.id.iv_translate_word,
            R.id.iv_photo2text, R.id.iv_photo2word, R.id.iv_photo2pdf2, R.id.iv_photo_id, R.id.iv_joint, R.id.iv_add_watermark,
            R.id.iv_add_text})
    public void onClick(View view) {
        switch (view.getId()) {
            // Photo joint needs only storage. If the check returns true the photo scanner opens at
            // once with photo_joint; otherwise the grant arrives as 1023 and
            // onRequestPermissionsResult opens it.
            case R.id.iv_joint:
                REQUEST_CODE = 1023;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                    toScannerPhoto("photo_joint");
                }
                break;

            // Three checks run in order: camera, storage, then phone state, each under its own
            // code. Example: camera is already allowed but storage is not, so REQUEST_CODE goes
            // from 1004 to 1005 and the second check returns false. A grant delivered with 1005
            // then moves the chain to 1006 for phone state before the text extraction screen
            // opens.
            case R.id.iv_photo2text:
                REQUEST_CODE = 1004;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE)) {
                    // Set before each nested check so that, if this check has to ask, its result
                    // comes back with a code naming the step still open.
                    REQUEST_CODE = 1005;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                        REQUEST_CODE = 1006;
                        if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE)) {
                            toExTractText("2text");
                        }
                    }
                }
                break;
            case R.id.iv_photo2word:
                REQUEST_CODE = 1007;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE)) {
                    REQUEST_CODE = 1008;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                        REQUEST_CODE = 1009;
                        if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE)) {
                            toExTractText("2word");
                        }
                    }
                }
                break;
            case R.id.iv_photo2excel:
                break;
            case R.id.iv_pdf2photo:
                REQUEST_CODE = 1010;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                    toScannerPDF("PDF2PHOTO");
                }
                break;
            case R.id.iv_pdf2word:
                REQUEST_CODE = 1013;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                    // The phone-state step uses 10131 rather than the next free number, so the
                    // result handler can tell it apart from the storage step 1013 of the same
                    // chain.
                    REQUEST_CODE = 10131;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE)) {
                        toScannerPDF("PDF2WORD");
                    }
                }
                break;
            case R.id.iv_pdf2ppt:
                break;
            case R.id.iv_pdf2text:
                REQUEST_CODE = 1012;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                    REQUEST_CODE = 10121;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE)) {
                        toScannerPDF("PDF2TEXT");
                    }
                }
                break;
            case R.id.iv_pdf2excel:
                break;
            case R.id.iv_word2pdf:
                REQUEST_CODE = 1015;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                    toScannerPDF("WORD2PDF");
                }
                break;
            // Both photo-to-PDF icons share code 1014 and the PHOTO2PDF type, so they behave
            // identically.
            case R.id.iv_photo2pdf2:
            case R.id.iv_photo2pdf:
                REQUEST_CODE = 1014;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                    toScannerPhoto("PHOTO2PDF");
                }
                break;

            // Same camera, storage and phone-state chain, and the same 2text type, as the
            // photo-to-text icon, but under codes 1001 to 1003, so the result handler keeps the
            // two chains apart.
            case R.id.iv_extract_text:
                REQUEST_CODE = 1001;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE)) {
                    REQUEST_CODE = 1002;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                        REQUEST_CODE = 1003;
                        if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE)) {
                            toExTractText("2text");
                        }
                    }
                }
                break;
            case R.id.iv_add_text:
                // 添加文字
                REQUEST_CODE = 1020;
                // Camera then storage. Activity_TakePhoto receives add_text here, while the
                // watermark branch below sends add_watermark to the same screen.
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE)) {
                    REQUEST_CODE = 1021;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                        toAddWatermarkOrText("add_text");
                    }
                }
                break;
            case R.id.iv_add_watermark:
                // 添加文字水印
                REQUEST_CODE = 1018;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE)) {
                    REQUEST_CODE = 1019;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                        toAddWatermarkOrText("add_watermark");
                    }
                }
                break;
            case R.id.iv_photo_id:
                // ID scanning asks for camera under 1016 and storage under 1017 before opening
                // Activity_Scanner_Id with id_and_card.
                REQUEST_CODE = 1016;
                if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.CAMERA, REQUEST_CODE)) {
                    REQUEST_CODE = 1017;
                    if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                        toId("id_and_card");
                    }
                }

                break;
        }
    }

    /**
     * 添加文本与水印页面
     */
    private void toAddWatermarkOrText(String type) {
        // Each launcher below builds an explicit Intent with the host activity as context and
        // passes the mode only as the string extra type.
        Intent intent = new Intent(getActivity(), Activity_TakePhoto.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /*
        扫描证件
     */
    private void toId(String type) {
        // Opens the ID and card scanner with the given type.
        Intent intent = new Intent(getActivity(), Activity_Scanner_Id.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /*
    扫描照片
     */
    private void toScannerPhoto(String type) {
        // Shared by photo joint and both photo-to-PDF icons; only the type string differs.
        Intent intent = new Intent(getActivity(), Activity_PhotoScan.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /*
    扫描pdf
     */
    private void toScannerPDF(String type) {
        // Shared by the PDF to image, PDF to Word, PDF to text and document-to-PDF tools, told
        // apart only by type.
        Intent intent = new Intent(getActivity(), Activity_Scanner_PDF.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Used by both text extraction chains with 2text and by photo to Word with 2word.
     */
    private void toExTractText(String type) {
        Intent intent = new Intent(getActivity(), Activity_ExTractText.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Called when a permission request finishes. It acts only when the code equals the current
     * REQUEST_CODE, so a result carrying any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // 标记权限申请的结果
            boolean resultPermission = false;
            // Counts granted entries; the request passes only when all entries are granted. For
            // example, three results with two granted give result_i 2, which counts as a refusal.
            int result_i = 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    result_i++;
                }
            }
            //判断权限是否全部通过
            // An empty result comes from an interrupted request and is not a grant.
            if (grantResults.length > 0 && result_i == grantResults.length) {
                LogK.e("权限申请 结果=成功");
                resultPermission = true;
            } else {
                resultPermission = false;
            }
            // 权限申请的结果
            if (resultPermission) {
                // On success, a middle step sets the next code and asks for the next permission,
                // and a last step opens the screen. The four-argument checkPermission calls here
                // pass false, unlike the three-argument calls in onClick.
                switch (requestCode) {
                    case 1001:// 拍照转文字
                        // Camera was granted under 1001, so the chain moves to storage under 1002
                        // and waits for that result.
                        REQUEST_CODE = 1002;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                        break;
                    case 1002:
                        // 手机状态
                        REQUEST_CODE = 1003;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                        break;
                    case 1003:
                        toExTractText("2text");
                        break;

                    case 1004:// 拍照转文字
                        REQUEST_CODE = 1005;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                        break;
                    case 1005:
                        // 手机状态
                        REQUEST_CODE = 1006;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                        break;
                    case 1006:
                        toExTractText("2text");
                        break;

                    case 1007:// 拍照转word
                        REQUEST_CODE = 1008;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                        break;
                    case 1008:
                        // 手机状态
                        REQUEST_CODE = 1009;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                        break;
                    case 1009:
                        toExTractText("2word");
                        break;

                    // PDF to image, photo to PDF and document to PDF need only storage, so one
                    // grant goes straight to the screen.
                    case 1010:// 扫描PDF转图片
                        toScannerPDF("PDF2PHOTO");
                        break;
                    // Phone state is asked next under 10121, the same code onClick uses for this
                    // step, so both paths end at the 10121 case.
                    case 1012:// 扫描PDF转文字
                        REQUEST_CODE = 10121;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                        break;
                    case 10121:// 扫描PDF转文字
                        toScannerPDF("PDF2TEXT");
                        break;
                    case 1013:// 扫描PDF转word
                        REQUEST_CODE = 10131;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_CODE, false);
                        break;
                    case 10131:
                        toScannerPDF("PDF2WORD");
                        break;

                    case 1014:// 图片转PDF
                        toScannerPhoto("PHOTO2PDF");
                        break;
                    case 1015:// 文档转PDF
                        toScannerPDF("WORD2PDF");
                        break;

                    // After camera is granted for ID scanning, storage follows under 1017, whose
                    // grant opens the ID scanner.
                    case 1016:
                        // 读写权限
                        REQUEST_CODE = 1017;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                        break;
                    case 1017:
                        toId("id_and_card");
                        break;

                    case 1018:// 水印
                        // 读写权限
                        REQUEST_CODE = 1019;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                        break;
                    case 1019:
                        toAddWatermarkOrText("add_watermark");
                        break;

                    case 1020:
                        // 添加文字
                        REQUEST_CODE = 1021;
                        PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE, false);
                        break;
                    case 1021:
                        // 添加文字
                        toAddWatermarkOrText("add_text");
                        break;

                    // Photo joint is a single-step chain whose only permission, storage, was
                    // requested under 1023.
                    case 1023:
                        // 拼图
                        toScannerPhoto("photo_joint");
                        break;

                }
            } else {
                // 未全部授权时 展示前往设置的dialog
                if (requestCode != 10011 && getActivity() != null) {
                    // The dialog is posted to the UI thread and is skipped when the fragment is
                    // detached, because getActivity() then returns null.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog cannot be cancelled, so the user must pick settings or
                            // back; back only closes it and leaves the tool unopened.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("温馨提示")
                                    .setMessage("应用需要文件读写权限，否则无法正常使用，请前往应用设置进行授权或返回上一页面。")
                                    .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 去应用设置中设置 权限
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // A package-scheme Uri with this app's package name
                                            // makes the details-settings action open this app's
                                            // own settings page.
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

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding must come after so the @BindView fields and
        // @OnClick listeners attach to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings once the view is gone, so the ImageView fields and the ad
        // container are not to be used after this.
        unbinder.unbind();
    }

    @Override
    public int getLayoutResId() {
        // The layout the base class inflates in onCreateView.
        return R.layout.fragment_utils;
    }

    /**
     * Nothing to load here: every action in this fragment starts from a click.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any activity result delivered here, whatever its requestCode or resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        // Android 11 及以上需要所有文件的管理权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Environment.isExternalStorageManager exists only from Android 11 (API 30), hence the
            // SDK check. Without all-files access, a non-cancellable dialog offers the grant
            // screen or a plain cancel.
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("当前手机版本需要‘授予所有文件的管理权限’ 您未授权，导致无法使用！")
                        .setPositiveButton("前往授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 去应用设置中设置 权限
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                // The package Uri points the all-files access screen at this app,
                                // which is started for a result using the requestCode that came
                                // in.
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(intent, requestCode);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).create().show();
            }
        }
    }
}
