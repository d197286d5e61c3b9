/*
 * Wires AboutActivity's layout to its fields and its click handling. The constructor looks up each
 * view by resource id in the source hierarchy. It stores eight of those views in the activity's
 * fields and attaches a debounced listener to twelve views. Every listener forwards to the single
 * target.onViewClicked, which must tell the views apart by the one it receives. The private View
 * fields hold the clickable views only so that unbind can detach their listeners; unbind reverses
 * both steps and may run only once.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AboutActivity target;

  private View versionLayout;

  private View logLayout;

  private View publicityLayout;

  private View icpView;

  private View logoView;

  private View backView;

  private View contactView;

  private View evaluationView;

  private View privacyView;

  private View userStatementView;

  private View shareSdkView;

  private View personalView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binds against the activity's decor view, so the content layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view is not a LinearLayout, so a layout change fails here instead of later
    // with a null field.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.m_version_num_tv, "field 'mVersionNumTv'", TextView.class);
    // The view is found once and used for both the field and the listener; the description names
    // both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.m_version_ll, "field 'mVersionLl' and method 'onViewClicked'");
    target.mVersionLl = Utils.castView(view, R.id.m_version_ll, "field 'mVersionLl'", LinearLayout.class);
    // Kept apart from target.mVersionLl because unbind nulls the target field first and still
    // needs this view to remove its listener.
    versionLayout = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted after the
    // previous click has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_log_ll, "field 'mLogLl' and method 'onViewClicked'");
    target.mLogLl = Utils.castView(view, R.id.m_log_ll, "field 'mLogLl'", LinearLayout.class);
    logLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_publicity_ll, "field 'mPublicityLl' and method 'onViewClicked'");
    target.mPublicityLl = Utils.castView(view, R.id.m_publicity_ll, "field 'mPublicityLl'", LinearLayout.class);
    publicityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mAboutCompanyTv = Utils.findRequiredViewAsType(source, R.id.about_company_tv, "field 'mAboutCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icp_tv, "field 'tvIcp' and method 'onViewClicked'");
    target.tvIcp = Utils.castView(view, R.id.icp_tv, "field 'tvIcp'", TextView.class);
    icpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // From here on the views are bound only for clicks and have no field on the activity, so each
    // local copy is the sole reference kept to that view.
    view = Utils.findRequiredView(source, R.id.logo, "method 'onViewClicked'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_contact_ll, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_eva_ll, "method 'onViewClicked'");
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_privacy_ll, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_user_statement_ll, "method 'onViewClicked'");
    userStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_share_sdk_ll, "method 'onViewClicked'");
    shareSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_personal_ll, "method 'onViewClicked'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before touching any view, so a second call hits the null check and
    // throws instead of running the cleanup twice.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the injected fields so the activity no longer holds views from this hierarchy.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mVersionNumTv = null;
    target.mVersionLl = null;
    target.mLogLl = null;
    target.mPublicityLl = null;
    target.mAboutCompanyTv = null;
    target.tvIcp = null;

    // Each anonymous listener captures target, so removing it breaks the view-to-activity
    // reference. These fields need no null checks because the constructor either set every one of
    // them or threw.
    versionLayout.setOnClickListener(null);
    versionLayout = null;
    logLayout.setOnClickListener(null);
    logLayout = null;
    publicityLayout.setOnClickListener(null);
    publicityLayout = null;
    icpView.setOnClickListener(null);
    icpView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    userStatementView.setOnClickListener(null);
    userStatementView = null;
    shareSdkView.setOnClickListener(null);
    shareSdkView = null;
    personalView.setOnClickListener(null);
    personalView = null;
  }
}
