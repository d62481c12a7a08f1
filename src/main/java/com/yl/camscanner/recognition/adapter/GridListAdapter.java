/*
 * Drives a GridView of CheckedPhotoBean photos from which the user ticks up to a set number.
 * getView reuses rows through ViewHolder, shows a thumbnail from NativeImageLoader or a
 * placeholder, and draws the tick from each bean's check flag. A tap on the tick goes to
 * toAddOrCut, which flips the flag, moves the count in the static check_count_current and reports
 * the change to NotifyListener. getBitmapFormUrl is a separate static helper that takes one frame
 * from a video source.
 */
package com.yl.camscanner.recognition.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.yl.camscanner.R;
import com.yl.camscanner.recognition.bean.CheckedPhotoBean;
import com.yl.camscanner.recognition.view.CustomImageView;
import com.yl.camscanner.recognition.view.NativeImageLoader;
import com.yl.camscanner.utils.GlideLoadUtils;
import com.yl.camscanner.utils.LogK;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

public class GridListAdapter extends BaseAdapter {

  private Context mContext;
  private List<CheckedPhotoBean> list;
  private GridView mGridView;
  /**
   * Static, so every GridListAdapter instance shares one count of ticked photos. Nothing here
   * resets it, so the caller must set it to match the list's already ticked items when a grid
   * opens.
   */
  public static int check_count_current = 0;
  /**
   * Upper limit on ticks, passed in as count; for example, 9 lets check_count_current rise from 0
   * up to 9.
   */
  private int checked_count;
  private LayoutInflater mInflater;
  private NotifyListener listener;
  /**
   * Last measured thumbnail size, written by the CustomImageView measure callback and passed to
   * NativeImageLoader as the target size. All rows share it, and it stays 0,0 until a row has been
   * measured.
   */
  private Point mPoint = new Point(0, 0);

  public void setNotifyListener(NotifyListener listener) {
    this.listener = listener;
  }

  /**
   * Only sets the context; list, grid, inflater and listener stay null, so getCount and getView
   * need the five-argument constructor.
   */
  public GridListAdapter(Context mContext) {
    this.mContext = mContext;
  }

  public GridListAdapter(Context mContext, List<CheckedPhotoBean> list, GridView mGridView, int count, NotifyListener listener) {
    this.mContext = mContext;
    this.list = list;
    this.mGridView = mGridView;
    this.listener = listener;
    this.checked_count = count;
    mInflater = LayoutInflater.from(mContext);
  }

  public interface NotifyListener {
    /**
     * type is 0 when a photo is ticked and 1 when it is unticked, as sent by toAddOrCut, which
     * always passes true for change.
     */
    void notify(boolean change, int type, CheckedPhotoBean photo);
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    ViewHolder mViewHolder = null;
    final String path = list.get(position).get_path();
    // New rows inflate the layout and install the measure listener once; recycled rows take their
    // holder from the tag.
    if (convertView == null) {
      mViewHolder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_photo_scan_mult, null);
      mViewHolder.mImageView = convertView.findViewById(R.id.iv_photo);
      mViewHolder.mTextView = convertView.findViewById(R.id.tv_time);
      mViewHolder.mPhotoCheck = convertView.findViewById(R.id.iv_photo_scan_check);
      mViewHolder.mImageView.setOnMeasureListener(new CustomImageView.OnMeasureListener() {

        @Override
        public void onMeasureSize(int width, int height) {
          mPoint.set(width, height);
        }
      });
      convertView.setTag(mViewHolder);
    } else {
      mViewHolder = (ViewHolder) convertView.getTag();
      GlideLoadUtils.loadResource(mContext, path, mViewHolder.mImageView);
    }


    // Tagging the image with its path lets the async callback find the view through
    // findViewWithTag. Once a row is rebound to another path, a late bitmap for the old path no
    // longer matches this row and is not set on it.
    mViewHolder.mImageView.setTag(path);
    Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, mPoint, new NativeImageLoader.NativeImageCallBack() {

      @Override
      public void onImageLoader(Bitmap mBitmap, String path) {
        ImageView mImageView = mGridView.findViewWithTag(path);

        if (mBitmap != null && mImageView != null) {
          mImageView.setImageBitmap(mBitmap);
        }

      }
    });

    // A non-null return is shown at once; null shows image_thumb until the callback sets the real
    // bitmap.
    if (bitmap != null) {
      mViewHolder.mImageView.setImageBitmap(bitmap);
    } else {
      mViewHolder.mImageView.setImageResource(R.mipmap.image_thumb);
    }

    // Set on every call because recycled rows would otherwise keep the previous item's tick.
    if (list.get(position).is_check()) {
      mViewHolder.mPhotoCheck.setImageDrawable(mContext.getDrawable(R.mipmap.image_photo_scan_checked));
    } else {
      mViewHolder.mPhotoCheck.setImageDrawable(mContext.getDrawable(R.mipmap.image_photo_scan_check));
    }
    mViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        GlideLoadUtils.loadResource(mContext, path);
      }
    });
    final ViewHolder finalHolder = mViewHolder;
    mViewHolder.mPhotoCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //设置选择的照片  然后判断是放大还是减小
        toAddOrCut(position, finalHolder.mPhotoCheck);
      }
    });

    return convertView;
  }


  /**
   * Flips the tick at position within the limit. With checked_count 3 and check_count_current 3,
   * ticking a fourth photo only shows the toast. Unticking one drops the count to 2, resets its
   * icon and notifies with type 1.
   */
  public void toAddOrCut(int position, ImageView image) {
    if (list.get(position).is_check()) {
      // The count never goes below 0; at 0, a tap on a ticked photo changes nothing, not even its
      // flag.
      if (GridListAdapter.check_count_current > 0) {
        GridListAdapter.check_count_current -= 1;
        CheckedPhotoBean photo = list.get(position);
        photo.set_check(false);
        list.set(position, photo);
        image.setImageDrawable(mContext.getDrawable(R.mipmap.image_photo_scan_check));
        listener.notify(true, 1, list.get(position));
      }
    } else {
      if (GridListAdapter.check_count_current < checked_count) {
        GridListAdapter.check_count_current += 1;
        CheckedPhotoBean photo = list.get(position);
        photo.set_check(true);
        photo.set_date(System.currentTimeMillis() + "");
        list.set(position, photo);
        image.setImageDrawable(mContext.getDrawable(R.mipmap.image_photo_scan_checked));
        listener.notify(true, 0, list.get(position));
      } else {
        Toast.makeText(mContext, "最多只能选择" + checked_count + "个", Toast.LENGTH_SHORT).show();
      }
    }
  }


  public static class ViewHolder {
    public CustomImageView mImageView;
    public TextView mTextView;
    public ImageView mPhotoCheck;
  }


  public void loadVideoScreenshot(final Context context, String videoPath, ImageView imageView, long frameTimeMicros) {

    RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
    requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
    requestOptions.transform(new BitmapTransformation() {
      @Override
      protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        LogK.e("--使用glide方式-- 高度为" + toTransform.getHeight() + "宽度为" + toTransform.getWidth());
        return toTransform;
      }

      @Override
      public void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
          messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * 获取网络视频的缩略图
   */
  public static Bitmap getBitmapFormUrl(String videoPath) {
    MediaMetadataRetriever media = new MediaMetadataRetriever();
    Bitmap bitmap = null;
    try {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
          media.setDataSource(videoPath, new HashMap<String, String>());
        } else {
          media.setDataSource(videoPath);
        }
        // getFrameAtTime() with no time lets the retriever pick the frame. If setDataSource
        // rejects the path, the exception is printed and null is returned.
        bitmap = media.getFrameAtTime();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
    } finally {
      // release() runs in finally, so the retriever is freed even when loading fails; the catch
      // covers the IOException it may declare.
      try {
        media.release();
      } catch (IllegalArgumentException | java.io.IOException e) {
        e.printStackTrace();
      }
    }
    return bitmap;
  }
}
