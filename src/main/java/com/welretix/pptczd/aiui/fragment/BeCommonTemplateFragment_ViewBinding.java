/*
 * ButterKnife binding for BeCommonTemplateFragment. The constructor finds the indicator and pager
 * by id in the inflated view and stores them in the fragment's fields, failing if either is
 * missing or of the wrong type. unbind nulls both fields.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BeCommonTemplateFragment_ViewBinding implements Unbinder {
  private BeCommonTemplateFragment target;

  @UiThread
  public BeCommonTemplateFragment_ViewBinding(BeCommonTemplateFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeCommonTemplateFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
