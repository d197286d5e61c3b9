/*
 * Binds TemplateFragment's four view fields from the inflated layout and sends debounced clicks on
 * search_ll to onViewClicked. unbind nulls those fields, removes the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  private View searchLlView;

  @UiThread
  public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mMagicIndicatorLl = Utils.findRequiredViewAsType(source, R.id.magic_indicator_ll, "field 'mMagicIndicatorLl'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The search row has no field in the fragment; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchLlView = view;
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
    TemplateFragment target = this.target;
    // Binding is single-use: target is nulled below, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mMagicIndicatorLl = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    searchLlView.setOnClickListener(null);
    searchLlView = null;
  }
}
