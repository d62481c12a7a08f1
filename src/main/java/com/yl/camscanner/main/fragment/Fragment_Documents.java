/*
 * Shows the files and folders of one storage folder as a list, lets the user step into folders and
 * back up to a top folder, search by keyword, and create, rename, delete, share or open entries.
 * Listings are built on background threads: scan() reads the current folder and getFile() runs a
 * keyword search. Each stores its finished rows in documentsBean and list_file, then posts message
 * 0 to mHandler, which rebuilds the adapter on the looper's thread through initRecyclerView().
 * onResume checks storage permission with code 1000, while PDF and image opening check
 * READ_PHONE_STATE with codes 1031 and 1032; onRequestPermissionsResult resumes whichever action
 * matches REQUEST_CODE. The option popup and dialogs share the tapped row through onItemClickFile
 * and i_position.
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
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.BaseFragment;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.main.adapter.ScanAdapter;
import com.yl.camscanner.main.bean.DocumentsBean;
import com.yl.camscanner.recognition.activity.Activity_Open_Photo;
import com.yl.camscanner.recognition.pdf.Activity_PDF_Reader;
import com.yl.camscanner.recognition.pdf.Activity_Word_Reader;
import com.yl.camscanner.recognition.view.CustomOptionPw;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.CustomBottomDialog;
import com.yl.camscanner.utils.CustomLoadMoreView;
import com.yl.camscanner.utils.FileUtil;
import com.yl.camscanner.utils.LogK;
import com.yl.camscanner.utils.OpenFileUtil;
import com.yl.camscanner.utils.PermissionHelp;
import com.yl.camscanner.utils.RecyclerViewHelper;
import com.yl.camscanner.utils.SDUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * sd_card_path is the folder being shown and thisMySdPath the top folder; the back button works
 * only while they differ.
 */
public class Fragment_Documents extends BaseFragment { //文档

    @BindView(R.id.iv_add_file)
    ImageView ivAddFile;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder unbinder;

    /**
     * Entries of the last scan or search. scan() stores names relative to sd_card_path, and
     * getFile() stores what the search returns. The rename and create-folder checks read names
     * from it.
     */
    private List<String> list_file;
    /**
     * Replaced by a new adapter on every redraw, so listeners are attached again each time in
     * initOnClick().
     */
    private ScanAdapter mAdapter;
    /**
     * Written whole by the background threads before they post message 0, and read by
     * initRecyclerView() on the handler's thread.
     */
    private List<DocumentsBean> documentsBean;
    private CustomCancelDialog dialog;
    /**
     * Path of the row whose more button was tapped last; the option listener, delFile() and both
     * rename dialogs act on it.
     */
    private String onItemClickFile;
    /**
     * Starts as the storage permission code 1000. click() may replace it with 1031 or 1032, and
     * onResume sets it back to 1000 for its storage check.
     */
    int REQUEST_CODE = 1000;//权限请求码
    private String sd_card_path, thisMySdPath;
    /**
     * Adapter position of the last tapped row. toPDF_Reader() and toOpenPhoto() read it after a
     * permission grant, so they open the row tapped before the request.
     */
    private int i_position;

    /**
     * Both paths take the current value of Constant.SD_SCAN_PATH. systemOpen() and the back button
     * also write that static field, so a fragment built later treats the folder last shown as its
     * top folder.
     */
    public Fragment_Documents() {
        super();
        sd_card_path = Constant.SD_SCAN_PATH;
        thisMySdPath = sd_card_path;
    }

    /**
     * Last listing that scan() drew; scan() compares against it to skip redrawing an unchanged
     * folder. It is replaced with an empty list whenever the folder changes.
     */
    private List<String> list_file_old = new ArrayList<>();

    /**
     * Installs the search watcher only; the first listing comes from onResume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search or scan thread. When the storage check fails, the
                // edit is ignored and the list stays as it is.
                final String keyword = etSearch.getText().toString().trim();
                if (PermissionHelp.justCheckPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!TextUtils.isEmpty(keyword)) {
                        getFile(keyword);
                    } else {
                        // Adding a marker entry makes the old listing differ from the folder's
                        // real listing, so the following scan() redraws the folder in place of the
                        // search results.
                        list_file_old.add("et_et");
                        scan();
                    }
                }
            }
        });
    }


    /**
     * Searches the folder at the SD card path plus "/A_" and the app name, not sd_card_path, for
     * entries matching keyword. Each row's name is the last segment of the returned path, and its
     * path is the returned path. When the search returns null, nothing is posted and the previous
     * rows stay on screen.
     */
    private void getFile(String keyword) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String SD_PATH = SDUtils.getSDCardPath();
                String path = SD_PATH + "/A_" + AppUtil.getAppName(getActivity());
                File mFile = new File(path);
                List<String> filter = new ArrayList<>();
                List<String> lists = FileUtil.getFileContent(mFile.listFiles(), keyword, filter);
                // The rows are built in a list of this run's own and stored whole, so runs that
                // overlap do not mix their entries.
                List<DocumentsBean> beans = new ArrayList<>();
                if (lists != null) {
                    list_file = lists;
                    for (int i = 0; i < lists.size(); i++) {
                        DocumentsBean bean = new DocumentsBean();
                        bean.setFileName(new File(lists.get(i)).getName());
                        bean.setFilePath(new File(lists.get(i)).getPath());
                        bean.setFileType("type");
                        beans.add(bean);
                    }
                    documentsBean = beans;
                    mHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Only message 0 is handled. It is sent from the worker threads and handled on the looper of
     * the thread that built the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A listing that arrives after onDestroyView has no views left to show it in.
            if (msg.what == 0 && getView() != null) {
                initRecyclerView();
            }
        }
    };

    /**
     * While true, onResume checks storage permission. onPause sets it true. The result handler
     * sets it false, so the resume that follows the system permission dialog does not ask again.
     */
    private boolean requestP = true;

    @Override
    public void onResume() {
        super.onResume();
        //权限申请
        if (requestP) {
            // Reset here because click() may have left 1031 or 1032, and the result handler acts
            // only on the code stored at the time the result arrives.
            REQUEST_CODE = 1000;
            if (PermissionHelp.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE)) {
                scan();
            }
        }
    }

    /**
     * Lists sd_card_path on a worker thread and posts a redraw only when the listing changed.
     */
    private void scan() {
        new Thread() {
            @Override
            public void run() {
                // Names are relative to sd_card_path. Each bean's path is rebuilt as sd_card_path
                // + "/" + name. The lists are this run's own and are stored whole, so runs that
                // overlap do not mix their entries.
                List<String> files = FileUtil.scanSD(sd_card_path);
                // Stored before the comparison, so the rename and create-folder checks see this
                // listing even when no redraw is posted.
                list_file = files;
                List<DocumentsBean> beans = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < files.size(); i++) {
                    stringBuffer.append(files.get(i));
                }
                String list_file_new = stringBuffer.toString();

                StringBuffer stringBuffer2 = new StringBuffer();
                for (int i = 0; i < list_file_old.size(); i++) {
                    stringBuffer2.append(list_file_old.get(i));
                }
                String list_file_old_new = stringBuffer2.toString();
                // The list is redrawn unless both joined listings are non-empty and equal. For
                // example, an old listing ["a.pdf","b"] and a new one with the same names both
                // give "a.pdfb", so nothing is posted. An empty folder always redraws, so the
                // no-data view appears. Going into another folder clears the old listing, so that
                // folder is always drawn.
                if (TextUtils.isEmpty(list_file_new)
                        || TextUtils.isEmpty(list_file_old_new)
                        || !list_file_new.equals(list_file_old_new)) {
                    for (int i = 0; i < files.size(); i++) {
                        DocumentsBean bean = new DocumentsBean();
                        bean.setFileName(files.get(i));
                        bean.setFilePath(new File(sd_card_path + "/" + files.get(i)).getPath());
                        bean.setFileType("type");
                        beans.add(bean);
                    }
                    // The list just drawn becomes the baseline for the next comparison.
                    list_file_old = files;
                    documentsBean = beans;
                    mHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Must run on the main thread with views bound; the back button is hidden only at the top
     * folder.
     */
    private void initRecyclerView() {
        /**是否为最高目录*/
        if (sd_card_path.equals(thisMySdPath)) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }

        // A fresh adapter replaces the old one instead of updating its data, which drops any
        // scroll position.
        mAdapter = new ScanAdapter(R.layout.item_doc_file);
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        mAdapter.setLoadMoreView(customLoadMoreView);
        RecyclerViewHelper.initRecyclerViewV(getActivity(), recyclerView, mAdapter);
        mAdapter.setNewData(documentsBean);
        // The whole listing is one page, so load-more is ended at once.
        mAdapter.loadMoreEnd();
        initOnClick();
        // documentsBean is not null here, because every post of message 0 follows an assignment to
        // it.
        if (documentsBean.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A row tap opens the entry. The more button shows the option popup for that row, typed as
     * file or folder.
     */
    private void initOnClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved first so that a reader started later from the permission result opens this
                // same row.
                i_position = position;
                click(position);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_doc_file_more) {
                    try {
                        /**获取选项*/
                        onItemClickFile = mAdapter.getData().get(position).getFilePath();
                        i_position = position;
                        /**判断是文件还是文件夹*/
                        File file = new File(onItemClickFile);
                        String type;
                        if (file.isFile()) {
                            //文件
                            type = "file";
                        } else {
                            //文件夹
                            type = "folder";
                        }
                        /**显示drop*/
                        CustomOptionPw customOptionPw =
                                new CustomOptionPw(getActivity(), type, listener());
                        customOptionPw.showAsDropDown(view, -410, -305);
                    } catch (Exception e) {
                        // Any exception, such as a row that no longer exists, is only logged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Besides codes 1 to 4, code 22 shares the entry at i_position. Other codes do nothing.
     */
    private CustomOptionPw.Success listener() {
        return new CustomOptionPw.Success() {
            @Override
            public void Success(int type) {
                /**1文件夹重命名 2打开 3删除 4文件重命名 */
                switch (type) {
                    case 1:
                        renameFolder();
                        break;
                    case 2:
                        // Opening is offered only for files; a folder gets an error toast.
                        File file = new File(onItemClickFile);
                        if (file.isFile()) {
                            CustomBottomDialog dialog = new CustomBottomDialog(getActivity(), "open_type", "选择打开方式", "普通打开", "系统管理打开", new CustomBottomDialog.Listener() {
                                @Override
                                public void callBack(int code) {
                                    switch (code) {
                                        case 1:
                                            // Choice 1 goes through click(), which picks an in-app
                                            // reader by extension; choice 2 hands the entry to
                                            // systemOpen().
                                            click(i_position);
                                            break;
                                        case 2:
                                            systemOpen(i_position);
                                            break;
                                    }
                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Toast.makeText(getActivity(), "打开失败，文件错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        delFile();
                        break;
                    case 4:
                        renameFile();
                        break;
                    case 22:
                        // Reads the row at i_position, set together with onItemClickFile when the
                        // popup opened.
                        String path = mAdapter.getData().get(i_position).getFilePath();
                        File shareFIle = new File(path);
                        AppUtil.share(getActivity(), shareFIle);
                        break;
                }
            }
        };
    }

    /**
     * Chooses the confirmation text from the entry type: file, folder with entries, or folder with
     * no entries. A null listFiles() result also counts as an empty folder. Nothing is deleted
     * until the user confirms, and the folder is then scanned again.
     */
    private void delFile() {
        String fileName = onItemClickFile;
        File file = new File(fileName);
        String msg = "";
        if (!file.isFile()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                msg = "删除非空文件夹";
            } else {
                msg = "删除空文件夹";
            }
        } else {
            msg = "删除文件";
        }

        dialog = new CustomCancelDialog(getActivity(), msg,
                new CustomCancelDialog.Listener() {
                    @Override
                    public void callBack() {
                        FileUtil.deleteFolderFile(getActivity(), fileName, true);
                        scan();//刷新列表
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Asks for a new folder name and renames the selected entry in place. Names found in
     * list_input are refused and the dialog stays open.
     */
    private void renameFolder() {
        List<String> list_input = new ArrayList<>();
        for (int i = 0; i < list_file.size(); i++) {
            File file = new File(onItemClickFile);
            if (file.exists()) {
                if (!file.isFile()) {
                    list_input.add(list_file.get(i));
                }
            }
        }
        dialog = new CustomCancelDialog(getActivity(), "rename", "文件夹重命名", "请输入新文件夹名称", new CustomCancelDialog.Listener_Input() {
            @Override
            public void callBack(String et, int color) {
                String new_file_name = et;
                // An empty name keeps the dialog open with a toast.
                if (TextUtils.isEmpty(new_file_name)) {
                    Toast.makeText(getActivity(), "文件夹名称不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    if (list_input != null && list_input.size() > 0) {
                        if (list_input.contains(new_file_name)) {
                            Toast.makeText(getActivity(), "文件夹名称已存在，请重新输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    File file = new File(onItemClickFile);
                    // The result of the rename is not read; the dialog closes and the folder is
                    // rescanned either way.
                    FileUtil.rename(file, new_file_name);
                    dialog.dismiss();
                    scan();//刷新列表
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks for a new file name and keeps the old extension. Names that match an existing file
     * under Constant.SD_SCAN_PATH are refused.
     */
    private void renameFile() {
        List<String> list_input = new ArrayList<>();
        for (int i = 0; i < list_file.size(); i++) {
            File file = new File(Constant.SD_SCAN_PATH + "/" + list_file.get(i));
            if (file.exists()) {
                if (file.isFile()) {
                    list_input.add(list_file.get(i));
                }
            }
        }
        dialog = new CustomCancelDialog(getActivity(), "rename", "文件重命名", "请输入新文件名称", new CustomCancelDialog.Listener_Input() {
            @Override
            public void callBack(String et, int color) {
                String new_file_name = et;
                if (TextUtils.isEmpty(new_file_name)) {
                    Toast.makeText(getActivity(), "文件名称不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(onItemClickFile);
                    String fileName = mAdapter.getData().get(i_position).getFileName();
                    // The extension is taken from the last dot. For example, the row "scan.pdf"
                    // with input "report" gives index 4, fileType ".pdf" and "report.pdf".
                    // "a.tar.gz" keeps only ".gz", and a name with no dot gets no extension.
                    int index = fileName.lastIndexOf(".");
                    String fileType = index >= 0 ? fileName.substring(index) : "";
                    String s = new_file_name + fileType;
                    if (list_input != null && list_input.size() > 0) {
                        if (list_input.contains(s)) {
                            Toast.makeText(getActivity(), "文件名称已存在，请重新输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    FileUtil.rename(file, s);
                    dialog.dismiss();
                    scan();//刷新列表
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 判断是文件夹还是文件 来判断如何打开
     */
    private void click(int p) {
        // Chooses by lowercase suffix. ".doc" opens the Word reader at once. ".pdf" and the image
        // types wait for READ_PHONE_STATE, and anything else goes to systemOpen(). For example,
        // "X.DOCX" does not end in ".doc" and so goes to systemOpen().
        String filePath = mAdapter.getData().get(p).getFilePath();
        /**文件类型*/
        File file = new File(filePath);
        if (file.isFile()) {
            //文件
            if (filePath.toLowerCase().endsWith(".doc")) {
                Intent intent = new Intent(getActivity(), Activity_Word_Reader.class);
                intent.putExtra("type", "WORD2PDF");
                intent.putExtra("path", filePath);
                startActivity(intent);
            } else if (filePath.toLowerCase().endsWith(".pdf")) {
                // When the check does not pass here, the reader is opened instead from
                // onRequestPermissionsResult once code 1031 is granted.
                REQUEST_CODE = 1031;
                if (PermissionHelp.checkPermission(getActivity(),
                        Manifest.permission.READ_PHONE_STATE,
                        REQUEST_CODE)) {
                    toPDF_Reader();
                }
            } else if (filePath.toLowerCase().endsWith(".jpg") ||
                    filePath.toLowerCase().endsWith(".jpeg") ||
                    filePath.toLowerCase().endsWith(".png")) {
                // The same pattern as the PDF branch, resumed by code 1032.
                REQUEST_CODE = 1032;
                if (PermissionHelp.checkPermission(getActivity(),
                        Manifest.permission.READ_PHONE_STATE,
                        REQUEST_CODE)) {
                    toOpenPhoto();
                }
            } else {
                systemOpen(p);
            }

        } else {
            //文件夹
            systemOpen(p);
        }
    }

    /**
     * Uses i_position instead of a parameter, so it opens the row tapped last.
     */
    private void toOpenPhoto() {
        Intent intent = new Intent(getActivity(), Activity_Open_Photo.class);
        intent.putExtra("type", "PHOTO2TEXT");
        intent.putExtra("path", mAdapter.getData().get(i_position).getFilePath());
        startActivity(intent);
    }

    private void toPDF_Reader() {
        Intent intent = new Intent(getActivity(), Activity_PDF_Reader.class);
        intent.putExtra("type", "PDF2TEXT");
        intent.putExtra("path", mAdapter.getData().get(i_position).getFilePath());
        startActivity(intent);
    }

    /**
     * Files go to OpenFileUtil. A folder becomes the current folder, updating both this fragment
     * and the static Constant.SD_SCAN_PATH. Clearing the old listing makes the scan always redraw.
     */
    private void systemOpen(int p) {
        String filePath = mAdapter.getData().get(p).getFilePath();
        /**文件类型*/
        File file = new File(filePath);
        if (file.isFile()) {
            //文件
            OpenFileUtil.openFile(getActivity(), filePath);
        } else {
            //文件夹
            sd_card_path = filePath;
            Constant.SD_SCAN_PATH = filePath;
            list_file_old = new ArrayList<>();
            scan();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows the base inflation, so the @BindView fields are null before this
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a late handler message is dropped by the getView() check, since no views are
        // left.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_add_file, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                // Gathers names of existing folders under Constant.SD_SCAN_PATH, which the
                // navigation here keeps equal to sd_card_path. The same list is given to the
                // dialog and used to refuse duplicates.
                List<String> list_input = new ArrayList<>();
                for (int i = 0; i < list_file.size(); i++) {
                    File file = new File(Constant.SD_SCAN_PATH + "/" + list_file.get(i));
                    if (file.exists()) {
                        if (!file.isFile()) {
                            list_input.add(list_file.get(i));
                        }
                    }
                }
                dialog = new CustomCancelDialog(getActivity(), "add_file", "创建文件夹", "输入文件夹名称", list_input, new CustomCancelDialog.Listener_Input() {
                    @Override
                    public void callBack(String s, int color) {
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(getActivity(), "文件夹名称不能为空！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (list_input != null && list_input.size() > 0) {
                                if (list_input.contains(s)) {
                                    Toast.makeText(getActivity(), "文件夹名称已存在，请重新输入", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // On failure the dialog stays open so the user can try another name.
                            if (FileUtil.createFliePKG(sd_card_path + "/" + s)) {
                                dialog.dismiss();
                                scan();
                            } else {
                                Toast.makeText(getActivity(), "文件夹创建失败，请重试", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.tv_back:
                if (!sd_card_path.equals(thisMySdPath)) {
                    //查询上一级信息
                    int index = sd_card_path.lastIndexOf("/");
                    sd_card_path = sd_card_path.substring(0, index);
                    Constant.SD_SCAN_PATH = sd_card_path;
                    list_file_old = new ArrayList<>();
                    scan();
                } else {
                    // Already at the top folder, so the button is hidden and only a toast is
                    // shown.
                    tvBack.setVisibility(View.GONE);

                    Toast.makeText(getActivity(), "已经是最上层了", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_documents;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //是我们的请求码
        if (requestCode == REQUEST_CODE) {
            LogK.e("requestCode == REQUEST_CODE");
            int ok = 0;//同意授权个数
            //遍历返回结果集
            for (int result : grantResults) {
                //同意授权
                if (result == PackageManager.PERMISSION_GRANTED) {
                    ok++;
                }
            }
            LogK.e("requestCode == 11");
            //判断是否同意授权
            // An empty result comes from an interrupted request and is not a grant.
            if (grantResults.length > 0 && ok == grantResults.length) {
                LogK.e("权限申请 结果=成功");
                if (requestCode == 1000) {
                    // Cleared so the onResume that follows the permission dialog does not ask
                    // again; the scan runs directly.
                    requestP = false;
                    scan();
                } else if (requestCode == 1031) {
                    toPDF_Reader();
                } else if (requestCode == 1032) {
                    toOpenPhoto();
                }
            } else {
                // Any refusal, including of the phone-state check for 1031 or 1032, shows the same
                // storage-permission dialog and stops onResume from asking again until the next
                // pause.
                requestP = false;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("温馨提示")
                                    .setMessage("文件管理器需要文件读写权限，否则无法正常使用，请前往应用设置进行授权或返回上一页面。")
                                    .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            // Opens this app's details page in system settings,
                                            // where permissions can be granted by hand.
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms the storage check again for the next resume.
        requestP = true;
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent result) {
        // Runs for every result delivered to this fragment, whatever its code. On Android 11 (API
        // 30) and later, without all-files access, it shows a dialog whose positive button opens
        // the all-files access screen for this package with the same request code.
        super.onActivityResult(requestCode, resultCode, result);
        /**
         * 判断版本 高于30 的跳转系统设置 给他用户素有文件管理权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("当前手机版本需要‘授予所有文件的管理权限’ 您未授权，导致无法使用！")
                        .setPositiveButton("前往授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(intent, requestCode);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    }

}
