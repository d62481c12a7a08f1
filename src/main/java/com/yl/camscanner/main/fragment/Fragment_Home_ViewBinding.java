/*
 * Wires Fragment_Home to its layout. For each tile, the constructor finds the view by id, stores
 * it in the fragment's field, keeps its own reference and sets a debounced listener that calls the
 * fragment's onClick with the clicked view. The start button gets only the listener, and the feed
 * container only the field. unbind reverses this: it drops the target first, nulls the fragment's
 * fields, then detaches each listener and forgets each view. Because every tile calls the same
 * onClick, the fragment tells them apart by v.getId().
 */
package com.yl.camscanner.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yl.camscanner.R;

/**
 * Binds the views of Fragment_Home to its fields and sends the tiles' clicks to its onClick(View).
 * unbind() may run once, and a second call throws.
 */
public class Fragment_Home_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which makes it the marker of whether the bindings are live.
   */
  private Fragment_Home target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View ivScannerFileView;
  private View ivPdf2photoView;
  private View ivPhoto2pdf2View;
  private View ivRecognitionTextView;
  private View ivPhoto2excelView;
  private View ivTranslateView;
  private View ivPhotoIdView;
  private View ivIdAndBankView;
  private View ivJointView;
  private View ivPhoto2textView;
  private View ivPhoto2pdfView;
  private View ivPdf2textView;
  private View ivAddWatermarkView;
  private View ivStartView;

  /**
   * source is the fragment's inflated root, and every lookup below searches it.
   */
  public Fragment_Home_ViewBinding(final Fragment_Home target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the layout lacks
    // the id, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_scanner_file, "field 'ivScannerFile' and method 'onClick'");
    // castView throws when the view is not an ImageView, naming the field in the message.
    target.ivScannerFile = Utils.castView(view, R.id.iv_scanner_file, "field 'ivScannerFile'", ImageView.class);
    ivScannerFileView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same find, cast and listener steps for the PDF-to-photo tile; each block leaves view
    // pointing at its tile before the listener is set.
    view = Utils.findRequiredView(source, R.id.iv_pdf2photo, "field 'ivPdf2photo' and method 'onClick'");
    target.ivPdf2photo = Utils.castView(view, R.id.iv_pdf2photo, "field 'ivPdf2photo'", ImageView.class);
    ivPdf2photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The blocks below repeat the pattern. A failure in any of them stops binding there, leaving
    // earlier fields set and later ones null.
    view = Utils.findRequiredView(source, R.id.iv_photo2pdf2, "field 'ivPhoto2pdf2' and method 'onClick'");
    target.ivPhoto2pdf2 = Utils.castView(view, R.id.iv_photo2pdf2, "field 'ivPhoto2pdf2'", ImageView.class);
    ivPhoto2pdf2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recognition_text, "field 'ivRecognitionText' and method 'onClick'");
    target.ivRecognitionText = Utils.castView(view, R.id.iv_recognition_text, "field 'ivRecognitionText'", ImageView.class);
    ivRecognitionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2excel, "field 'ivPhoto2excel' and method 'onClick'");
    target.ivPhoto2excel = Utils.castView(view, R.id.iv_photo2excel, "field 'ivPhoto2excel'", ImageView.class);
    ivPhoto2excelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // target is the final parameter captured by each listener, so clearing this.target in unbind
    // does not stop clicks; removing the listeners does.
    view = Utils.findRequiredView(source, R.id.iv_translate, "field 'ivTranslate' and method 'onClick'");
    target.ivTranslate = Utils.castView(view, R.id.iv_translate, "field 'ivTranslate'", ImageView.class);
    ivTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_id, "field 'ivPhotoId' and method 'onClick'");
    target.ivPhotoId = Utils.castView(view, R.id.iv_photo_id, "field 'ivPhotoId'", ImageView.class);
    ivPhotoIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_and_bank, "field 'ivIdAndBank' and method 'onClick'");
    target.ivIdAndBank = Utils.castView(view, R.id.iv_id_and_bank, "field 'ivIdAndBank'", ImageView.class);
    ivIdAndBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivJoint is bound like the others; the description names both the field and onClick because
    // both are required for this id.
    view = Utils.findRequiredView(source, R.id.iv_joint, "field 'ivJoint' and method 'onClick'");
    target.ivJoint = Utils.castView(view, R.id.iv_joint, "field 'ivJoint'", ImageView.class);
    ivJointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2text, "field 'ivPhoto2text' and method 'onClick'");
    target.ivPhoto2text = Utils.castView(view, R.id.iv_photo2text, "field 'ivPhoto2text'", ImageView.class);
    ivPhoto2textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2pdf, "field 'ivPhoto2pdf' and method 'onClick'");
    target.ivPhoto2pdf = Utils.castView(view, R.id.iv_photo2pdf, "field 'ivPhoto2pdf'", ImageView.class);
    ivPhoto2pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2text, "field 'ivPdf2text' and method 'onClick'");
    target.ivPdf2text = Utils.castView(view, R.id.iv_pdf2text, "field 'ivPdf2text'", ImageView.class);
    ivPdf2textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_watermark, "field 'ivAddWatermark' and method 'onClick'");
    target.ivAddWatermark = Utils.castView(view, R.id.iv_add_watermark, "field 'ivAddWatermark'", ImageView.class);
    ivAddWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here; the description omits a field because Fragment_Home has
    // none for iv_start.
    view = Utils.findRequiredView(source, R.id.iv_start, "method 'onClick'");
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the find and the cast in one step; the container gets no
    // listener.
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.feed_container, "field 'mFeedContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing use the same reference.
    Fragment_Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws at the check above.
    this.target = null;

    target.ivScannerFile = null;
    target.ivPdf2photo = null;
    target.ivPhoto2pdf2 = null;
    target.ivRecognitionText = null;
    target.ivPhoto2excel = null;
    target.ivTranslate = null;
    target.ivPhotoId = null;
    target.ivIdAndBank = null;
    target.ivJoint = null;
    target.ivPhoto2text = null;
    target.ivPhoto2pdf = null;
    target.ivPdf2text = null;
    target.ivAddWatermark = null;
    // The fragment's fields are cleared so it keeps no views from a destroyed layout.
    target.mFeedContainer = null;

    // Listeners are removed through the kept views rather than the target's fields, which are
    // already null; this covers iv_start too.
    ivScannerFileView.setOnClickListener(null);
    ivScannerFileView = null;
    ivPdf2photoView.setOnClickListener(null);
    ivPdf2photoView = null;
    ivPhoto2pdf2View.setOnClickListener(null);
    ivPhoto2pdf2View = null;
    ivRecognitionTextView.setOnClickListener(null);
    ivRecognitionTextView = null;
    ivPhoto2excelView.setOnClickListener(null);
    ivPhoto2excelView = null;
    ivTranslateView.setOnClickListener(null);
    ivTranslateView = null;
    ivPhotoIdView.setOnClickListener(null);
    ivPhotoIdView = null;
    ivIdAndBankView.setOnClickListener(null);
    ivIdAndBankView = null;
    ivJointView.setOnClickListener(null);
    ivJointView = null;
    ivPhoto2textView.setOnClickListener(null);
    ivPhoto2textView = null;
    ivPhoto2pdfView.setOnClickListener(null);
    ivPhoto2pdfView = null;
    ivPdf2textView.setOnClickListener(null);
    ivPdf2textView = null;
    ivAddWatermarkView.setOnClickListener(null);
    ivAddWatermarkView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
  }
}
