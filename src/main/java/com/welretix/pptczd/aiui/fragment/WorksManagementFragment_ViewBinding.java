/*
 * Looks up WorksManagementFragment's title view, tab indicator and pager in the inflated layout
 * and assigns them to its fields, then undoes that in unbind.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorksManagementFragment_ViewBinding implements Unbinder {
  private WorksManagementFragment target;

  @UiThread
  public WorksManagementFragment_ViewBinding(WorksManagementFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class, so layout
    // mismatches show up at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mTitleTv = null;
    target.mMagicIndicator = null;
    // Nulling the fields drops the fragment's references to the old view tree.
    target.mViewPager = null;
  }
}
