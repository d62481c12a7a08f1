/*
 * Binds a utilities fragment's views and clicks to its fields and onClick handler, and undoes that
 * binding later. The constructor looks up eighteen image views by resource id, stores each in the
 * fragment's field, and gives each a debounced listener that forwards the tapped view to one
 * shared target.onClick(View). It then binds a frame container and one more image view, which get
 * no listener. A later unbind call nulls the fragment's fields and removes every listener. After
 * that, the binding cannot be used again.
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
 * Holds the fragment and each clickable view so that unbind can undo exactly what the constructor
 * set up. One instance serves one fragment view. The constructor must run against an already
 * inflated view tree that contains every id it looks up.
 */
public class Fragment_Utils_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind call; the null is what lets a second unbind be detected and
   * rejected.
   */
  private Fragment_Utils target;

  /**
   * Kept apart from the fragment's ImageView fields because unbind nulls those fields before it
   * removes listeners. These private references are what it still uses to reach each view.
   */
  private View photo2pdfClick;
  private View pdf2photoClick;
  private View pdf2textClick;
  private View photo2excelClick;
  private View pdf2excelClick;
  private View pdf2wordClick;
  private View pdf2pptClick;
  private View word2pdfClick;
  private View extractTextClick;
  private View translatePhotoClick;
  private View translateWordClick;
  private View photo2textClick;
  private View photo2wordClick;
  private View photo2pdf2Click;
  private View photoIdClick;
  private View jointClick;
  private View addWatermarkClick;
  private View addTextClick;

  /**
   * Each bound view follows the same steps: look it up, cast and assign it to the field, remember
   * it for unbind, and attach a listener. Any id that is missing from source, or any view that is
   * not an ImageView, makes the ButterKnife Utils calls throw with the quoted description. The
   * fragment is then left partly bound.
   */
  public Fragment_Utils_ViewBinding(final Fragment_Utils target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view's error
    // message points at both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_photo2pdf, "field 'ivPhoto2pdf' and method 'onClick'");
    // castView checks the type against ImageView.class and throws if the view has a different
    // class, instead of failing later with a ClassCastException.
    target.ivPhoto2pdf = Utils.castView(view, R.id.iv_photo2pdf, "field 'ivPhoto2pdf'", ImageView.class);
    photo2pdfClick = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed on, so the fragment's single onClick has to tell the eighteen
        // buttons apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2photo, "field 'ivPdf2photo' and method 'onClick'");
    target.ivPdf2photo = Utils.castView(view, R.id.iv_pdf2photo, "field 'ivPdf2photo'", ImageView.class);
    pdf2photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2text, "field 'ivPdf2text' and method 'onClick'");
    target.ivPdf2text = Utils.castView(view, R.id.iv_pdf2text, "field 'ivPdf2text'", ImageView.class);
    pdf2textClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2excel, "field 'ivPhoto2excel' and method 'onClick'");
    target.ivPhoto2excel = Utils.castView(view, R.id.iv_photo2excel, "field 'ivPhoto2excel'", ImageView.class);
    photo2excelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2excel, "field 'ivPdf2excel' and method 'onClick'");
    target.ivPdf2excel = Utils.castView(view, R.id.iv_pdf2excel, "field 'ivPdf2excel'", ImageView.class);
    pdf2excelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2word, "field 'ivPdf2word' and method 'onClick'");
    target.ivPdf2word = Utils.castView(view, R.id.iv_pdf2word, "field 'ivPdf2word'", ImageView.class);
    pdf2wordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2ppt, "field 'ivPdf2ppt' and method 'onClick'");
    target.ivPdf2ppt = Utils.castView(view, R.id.iv_pdf2ppt, "field 'ivPdf2ppt'", ImageView.class);
    pdf2pptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_word2pdf, "field 'ivWord2pdf' and method 'onClick'");
    target.ivWord2pdf = Utils.castView(view, R.id.iv_word2pdf, "field 'ivWord2pdf'", ImageView.class);
    word2pdfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_extract_text, "field 'ivExtractText' and method 'onClick'");
    target.ivExtractText = Utils.castView(view, R.id.iv_extract_text, "field 'ivExtractText'", ImageView.class);
    extractTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_translate_photo, "field 'ivTranslatePhoto' and method 'onClick'");
    target.ivTranslatePhoto = Utils.castView(view, R.id.iv_translate_photo, "field 'ivTranslatePhoto'", ImageView.class);
    translatePhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_translate_word, "field 'ivTranslateWord' and method 'onClick'");
    target.ivTranslateWord = Utils.castView(view, R.id.iv_translate_word, "field 'ivTranslateWord'", ImageView.class);
    translateWordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2text, "field 'ivPhoto2text' and method 'onClick'");
    target.ivPhoto2text = Utils.castView(view, R.id.iv_photo2text, "field 'ivPhoto2text'", ImageView.class);
    photo2textClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2word, "field 'ivPhoto2word' and method 'onClick'");
    target.ivPhoto2word = Utils.castView(view, R.id.iv_photo2word, "field 'ivPhoto2word'", ImageView.class);
    photo2wordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2pdf2, "field 'ivPhoto2pdf2' and method 'onClick'");
    target.ivPhoto2pdf2 = Utils.castView(view, R.id.iv_photo2pdf2, "field 'ivPhoto2pdf2'", ImageView.class);
    photo2pdf2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_id, "field 'ivPhotoId' and method 'onClick'");
    target.ivPhotoId = Utils.castView(view, R.id.iv_photo_id, "field 'ivPhotoId'", ImageView.class);
    photoIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_joint, "field 'ivJoint' and method 'onClick'");
    target.ivJoint = Utils.castView(view, R.id.iv_joint, "field 'ivJoint'", ImageView.class);
    jointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_watermark, "field 'ivAddWatermark' and method 'onClick'");
    target.ivAddWatermark = Utils.castView(view, R.id.iv_add_watermark, "field 'ivAddWatermark'", ImageView.class);
    addWatermarkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'ivAddText' and method 'onClick'");
    target.ivAddText = Utils.castView(view, R.id.iv_add_text, "field 'ivAddText'", ImageView.class);
    addTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are only looked up and typed in one step. They are neither recorded in a
    // private field nor given listeners, so unbind only nulls their fragment fields.
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.m_feed_container, "field 'mFeedContainer'", FrameLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  /**
   * Unbind is meant to run once, when the fragment's view is torn down, and it reverses the
   * constructor's work.
   */
  @Override
  public void unbind() {
    Fragment_Utils target = this.target;
    // The target is read and cleared before any other work, so a second call throws here instead
    // of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view tree, and it makes
    // any later use of them fail clearly.
    target.ivPhoto2pdf = null;
    target.ivPdf2photo = null;
    target.ivPdf2text = null;
    target.ivPhoto2excel = null;
    target.ivPdf2excel = null;
    target.ivPdf2word = null;
    target.ivPdf2ppt = null;
    target.ivWord2pdf = null;
    target.ivExtractText = null;
    target.ivTranslatePhoto = null;
    target.ivTranslateWord = null;
    target.ivPhoto2text = null;
    target.ivPhoto2word = null;
    target.ivPhoto2pdf2 = null;
    target.ivPhotoId = null;
    target.ivJoint = null;
    target.ivAddWatermark = null;
    target.ivAddText = null;
    target.mFeedContainer = null;
    target.ivPhoto = null;

    // Each listener captures the fragment, so clearing it breaks the path from a view that is
    // still alive back to the fragment. The view reference is then dropped too.
    photo2pdfClick.setOnClickListener(null);
    photo2pdfClick = null;
    pdf2photoClick.setOnClickListener(null);
    pdf2photoClick = null;
    pdf2textClick.setOnClickListener(null);
    pdf2textClick = null;
    photo2excelClick.setOnClickListener(null);
    photo2excelClick = null;
    pdf2excelClick.setOnClickListener(null);
    pdf2excelClick = null;
    pdf2wordClick.setOnClickListener(null);
    pdf2wordClick = null;
    pdf2pptClick.setOnClickListener(null);
    pdf2pptClick = null;
    word2pdfClick.setOnClickListener(null);
    word2pdfClick = null;
    extractTextClick.setOnClickListener(null);
    extractTextClick = null;
    translatePhotoClick.setOnClickListener(null);
    translatePhotoClick = null;
    translateWordClick.setOnClickListener(null);
    translateWordClick = null;
    photo2textClick.setOnClickListener(null);
    photo2textClick = null;
    photo2wordClick.setOnClickListener(null);
    photo2wordClick = null;
    photo2pdf2Click.setOnClickListener(null);
    photo2pdf2Click = null;
    photoIdClick.setOnClickListener(null);
    photoIdClick = null;
    jointClick.setOnClickListener(null);
    jointClick = null;
    addWatermarkClick.setOnClickListener(null);
    addWatermarkClick = null;
    addTextClick.setOnClickListener(null);
    addTextClick = null;
  }
}
