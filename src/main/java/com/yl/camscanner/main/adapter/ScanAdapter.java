/*
 * convert fills one row from a DocumentsBean. The icon depends on the file on disk and on the
 * lower-cased name.
 */
package com.yl.camscanner.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.camscanner.R;
import com.yl.camscanner.main.bean.DocumentsBean;

import java.io.File;

/**
 * A row of the documents list: an icon by kind, the name, and the "more" button as a child click.
 */
public class ScanAdapter extends BaseQuickAdapter<DocumentsBean, BaseViewHolder> {

    public ScanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentsBean item) {
        helper.setText(R.id.tv_name, item.getFileName());
        String name = item.getFileName().toLowerCase();
        int icon;
        // The directory check comes first, so a folder named "a.pdf" still gets the folder icon;
        // it also reads the disk on each bind.
        if (new File(item.getFilePath()).isDirectory()) {
            icon = R.mipmap.image_folder;
        } else if (name.endsWith(".pdf")) {
            icon = R.mipmap.image_pdf;
        } else if (name.endsWith(".doc")) {
            icon = R.mipmap.image_word;
        } else {
            icon = R.mipmap.image_thumb;
        }
        ((ImageView) helper.getView(R.id.iv_photo)).setImageResource(icon);
        helper.addOnClickListener(R.id.iv_doc_file_more);
    }
}
