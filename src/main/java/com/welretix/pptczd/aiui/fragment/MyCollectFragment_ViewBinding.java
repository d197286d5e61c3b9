/*
 * Binds the three views MyCollectFragment declares: the list, the refresh layout and the
 * empty-state container. unbind nulls them and may run only once.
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

public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  @UiThread
  public MyCollectFragment_ViewBinding(MyCollectFragment fragment, View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing from source or has the wrong view type.
    fragment.mMyCollectList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMyCollectList'", RecyclerView.class);
    fragment.mSmartRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    fragment.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectFragment fragment = this.target;
    // A second call throws because target is already null.
    if (fragment == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    fragment.mMyCollectList = null;
    fragment.mSmartRefreshLayout = null;
    fragment.mEmptyCl = null;
  }
}
