/*
 * Binds AbroadLoginActivity's layout. One view is stored as a GradientView field and also gets a
 * debounced click listener that forwards to onViewClicked, and one TextView is stored in appname.
 * unbind clears both fields and the listener.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.pptczd.R;

public class AbroadLoginActivity_ViewBinding implements Unbinder {
  private AbroadLoginActivity target;

  private View googleLoginView;

  @UiThread
  public AbroadLoginActivity_ViewBinding(AbroadLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbroadLoginActivity_ViewBinding(final AbroadLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_google_login_tv, "field 'mGoogleLoginTv' and method 'onViewClicked'");
    // castView throws if the view at m_google_login_tv is not a GradientView, so the layout and
    // the field type must agree.
    target.mGoogleLoginTv = Utils.castView(view, R.id.m_google_login_tv, "field 'mGoogleLoginTv'", GradientView.class);
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbroadLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoogleLoginTv = null;
    target.appname = null;

    // googleLoginView still points at the button after target.mGoogleLoginTv has been nulled,
    // which is why it is kept separately.
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
