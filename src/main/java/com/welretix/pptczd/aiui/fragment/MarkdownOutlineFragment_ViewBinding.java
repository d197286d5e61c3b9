/*
 * ButterKnife binding for MarkdownOutlineFragment, located by ButterKnife from the _ViewBinding
 * suffix. The constructor looks up the outline EditText and four buttons in the inflated view. It
 * routes every button's click to the single target.onViewClicked, which has to tell the buttons
 * apart by the clicked view's id. unbind undoes that work and may run only once per binding.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class MarkdownOutlineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MarkdownOutlineFragment target;

  /**
   * Each button view is kept only so unbind can detach its click listener later.
   */
  private View pasteView;

  private View clearView;

  private View generatePptView;

  private View exampleView;

  @UiThread
  public MarkdownOutlineFragment_ViewBinding(final MarkdownOutlineFragment target, View source) {
    this.target = target;

    View view;
    target.outlinePPTEdit = Utils.findRequiredViewAsType(source, R.id.outline_ppt_edit, "field 'outlinePPTEdit'", EditText.class);
    // findRequiredView throws if the id is absent from the layout; the description string only
    // ends up in that error message.
    view = Utils.findRequiredView(source, R.id.btn_paste, "method 'onViewClicked'");
    pasteView = view;
    // DebouncingOnClickListener suppresses quick repeat taps, so one burst of taps does not call
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_ppt, "method 'onViewClicked'");
    generatePptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_example, "method 'onViewClicked'");
    exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * On a second call this throws IllegalStateException. Otherwise it clears the EditText field and
   * detaches each listener, since those anonymous listeners capture the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarkdownOutlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outlinePPTEdit = null;

    pasteView.setOnClickListener(null);
    pasteView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    generatePptView.setOnClickListener(null);
    generatePptView = null;
    exampleView.setOnClickListener(null);
    exampleView = null;
  }
}
