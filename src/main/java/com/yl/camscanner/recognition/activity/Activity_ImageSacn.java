/*
 * Scans storage for .jpg, .jpeg and .png files on a background thread and, once the list is built,
 * shows them in a grid on the UI thread. The grid adapter is created only after the scan ends,
 * with a limit of 1. Its callback starts the result screen, passing "type" as "photo" and the path
 * as the "photos" extra, and then clears the pick.
 */
package com.yl.camscanner.recognition.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.recognition.adapter.GridListAdapter;
import com.yl.camscanner.recognition.bean.CheckedPhotoBean;
import com.yl.camscanner.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one photo on storage and opens the recognition result for it ("tecognition_text").
 */
public class Activity_ImageSacn extends BaseActivity {
    private final List<CheckedPhotoBean> photos = new ArrayList<>();
    private GridListAdapter adapter;

    @Override
    protected int intiLayout() {
        return R.layout.activity_image_sacn;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择图片");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The count is static, so it is shared with every screen that uses this adapter; resetting
        // it here keeps an earlier screen's picks from counting against the limit.
        GridListAdapter.check_count_current = 0;
        GridView grid = findViewById(R.id.grid_view);
        new Thread(() -> {
            // `photos` is filled only on this thread, and is handed to the adapter only after the
            // loop ends, so the grid never sees a half-built list.
            for (String path : AppUtil.findFiles(".jpg", ".jpeg", ".png")) {
                photos.add(new CheckedPhotoBean(path));
            }
            runOnUiThread(() -> {
                adapter = new GridListAdapter(this, photos, grid, 1, (change, state, photo) -> {
                    Intent intent = new Intent(this, Activity_Tecognition_Text_Result.class);
                    intent.putExtra("type", "photo");
                    intent.putExtra("photos", photo.get_path());
                    startActivity(intent);
                    // The pick is not kept, so another photo can be picked on return.
                    photo.set_check(false);
                    // The count goes back to zero along with the flag, and the redraw removes the
                    // check mark that the tap left in the grid.
                    GridListAdapter.check_count_current = 0;
                    adapter.notifyDataSetChanged();
                });
                grid.setAdapter(adapter);
            });
        }).start();
    }
}
