/*
 * Binds UnregisterActivity's root layout, title and WebView to the activity's fields and routes
 * clicks on the back and confirm views to onViewClicked through debounced listeners. unbind clears
 * the three fields, detaches both listeners so they stop holding the activity, and throws if the
 * binding was already cleared.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class UnregisterActivity_ViewBinding implements Unbinder {
  private UnregisterActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public UnregisterActivity_ViewBinding(UnregisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // The WebView field is named wv but is looked up by the id webView1, so search by that id when
    // editing the layout.
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Confirm is bound only for clicks; onViewClicked gets both back and confirm clicks and must
    // tell them apart by its View argument.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    UnregisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.wv = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
