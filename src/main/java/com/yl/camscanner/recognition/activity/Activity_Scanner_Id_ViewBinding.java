/*
 * Binds the views of an Activity_Scanner_Id screen to its fields and routes clicks on four of them
 * (the back arrow and three option rows) to the activity's onClick(View). The constructor looks
 * each id up under a root view and casts it to the field's type. For each clickable view it also
 * keeps the view, so unbind can detach the listener later. unbind reverses every step: it clears
 * the activity's fields, removes the four listeners and drops its own references, and it may run
 * only once.
 */
package com.yl.camscanner.recognition.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.camscanner.R;

public class Activity_Scanner_Id_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark that the bindings were
   * already cleared.
   */
  private Activity_Scanner_Id target;

  /**
   * These four views are held only so unbind can remove the click listeners set on them.
   */
  private View ivBackView;
  private View llIdView;
  private View llBankIdView;
  private View llDrivingLicenceView;

  public Activity_Scanner_Id_ViewBinding(Activity_Scanner_Id target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Scanner_Id_ViewBinding(final Activity_Scanner_Id target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitle, "field 'relativeTitle'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_id, "field 'llId' and method 'onClick'");
    target.llId = Utils.castView(view, R.id.ll_id, "field 'llId'", LinearLayout.class);
    llIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_id, "field 'llBankId' and method 'onClick'");
    target.llBankId = Utils.castView(view, R.id.ll_bank_id, "field 'llBankId'", LinearLayout.class);
    llBankIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driving_licence, "field 'llDrivingLicence' and method 'onClick'");
    target.llDrivingLicence = Utils.castView(view, R.id.ll_driving_licence, "field 'llDrivingLicence'", LinearLayout.class);
    llDrivingLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.m_feed_container, "field 'mFeedContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Scanner_Id target = this.target;
    // A second call throws IllegalStateException instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relativeTitle = null;
    target.tv1 = null;
    target.llId = null;
    target.tv2 = null;
    target.llBankId = null;
    target.llDrivingLicence = null;
    target.mFeedContainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llIdView.setOnClickListener(null);
    llIdView = null;
    llBankIdView.setOnClickListener(null);
    llBankIdView = null;
    llDrivingLicenceView.setOnClickListener(null);
    llDrivingLicenceView = null;
  }
}
