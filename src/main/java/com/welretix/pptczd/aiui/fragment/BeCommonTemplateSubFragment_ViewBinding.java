/*
 * Copies three required views out of an inflated layout into a BeCommonTemplateSubFragment's
 * fields, and clears them again on unbind. The constructor looks each view up by id under source
 * and casts it, so a missing view or one of another type throws at bind time instead of leaving a
 * null field.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeCommonTemplateSubFragment_ViewBinding implements Unbinder {
  private BeCommonTemplateSubFragment target;

  @UiThread
  public BeCommonTemplateSubFragment_ViewBinding(BeCommonTemplateSubFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeCommonTemplateSubFragment target = this.target;
    // Clearing target before anything else makes each binding single-use, so a second unbind fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyCl = null;
  }
}
