/*
 * Binds Fragment_Documents's views from an inflated layout. The constructor finds five required
 * views by id, stores them in the target's fields, and sends clicks on the back and add-file views
 * to target.onClick. unbind undoes this: it nulls the target's fields and detaches both listeners.
 * The two clickable views are also kept here so that unbind can still reach them after the
 * target's fields are cleared.
 */
package com.yl.camscanner.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.camscanner.R;

public class Fragment_Documents_ViewBinding implements Unbinder {
  private Fragment_Documents target;

  private View tvBackView;
  private View ivAddFileView;

  public Fragment_Documents_ViewBinding(Fragment_Documents target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick forwards them
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_file, "field 'ivAddFile' and method 'onClick'");
    target.ivAddFile = Utils.castView(view, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    ivAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target is set to
    // null.
    Fragment_Documents target = this.target;
    // The first unbind nulls target, so a second call fails fast here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivAddFile = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.llNoData = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivAddFileView.setOnClickListener(null);
    ivAddFileView = null;
  }
}
