/*
 * Connects ToolsFragment's annotated view fields to views in its inflated layout when
 * ButterKnife.bind is called, and clears them again in unbind.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  @UiThread
  public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so a missing
    // view fails at bind time instead of at first use.
    target.mAuthoringToolRv = Utils.findRequiredViewAsType(source, R.id.authoring_tool_rv, "field 'mAuthoringToolRv'", RecyclerView.class);
    target.mFormatConversionRv = Utils.findRequiredViewAsType(source, R.id.format_conversion_rv, "field 'mFormatConversionRv'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsFragment target = this.target;
    // unbind may run once per binding; a second call throws because the target reference was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthoringToolRv = null;
    target.mFormatConversionRv = null;
    target.mTitleTv = null;
  }
}
