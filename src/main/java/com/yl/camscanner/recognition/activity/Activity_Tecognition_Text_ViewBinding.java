/*
 * Binds the text recognition screen's views into fields of Activity_Tecognition_Text and routes
 * taps on five of them to the single onClick(View), as a ButterKnife Unbinder. The two-argument
 * constructor looks up each view by id in source and throws when one is missing or of the wrong
 * type. The one-argument form uses the window's decor view, so the content view must already be
 * set. The camera, photo, sticker and content views are bound without listeners. unbind() clears
 * every field and listener, and it throws if called a second time.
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
import com.yl.camscanner.R;
import com.yl.camscanner.sticker.StickerView;

public class Activity_Tecognition_Text_ViewBinding implements Unbinder {
  private Activity_Tecognition_Text target;

  /**
   * Each clickable view is also held here, apart from the target's typed field, so unbind() can
   * still detach its listener after the target's fields are nulled.
   */
  private View tvLanguageChooseView;

  private View ivLanguageChooseView;

  private View tvCancelView;

  private View ivCameraTakeView;

  private View ivPhotoChooseView;

  public Activity_Tecognition_Text_ViewBinding(Activity_Tecognition_Text target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Tecognition_Text_ViewBinding(final Activity_Tecognition_Text target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_language_choose, "field 'tvLanguageChoose' and method 'onClick'");
    target.tvLanguageChoose = Utils.castView(view, R.id.tv_language_choose, "field 'tvLanguageChoose'", TextView.class);
    tvLanguageChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the tapped view, so onClick(View) can only
        // tell the sources apart by the view passed in; a new clickable view here needs its id
        // handled there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_language_choose, "field 'ivLanguageChoose' and method 'onClick'");
    target.ivLanguageChoose = Utils.castView(view, R.id.iv_language_choose, "field 'ivLanguageChoose'", ImageView.class);
    ivLanguageChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four are bound by type only, with no listener, so unbind() has nothing to detach for
    // them.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.glcamera, "field 'mCameraView'", GLCameraView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.mPhotoView, "field 'mPhotoView'", ImageView.class);
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.mStickerView, "field 'mStickerView'", StickerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
  }

  @Override
  public void unbind() {
    Activity_Tecognition_Text target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the null check above instead of touching
    // released views.
    this.target = null;

    target.tvLanguageChoose = null;
    target.ivLanguageChoose = null;
    target.mCameraView = null;
    target.mPhotoView = null;
    target.mStickerView = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.ivCameraTake = null;
    target.ivPhotoChoose = null;

    // Listeners are removed through the kept View references, since the target's fields are
    // already null at this point.
    tvLanguageChooseView.setOnClickListener(null);
    tvLanguageChooseView = null;
    ivLanguageChooseView.setOnClickListener(null);
    ivLanguageChooseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivCameraTakeView.setOnClickListener(null);
    ivCameraTakeView = null;
    ivPhotoChooseView.setOnClickListener(null);
    ivPhotoChooseView = null;
  }
}
