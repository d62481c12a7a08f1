/*
 * Binds the translation screen's title-bar views into fields of Activity_Translate and forwards
 * back-button taps to its onClick(), as a ButterKnife Unbinder. Lookups in the two-argument
 * constructor are required and throw on a missing id or a wrong type. The one-argument form
 * searches the window's decor view. unbind() nulls the four fields and removes the back listener,
 * and it throws if repeated.
 */
package com.yl.camscanner.recognition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.camscanner.R;

public class Activity_Translate_ViewBinding implements Unbinder {
  private Activity_Translate target;

  /**
   * Held apart from target.ivBack so the listener can still be removed once the target's fields
   * are nulled.
   */
  private View ivBackView;

  public Activity_Translate_ViewBinding(Activity_Translate target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Translate_ViewBinding(final Activity_Translate target, View source) {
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
    // tvRight and relativeTitle get only a field, with no listener to undo.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle, "field 'relativeTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Translate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relativeTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
