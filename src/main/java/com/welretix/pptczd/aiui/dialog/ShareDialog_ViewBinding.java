/*
 * Wires ShareDialog's three share rows and its close icon to the dialog's fields and to
 * onViewClicked. The constructor finds each view under the source root and casts the rows to
 * LinearLayout into mWxLl, mPosterLl and mLinkLl. It keeps every view in a private field so that
 * unbind can remove the listeners later. unbind then clears the dialog's fields and these
 * references. The close icon gets a listener but has no dialog field.
 */
package com.welretix.pptczd.aiui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View wxView;

  private View posterView;

  private View linkView;

  private View closeView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // This searches the dialog's decor view, so the layout must already be set, as it is after
    // setContentView in ShareDialog.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxLl = null;
    target.mPosterLl = null;
    target.mLinkLl = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    wxView.setOnClickListener(null);
    wxView = null;
    posterView.setOnClickListener(null);
    posterView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent from the layout. The description string names the field
    // and the method for that error.
    view = Utils.findRequiredView(source, R.id.m_wx_ll, "field 'mWxLl' and method 'onViewClicked'");
    target.mWxLl = Utils.castView(view, R.id.m_wx_ll, "field 'mWxLl'", LinearLayout.class);
    wxView = view;
    // All four listeners go to the same onViewClicked, which switches on the view id. Debouncing
    // ignores rapid repeat taps, so one quick double tap does not notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_poster_ll, "field 'mPosterLl' and method 'onViewClicked'");
    target.mPosterLl = Utils.castView(view, R.id.m_poster_ll, "field 'mPosterLl'", LinearLayout.class);
    posterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_link_ll, "field 'mLinkLl' and method 'onViewClicked'");
    target.mLinkLl = Utils.castView(view, R.id.m_link_ll, "field 'mLinkLl'", LinearLayout.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
