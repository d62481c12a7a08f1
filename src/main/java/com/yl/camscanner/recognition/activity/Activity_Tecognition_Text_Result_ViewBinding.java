/*
 * Binds the result screen's views to fields of Activity_Tecognition_Text_Result and forwards
 * back-button taps to its onClick(), as a ButterKnife Unbinder. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. Each
 * lookup is required and throws if the id is missing or the view has the wrong type. unbind()
 * nulls the fields and detaches the listener, and it can run only once per binding.
 */
package com.yl.camscanner.recognition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.camscanner.R;

public class Activity_Tecognition_Text_Result_ViewBinding implements Unbinder {
  private Activity_Tecognition_Text_Result target;

  /**
   * Kept only so unbind() can still remove the click listener after the target's fields are
   * nulled.
   */
  private View ivBackView;

  public Activity_Tecognition_Text_Result_ViewBinding(
      Activity_Tecognition_Text_Result target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Tecognition_Text_Result_ViewBinding(final Activity_Tecognition_Text_Result target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    Activity_Tecognition_Text_Result target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPhoto = null;
    target.tvResult = null;
    target.ivLoading = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
