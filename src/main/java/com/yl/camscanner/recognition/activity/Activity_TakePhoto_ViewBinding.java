/*
 * Binds the views of the take-photo screen to the fields of Activity_TakePhoto and wires its
 * cancel, shutter and gallery buttons to the activity's onClick(View). Every lookup is required,
 * so a layout missing any of these ids fails during construction rather than leaving a null field.
 * unbind nulls all nine fields, detaches the three click listeners and may run only once.
 */
package com.yl.camscanner.recognition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.atech.glcamera.views.GLCameraView;
import com.edmodo.cropper.CropImageView;
import com.yl.camscanner.R;
import com.yl.camscanner.sticker.StickerView;

public class Activity_TakePhoto_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which null marks the bindings as already released.
   */
  private Activity_TakePhoto target;

  /**
   * Held only so unbind can remove the listeners that the constructor set.
   */
  private View tvCancelView;
  private View ivCameraTakeView;
  private View ivPhotoChooseView;

  public Activity_TakePhoto_ViewBinding(Activity_TakePhoto target) {
    // The decor view is the search root, so this form works only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_TakePhoto_ViewBinding(final Activity_TakePhoto target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.glcamera, "field 'mCameraView'", GLCameraView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.mPhotoView, "field 'mPhotoView'", ImageView.class);
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.mStickerView, "field 'mStickerView'", StickerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    // The description string appears in the error thrown when the id is absent, naming both the
    // field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Clicks pass through the debouncing listener, which ignores a repeat that arrives before the
    // previous click was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take, "field 'ivCameraTake' and method 'onClick'");
    target.ivCameraTake = Utils.castView(view, R.id.iv_camera_take, "field 'ivCameraTake'", ImageView.class);
    ivCameraTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_choose, "field 'ivPhotoChoose' and method 'onClick'");
    target.ivPhotoChoose = Utils.castView(view, R.id.iv_photo_choose, "field 'ivPhotoChoose'", ImageView.class);
    ivPhotoChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'mCropImageView'", CropImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_TakePhoto target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mPhotoView = null;
    target.mStickerView = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.ivCameraTake = null;
    target.ivPhotoChoose = null;
    target.mCropImageView = null;
    target.tvTitle = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivCameraTakeView.setOnClickListener(null);
    ivCameraTakeView = null;
    ivPhotoChooseView.setOnClickListener(null);
    ivPhotoChooseView = null;
  }
}
