/*
 * Finds MyWorkFragment's recycler view, refresh layout and empty-state container in the inflated
 * view and assigns them to its fields. unbind clears those fields and the stored target.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorkFragment_ViewBinding implements Unbinder {
    private MyWorkFragment target;

    @UiThread
    public MyWorkFragment_ViewBinding(MyWorkFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to be present with the given type; the quoted field name is
        // used in the error message when a lookup fails.
        target.myWorkList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'myWorkList'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWorkFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myWorkList = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyCl = null;
    }
}
