/*
 * Stores the root layout and title text into the activity and attaches debounced click listeners
 * to three views. All three call the same onViewClicked, so the activity must branch on the
 * clicked view's id. The constructor sets the fields and listeners, and unbind clears them,
 * throwing if run a second time.
 */
package com.welretix.pptczd.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class YearEndSpecialTopicActivity_ViewBinding implements Unbinder {
  private YearEndSpecialTopicActivity target;

  private View specialLl1;

  private View specialLl2;

  private View specialLl3;

  @UiThread
  public YearEndSpecialTopicActivity_ViewBinding(YearEndSpecialTopicActivity target) {
    // The decor view holds the content only after setContentView has run; before that, the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearEndSpecialTopicActivity_ViewBinding(final YearEndSpecialTopicActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // No activity field is set for these three views; the binding keeps them only so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.m_special_ll_1, "method 'onViewClicked'");
    specialLl1 = view;
    // The debouncing listener drops a second tap arriving in quick succession, so one tap fires
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_special_ll_2, "method 'onViewClicked'");
    specialLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_special_ll_3, "method 'onViewClicked'");
    specialLl3 = view;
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
    YearEndSpecialTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;

    // Each listener captures target, so clearing it stops the views from keeping the activity
    // reachable.
    specialLl1.setOnClickListener(null);
    specialLl1 = null;
    specialLl2.setOnClickListener(null);
    specialLl2 = null;
    specialLl3.setOnClickListener(null);
    specialLl3 = null;
  }
}
