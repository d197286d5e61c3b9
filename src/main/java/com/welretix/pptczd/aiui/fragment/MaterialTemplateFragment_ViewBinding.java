/*
 * ButterKnife binding for MaterialTemplateFragment. The constructor assigns the RecyclerView,
 * SmartRefreshLayout and empty-state layout from the inflated view. findRequiredViewAsType throws
 * if an id is missing or the view is not of the given class.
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

public class MaterialTemplateFragment_ViewBinding implements Unbinder {
  private MaterialTemplateFragment target;

  @UiThread
  public MaterialTemplateFragment_ViewBinding(MaterialTemplateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
  }

  /**
   * Throws on a second call. Otherwise it nulls the three view fields, after which
   * onConfigurationChanged sees mRecyclerView as null and skips its work.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyCl = null;
  }
}
