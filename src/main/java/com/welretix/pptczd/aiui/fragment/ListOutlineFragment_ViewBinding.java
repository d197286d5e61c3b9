/*
 * Wires a ListOutlineFragment to its inflated view. The constructor looks up the outline EditText
 * and the four buttons, stores the field on the fragment, and gives each button a debouncing
 * listener that forwards to onViewClicked, which then dispatches by id. unbind undoes this once,
 * clearing the fragment's field and every listener.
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

public class ListOutlineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are already cleared.
   */
  private ListOutlineFragment target;

  /**
   * Each button is kept so that unbind can detach its listener.
   */
  private View viewPaste;

  private View viewClear;

  private View viewGeneratePpt;

  private View viewExample;

  @UiThread
  public ListOutlineFragment_ViewBinding(final ListOutlineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the given description when the id is
    // missing or the view is not an EditText.
    target.outlinePPTEdit = Utils.findRequiredViewAsType(source, R.id.outline_ppt_edit, "field 'outlinePPTEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_paste, "method 'onViewClicked'");
    viewPaste = view;
    // The debouncing listener filters rapid repeat clicks, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_ppt, "method 'onViewClicked'");
    viewGeneratePpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_example, "method 'onViewClicked'");
    viewExample = view;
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
    ListOutlineFragment target = this.target;
    // A second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outlinePPTEdit = null;

    viewPaste.setOnClickListener(null);
    viewPaste = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGeneratePpt.setOnClickListener(null);
    viewGeneratePpt = null;
    viewExample.setOnClickListener(null);
    viewExample = null;
  }
}
