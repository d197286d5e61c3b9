/*
 * Connects KeepOriginalTextFragment to its layout. The constructor assigns nine view fields and
 * gives the generate button, re_upload and both language rows debouncing listeners that forward to
 * onViewClicked. Where a view is both a field and a click target, one lookup serves both:
 * findRequiredView, then castView to check its type. unbind nulls the fields, removes the four
 * listeners, and throws if it is called twice.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.pptczd.R;

public class KeepOriginalTextFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what makes a second unbind throw.
   */
  private KeepOriginalTextFragment target;

  /**
   * The views with listeners are kept here apart from the fragment's fields, so unbind can still
   * reach them after those fields are nulled.
   */
  private View viewDocPptBtn;

  private View viewReUpload;

  private View viewLanguageZh;

  private View viewLanguageEn;

  @UiThread
  public KeepOriginalTextFragment_ViewBinding(final KeepOriginalTextFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener, so the lookup done for the field also serves the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.doc_ppt_btn, "field 'docPPTBtn' and method 'onViewClicked'");
    // castView fails if the view is not a GradientView, and the description names both the field
    // and the method, so a missing id points to both uses.
    target.docPPTBtn = Utils.castView(view, R.id.doc_ppt_btn, "field 'docPPTBtn'", GradientView.class);
    viewDocPptBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadStyle = Utils.findRequiredViewAsType(source, R.id.upload_style, "field 'uploadStyle'", ViewGroup.class);
    target.selectStyle = Utils.findRequiredViewAsType(source, R.id.select_style, "field 'selectStyle'", ViewGroup.class);
    target.showUploadType = Utils.findRequiredViewAsType(source, R.id.show_upload_type, "field 'showUploadType'", ImageView.class);
    target.showUploadName = Utils.findRequiredViewAsType(source, R.id.show_upload_name, "field 'showUploadName'", TextView.class);
    target.showUploadSize = Utils.findRequiredViewAsType(source, R.id.show_upload_size, "field 'showUploadSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_upload, "field 'reUpload' and method 'onViewClicked'");
    target.reUpload = Utils.castView(view, R.id.re_upload, "field 'reUpload'", TextView.class);
    viewReUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelectZhIv = Utils.findRequiredViewAsType(source, R.id.select_zh_iv, "field 'mSelectZhIv'", ImageView.class);
    target.selectEnIv = Utils.findRequiredViewAsType(source, R.id.select_en_iv, "field 'selectEnIv'", ImageView.class);
    // The language rows have no field on the fragment, so only this class holds them, for removing
    // their listeners later.
    view = Utils.findRequiredView(source, R.id.language_zh_ll, "method 'onViewClicked'");
    viewLanguageZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_en_ll, "method 'onViewClicked'");
    viewLanguageEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepOriginalTextFragment target = this.target;
    // Single-use guard: this.target is cleared just below, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docPPTBtn = null;
    target.uploadStyle = null;
    target.selectStyle = null;
    target.showUploadType = null;
    target.showUploadName = null;
    target.showUploadSize = null;
    target.reUpload = null;
    target.mSelectZhIv = null;
    target.selectEnIv = null;

    // Listeners are removed through this class's own references, since the fragment's fields were
    // nulled above and the two language rows never had fields at all.
    viewDocPptBtn.setOnClickListener(null);
    viewDocPptBtn = null;
    viewReUpload.setOnClickListener(null);
    viewReUpload = null;
    viewLanguageZh.setOnClickListener(null);
    viewLanguageZh = null;
    viewLanguageEn.setOnClickListener(null);
    viewLanguageEn = null;
  }
}
