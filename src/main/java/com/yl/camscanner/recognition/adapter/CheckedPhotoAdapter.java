/*
 * Fills each row of a BaseQuickAdapter list of CheckedPhotoBean items: GlideLoadUtils loads the
 * image at the item's path into iv_photo_checked using the application context. Taps on iv_close
 * are reported through the adapter's child-click listener rather than handled here.
 */
package com.yl.camscanner.recognition.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.camscanner.R;
import com.yl.camscanner.app.MyApplication;
import com.yl.camscanner.recognition.bean.CheckedPhotoBean;
import com.yl.camscanner.utils.GlideLoadUtils;

public class CheckedPhotoAdapter extends BaseQuickAdapter<CheckedPhotoBean, BaseViewHolder> {


    public CheckedPhotoAdapter(int layoutResId) {
        super(layoutResId);


    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedPhotoBean item) {
        ImageView mImageView = helper.getView(R.id.iv_photo_checked);
        GlideLoadUtils.loadResource(MyApplication.getContext(), item.get_path(), mImageView);
        helper.addOnClickListener(R.id.iv_close);
    }
}
