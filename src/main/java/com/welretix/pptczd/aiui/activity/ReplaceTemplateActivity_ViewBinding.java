/*
 * Binds six views into the activity: the root, loading and result layouts, a loading label, a
 * ViewPager and a MagicIndicator. Clicks on the ok and cancel views both go to one onViewClicked,
 * so the activity must tell them apart by the clicked view's id. Binding must follow
 * setContentView, and unbind clears the fields and listeners exactly once.
 */
package com.welretix.pptczd.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReplaceTemplateActivity_ViewBinding implements Unbinder {
  private ReplaceTemplateActivity target;

  private View okTv;

  private View cancelTv;

  @UiThread
  public ReplaceTemplateActivity_ViewBinding(ReplaceTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceTemplateActivity_ViewBinding(final ReplaceTemplateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the type differs, so a layout change fails at bind time.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mResultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'mResultLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The quoted text only labels a lookup error; no activity field receives this view, so the
    // binding holds it for unbind.
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    okTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTv = view;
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
    ReplaceTemplateActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mLoadingLl = null;
    target.mLoadingTv = null;
    target.mResultLl = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Listeners are cleared, not just the references dropped, because each anonymous listener
    // captures target and would keep the activity reachable through the view.
    okTv.setOnClickListener(null);
    okTv = null;
    cancelTv.setOnClickListener(null);
    cancelTv = null;
  }
}
