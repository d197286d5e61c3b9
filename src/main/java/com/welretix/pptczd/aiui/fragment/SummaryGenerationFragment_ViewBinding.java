/*
 * Connects SummaryGenerationFragment's annotated fields to views in the inflated layout and routes
 * clicks on six views to its onViewClicked; unbind reverses both. The constructor looks up every
 * id in source, and a missing view or one of the wrong type fails with an error that quotes the
 * description string. The clickable views are kept in fields only so unbind can detach their
 * listeners. Binding is single-use: after unbind, the target reference is gone and a second unbind
 * throws IllegalStateException.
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

public class SummaryGenerationFragment_ViewBinding implements Unbinder {
  private SummaryGenerationFragment target;

  private View docPptBtnView;

  private View languageZhLlView;

  private View languageEnLlView;

  private View reUploadView;

  private View ll1View;

  private View ll2View;

  @UiThread
  public SummaryGenerationFragment_ViewBinding(final SummaryGenerationFragment target, View source) {
    this.target = target;

    View view;
    // doc_ppt_btn is both a field and a click target, so it is looked up once, cast to
    // GradientView and also given a listener.
    view = Utils.findRequiredView(source, R.id.doc_ppt_btn, "field 'docPPTBtn' and method 'onViewClicked'");
    target.docPPTBtn = Utils.castView(view, R.id.doc_ppt_btn, "field 'docPPTBtn'", GradientView.class);
    docPptBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onViewClicked,
    // so a double tap does not launch the picker or an upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only and get no click handler.
    target.uploadStyle = Utils.findRequiredViewAsType(source, R.id.upload_style, "field 'uploadStyle'", ViewGroup.class);
    target.selectStyle = Utils.findRequiredViewAsType(source, R.id.select_style, "field 'selectStyle'", ViewGroup.class);
    target.showUploadType = Utils.findRequiredViewAsType(source, R.id.show_upload_type, "field 'showUploadType'", ImageView.class);
    target.showUploadName = Utils.findRequiredViewAsType(source, R.id.show_upload_name, "field 'showUploadName'", TextView.class);
    target.showUploadSize = Utils.findRequiredViewAsType(source, R.id.show_upload_size, "field 'showUploadSize'", TextView.class);
    target.mSelectZhIv = Utils.findRequiredViewAsType(source, R.id.select_zh_iv, "field 'mSelectZhIv'", ImageView.class);
    target.selectEnIv = Utils.findRequiredViewAsType(source, R.id.select_en_iv, "field 'selectEnIv'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    // The language and option rows are click targets only; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.language_zh_ll, "method 'onViewClicked'");
    languageZhLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_en_ll, "method 'onViewClicked'");
    languageEnLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_upload, "method 'onViewClicked'");
    reUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    ll2View = view;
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
    SummaryGenerationFragment target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call reaches the guard above.
    this.target = null;

    target.docPPTBtn = null;
    target.uploadStyle = null;
    target.selectStyle = null;
    target.showUploadType = null;
    target.showUploadName = null;
    target.showUploadSize = null;
    target.mSelectZhIv = null;
    target.selectEnIv = null;
    target.iv1 = null;
    target.iv2 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    docPptBtnView.setOnClickListener(null);
    docPptBtnView = null;
    languageZhLlView.setOnClickListener(null);
    languageZhLlView = null;
    languageEnLlView.setOnClickListener(null);
    languageEnLlView = null;
    reUploadView.setOnClickListener(null);
    reUploadView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
  }
}
