/*
 * Looks up the root layout and title text in a view tree, stores them into the activity, and sends
 * clicks on the back view to the activity's onViewClicked. unbind undoes all of this. The
 * one-argument constructor binds against the window's decor view, so setContentView must already
 * have run. unbind may be called only once per binding.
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

public class PublicityActivity_ViewBinding implements Unbinder {
  private PublicityActivity target;

  /**
   * The activity has no field for this view, so the binding keeps it here to remove its listener
   * in unbind.
   */
  private View backIv;

  @UiThread
  public PublicityActivity_ViewBinding(PublicityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicityActivity_ViewBinding(final PublicityActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field, so a layout mismatch fails here rather than later as a null field.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIv = view;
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
    PublicityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;

    backIv.setOnClickListener(null);
    backIv = null;
  }
}
