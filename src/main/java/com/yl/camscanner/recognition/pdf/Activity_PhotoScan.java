/*
 * Loads the photo paths in the background, then builds the grid adapter on the UI thread, with at
 * most MAX_CHECKED picks. The adapter's callback keeps `checked` in the order the photos were
 * ticked and pushes that list to the horizontal strip. Closing an item in the strip unchecks it
 * through the grid adapter, which in turn fires the same callback. The confirm button then writes
 * either a PDF or a joined image from `checked`, in that order.
 */
package com.yl.camscanner.recognition.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.recognition.adapter.CheckedPhotoAdapter;
import com.yl.camscanner.recognition.adapter.GridListAdapter;
import com.yl.camscanner.recognition.bean.CheckedPhotoBean;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.BitmapUtils;
import com.yl.camscanner.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos on storage. "PHOTO2PDF" writes them as one PDF, a page a photo in the order
 * checked; "photo_joint" and "photo_puzzle" join them top to bottom into one image.
 */
public class Activity_PhotoScan extends BaseActivity {
    /**
     * This value is given to the grid adapter as its pick limit.
     */
    private static final int MAX_CHECKED = 9;
    private String type;
    private final List<CheckedPhotoBean> photos = new ArrayList<>();
    /**
     * These are the same bean objects that are in `photos`, in tick order. That lets
     * photos.indexOf find a strip item's place in the grid.
     */
    private final List<CheckedPhotoBean> checked = new ArrayList<>();
    private GridListAdapter gridAdapter;
    private CheckedPhotoAdapter checkedAdapter;

    @Override
    protected int intiLayout() {
        return R.layout.activity_photo_scan;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText("PHOTO2PDF".equals(type) ? "图片转PDF" : "拼图");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        // The static count is shared between screens, so it is reset before this grid is built.
        GridListAdapter.check_count_current = 0;
        checkedAdapter = new CheckedPhotoAdapter(R.layout.item_checked_photo);
        RecyclerView strip = findViewById(R.id.recycler_view);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(checkedAdapter);
        // The strip's close button unchecks the photo in the grid too.
        checkedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The strip can only hold items after gridAdapter exists, because `checked` is filled
            // solely from the grid's callback.
            gridAdapter.toAddOrCut(photos.indexOf(checked.get(position)), new ImageView(this));
            gridAdapter.notifyDataSetChanged();
        });
        GridView grid = findViewById(R.id.grid_view);
        new Thread(() -> {
            for (String path : AppUtil.findFiles(".jpg", ".jpeg", ".png")) {
                photos.add(new CheckedPhotoBean(path));
            }
            runOnUiThread(() -> {
                gridAdapter = new GridListAdapter(this, photos, grid, MAX_CHECKED, (change, state, photo) -> {
                    // State 0 appends the photo, so a photo ticked later always lands later in the
                    // PDF or the joined image; any other state removes it.
                    if (state == 0) {
                        checked.add(photo);
                    } else {
                        checked.remove(photo);
                    }
                    // The whole list is handed over on every change, not just the one item that
                    // changed.
                    checkedAdapter.setNewData(checked);
                });
                grid.setAdapter(gridAdapter);
            });
        }).start();
    }

    /**
     * An empty pick only shows a toast. Any type other than "PHOTO2PDF" falls through to joining.
     */
    private void confirm() {
        if (checked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else if ("PHOTO2PDF".equals(type)) {
            toPdf();
        } else {
            joint();
        }
    }

    /**
     * Each page takes its photo's pixel size as its size in points, and page numbers start at 1. A
     * 1200×1600 photo, for example, becomes a 1200×1600 page with the photo drawn at the origin.
     */
    private void toPdf() {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < checked.size(); i++) {
            Bitmap photo = BitmapFactory.decodeFile(checked.get(i).get_path());
            PdfDocument.Page page = document.startPage(
                    new PdfDocument.PageInfo.Builder(photo.getWidth(), photo.getHeight(), i + 1).create());
            page.getCanvas().drawBitmap(photo, 0, 0, null);
            document.finishPage(page);
        }
        // The name is the current time in milliseconds, so two saves only collide if they happen
        // within the same millisecond. A null return is treated as a failed save.
        if (FileUtil.savePdf(document, System.currentTimeMillis() + ".pdf") == null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            new CustomCancelDialog(this, "PHOTO2PDF", "图片转PDF", this::finish).show();
        }
    }

    /**
     * The result is as wide as the widest photo and as tall as all the photos put together. Photos
     * of 800×600 and 1000×400 give 1000×1000: the first is drawn at top 0 and the second at top
     * 600.
     */
    private void joint() {
        List<Bitmap> bitmaps = new ArrayList<>();
        int width = 0, height = 0;
        for (CheckedPhotoBean photo : checked) {
            Bitmap bitmap = BitmapFactory.decodeFile(photo.get_path());
            bitmaps.add(bitmap);
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        Bitmap joined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts out transparent. The white fill shows where narrower
        // photos, which are left-aligned, leave a gap on the right.
        joined.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(joined);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        // The screen stays open after saving; only the saved path is reported.
        String path = BitmapUtils.saveBitmap(joined, this, "_joint", false);
        Toast.makeText(this, "已保存至" + path, Toast.LENGTH_LONG).show();
    }
}
