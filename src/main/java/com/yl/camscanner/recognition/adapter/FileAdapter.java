/*
 * Renders FileBean rows: the name goes into tv_name, the icon is chosen from the type string, and
 * taps on the delete button go to the adapter's child-click listener.
 */
package com.yl.camscanner.recognition.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.camscanner.R;
import com.yl.camscanner.app.MyApplication;
import com.yl.camscanner.recognition.bean.FileBean;
import com.yl.camscanner.utils.GlideLoadUtils;

public class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {


    public FileAdapter(int layoutResId) {
        super(layoutResId);


    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The type match is exact and case-sensitive. Any type other than "PDF" or "WORD" leaves
        // iv_photo untouched, so a recycled row keeps its earlier icon.
        if("PDF".equals(item.getType())){
            GlideLoadUtils.loadResource(MyApplication.getContext(), R.mipmap.image_pdf, helper.getView(R.id.iv_photo));
        }else if("WORD".equals(item.getType())){
            GlideLoadUtils.loadResource(MyApplication.getContext(), R.mipmap.image_word, helper.getView(R.id.iv_photo));
        }
        helper.addOnClickListener(R.id.iv_file_del);
    }
}
