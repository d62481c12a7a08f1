/*
 * Binds the guide fragment's one image view to its field and sends its debounced clicks to the
 * fragment's onClick method. Unbind reverses this once: it nulls the field, removes the listener,
 * and throws if it is called again.
 */
package com.yl.camscanner.main.fragment.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.camscanner.R;

public class Fragment_Guide_Three_ViewBinding implements Unbinder {
  private Fragment_Guide_Three target;

  private View ivCutClick;

  public Fragment_Guide_Three_ViewBinding(final Fragment_Guide_Three target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cut, "field 'ivCut' and method 'onClick'");
    target.ivCut = Utils.castView(view, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    ivCutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler takes no arguments, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Guide_Three target = this.target;
    // A second unbind call throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCut = null;

    ivCutClick.setOnClickListener(null);
    ivCutClick = null;
  }
}
