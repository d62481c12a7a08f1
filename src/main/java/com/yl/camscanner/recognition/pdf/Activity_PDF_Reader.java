/*
 * Shows a PDF file, passed by path in the intent, as a vertical pager of page images, and turns
 * those images into text, Word, or saved pictures depending on the intent's type. initData opens
 * the file read-only through a PdfRenderer. The inner PdfAdapter renders each page the pager asks
 * for into a fixed-size white bitmap, caches it in pages and inserts it into bitmaps at its rank.
 * The save handlers read bitmaps, so only pages the pager has already instantiated are passed on
 * or saved. onDestroy closes whichever of the descriptor and renderer initData managed to open.
 */
package com.yl.camscanner.recognition.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.view.CustomCancelDialog;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.edge.a.Activity_ExTractText;
import com.yl.camscanner.recognition.view.VerticalViewPager;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Activity_PDF_Reader extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.mViewPager)
    VerticalViewPager mViewPager;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Null when the file could not be opened or the device is below Lollipop; getCount then
     * reports zero pages.
     */
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;
    private PdfAdapter mPdfAdapter;
    private String filePath;
    /**
     * PDF2TEXT, PDF2WORD and PDF2PHOTO each pick a save action in onClick, and only the first two
     * also set a custom save icon.
     */
    private String type;
    /**
     * Rendered pages in ascending page order; the text and Word actions hand this same list to
     * Constant.bitmaps.
     */
    List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Each rendered page by its page number.
     */
    private final SparseArray<Bitmap> pages = new SparseArray<>();

    @Override
    protected int intiLayout() {
        return R.layout.activity_pdf_reader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // This fixed title is overwritten by the file name a few lines below.
        tvTitle.setText("PDF阅读");
        filePath = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        File file = new File(filePath);
        tvTitle.setText(file.getName());
        if ("PDF2TEXT".equals(type)) {
            ivSave.setImageDrawable(getResources().getDrawable(R.mipmap.image_pdf2text_save));
        } else if ("PDF2WORD".equals(type)) {
            ivSave.setImageDrawable(getResources().getDrawable(R.mipmap.image_pdf2word_save));
        }

        // Any failure is only logged and leaves mRenderer null, so the pager shows no page instead
        // of the activity crashing.
        try {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // 仅限5.0以上
            if (mDescriptor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mRenderer = new PdfRenderer(mDescriptor);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is attached only after the renderer attempt because getCount reads
        // mRenderer.
        mPdfAdapter = new PdfAdapter();
        mViewPager.setAdapter(mPdfAdapter);
    }

    @Override
    protected void initView() {

    }

    class PdfAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A file that failed to open shows no page.
            return mRenderer == null ? 0 : mRenderer.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(Activity_PDF_Reader.this);

            // Positions past the page count get an empty view that is not added to the container.
            if (getCount() <= position) {
                return imageView;
            }

            // A page the pager makes again, after it was scrolled away, shows the bitmap it was
            // first rendered into.
            if (pages.get(position) != null) {
                imageView.setImageBitmap(pages.get(position));
                container.addView(imageView);
                return imageView;
            }

            // Only pages not yet cached reach this point, so each page is opened and rendered at
            // most once while the activity lives.
            PdfRenderer.Page mCurrentPage = mRenderer.openPage(position);

            // Every page goes into a 1080 by 1760 bitmap; with a null clip and transform, render
            // scales the page to fill the whole bitmap, whatever the page's own aspect ratio.
            final Bitmap bitmap = Bitmap.createBitmap(1080, 1760, Bitmap.Config.ARGB_8888);
            final Paint paint = new Paint(Paint.DITHER_FLAG);
            paint.setColor(android.graphics.Color.WHITE);

            // The white fill goes in before rendering so areas the page leaves transparent show as
            // white.
            bitmap.eraseColor(android.graphics.Color.WHITE);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(android.graphics.Color.WHITE);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, 1080, 1760), paint);

            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY); //在白色的背景下渲染PDF

            imageView.setImageBitmap(bitmap);
            // The list holds each page that has been instantiated once, in page order, and the
            // save actions read it as it stands.
            pages.put(position, bitmap);
            // SparseArray keeps its keys sorted, so indexOfKey gives the page's rank among cached
            // pages and inserting there keeps the list ordered; with pages 0 and 2 cached, page 1
            // gets rank 1 and the list becomes page 0, page 1, page 2.
            bitmaps.add(pages.indexOfKey(position), bitmap);
            mCurrentPage.close();//必须首先关闭当前页面才能打开另一页面，不然会崩溃
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view leaves the container; the bitmap stays in pages and bitmaps, so
            // scrolling back reuses it.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Only what was opened is closed.
            if (mDescriptor != null) mDescriptor.close();
            if (mRenderer != null) mRenderer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_save, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                switch (type) {
                    case "PDF2TEXT":
                        new CustomCancelDialog(Activity_PDF_Reader.this, "确定识别为文字吗？", new CustomCancelDialog.Listener() {
                            @Override
                            public void callBack() {
                                // The pages reach the extraction screen through the shared static
                                // Constant.bitmaps rather than the intent, which carries only the
                                // type.
                                Constant.bitmaps = bitmaps;
                                Intent intent = new Intent(Activity_PDF_Reader.this, Activity_ExTractText.class);
                                intent.putExtra("type", type);

                                startActivity(intent);
                            }
                        }).show();
                        break;
                    case "PDF2PHOTO":
                        new CustomCancelDialog(Activity_PDF_Reader.this, "确定存为图片吗？", new CustomCancelDialog.Listener() {
                            @Override
                            public void callBack() {
                                // Files get the suffixes _1, _2 and so on by list position, which
                                // matches the page number only when every earlier page has been
                                // rendered; after viewing pages 0 and 1, two images are saved as
                                // _1 and _2.
                                for (int i = 0; i < bitmaps.size(); i++) {
                                    Bitmap bitmap = bitmaps.get(i);
                                    BitmapUtils.saveBitmap(bitmap, Activity_PDF_Reader.this, "_" + (i + 1), false);
                                }
                                // Dismissing this success dialog through its callback finishes the
                                // activity.
                                new CustomCancelDialog(Activity_PDF_Reader.this, "保存成功", new CustomCancelDialog.Listener() {
                                    @Override
                                    public void callBack() {
                                        finish();
                                    }
                                }).show();
                            }
                        }).show();
                        break;
                    case "PDF2WORD":
                        new CustomCancelDialog(Activity_PDF_Reader.this, "确定转为Word吗？", new CustomCancelDialog.Listener() {
                            @Override
                            public void callBack() {
                                Constant.bitmaps = bitmaps;
                                Intent intent = new Intent(Activity_PDF_Reader.this, Activity_ExTractText.class);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }).show();
                        break;
                }
                break;
            case R.id.iv_right:
                // Shares the original PDF file, not the rendered page images.
                AppUtil.share(Activity_PDF_Reader.this, new File(filePath));
                break;
        }
    }

}
