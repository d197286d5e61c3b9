/*
 * Holds typed references to every view of the activity_about layout, so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout and then call bind; a caller may also
 * pass an already inflated root to bind directly. bind looks up each required view by id in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names that id.
 * The included title bar is stored as a TitleBarBinding3 rather than as a raw view, and all
 * references are set once in the private constructor.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.MultiImageView;
import com.welretix.app.R;

public final class AboutActivityBinding implements ViewBinding {
  /**
   * The root view handed to bind, returned unchanged by getRoot; bind casts it to LinearLayout
   * before it reaches the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCompanyTv;

  @NonNull
  public final TextView icpTv;

  /**
   * This is a binding built over the included view, not the view itself, so the title bar's
   * children are reached through this field.
   */
  @NonNull
  public final TitleBarBinding3 titleBar;

  @NonNull
  public final MultiImageView logo;

  @NonNull
  public final LinearLayout contactLl;

  @NonNull
  public final LinearLayout evaLl;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final LinearLayout logLl;

  @NonNull
  public final LinearLayout personalLl;

  @NonNull
  public final LinearLayout privacyLl;

  @NonNull
  public final LinearLayout publicityLl;

  @NonNull
  public final LinearLayout shareSdkLl;

  @NonNull
  public final LinearLayout userStatementLl;

  @NonNull
  public final LinearLayout versionLl;

  @NonNull
  public final TextView versionNumTv;

  /**
   * Private, so each instance comes from bind, which checks every argument for null before calling
   * it.
   */
  private AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutCompanyTv,
      @NonNull TextView icpTv, @NonNull TitleBarBinding3 titleBar, @NonNull MultiImageView logo,
      @NonNull LinearLayout contactLl, @NonNull LinearLayout evaLl, @NonNull LinearLayout feedbackLl,
      @NonNull LinearLayout logLl, @NonNull LinearLayout personalLl, @NonNull LinearLayout privacyLl,
      @NonNull LinearLayout publicityLl, @NonNull LinearLayout shareSdkLl,
      @NonNull LinearLayout userStatementLl, @NonNull LinearLayout versionLl,
      @NonNull TextView versionNumTv) {
    this.rootView = rootView;
    this.aboutCompanyTv = aboutCompanyTv;
    this.icpTv = icpTv;
    this.titleBar = titleBar;
    this.logo = logo;
    this.contactLl = contactLl;
    this.evaLl = evaLl;
    this.feedbackLl = feedbackLl;
    this.logLl = logLl;
    this.personalLl = personalLl;
    this.privacyLl = privacyLl;
    this.publicityLl = publicityLl;
    this.shareSdkLl = shareSdkLl;
    this.userStatementLl = userStatementLl;
    this.versionLl = versionLl;
    this.versionNumTv = versionNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the inflated tree comes back detached and has
    // no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params for the root, and
    // attaching is done below, so bind always gets the layout's own root and not the parent it
    // would otherwise be handed.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a check breaks out of the block this still holds the id
    // that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, and the return
    // inside runs only when all views are present. Because lookups run in order, if both icp_tv
    // and logo are absent the message names only icp_tv.
    missingId: {
      id = R.id.about_company_tv;
      TextView aboutCompanyTv = rootView.findViewById(id);
      if (aboutCompanyTv == null) {
        break missingId;
      }

      id = R.id.icp_tv;
      TextView icpTv = rootView.findViewById(id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The include resolves to its own root view, which TitleBarBinding3.bind then uses to find
      // the title bar's children.
      TitleBarBinding3 binding_includeTitle = TitleBarBinding3.bind(titleBar);

      id = R.id.logo;
      MultiImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.m_contact_ll;
      LinearLayout contactLl = rootView.findViewById(id);
      if (contactLl == null) {
        break missingId;
      }

      id = R.id.m_eva_ll;
      LinearLayout evaLl = rootView.findViewById(id);
      if (evaLl == null) {
        break missingId;
      }

      id = R.id.m_feedback_ll;
      LinearLayout feedbackLl = rootView.findViewById(id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      LinearLayout logLl = rootView.findViewById(id);
      if (logLl == null) {
        break missingId;
      }

      id = R.id.m_personal_ll;
      LinearLayout personalLl = rootView.findViewById(id);
      if (personalLl == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      LinearLayout privacyLl = rootView.findViewById(id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.m_publicity_ll;
      LinearLayout publicityLl = rootView.findViewById(id);
      if (publicityLl == null) {
        break missingId;
      }

      id = R.id.m_share_sdk_ll;
      LinearLayout shareSdkLl = rootView.findViewById(id);
      if (shareSdkLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement_ll;
      LinearLayout userStatementLl = rootView.findViewById(id);
      if (userStatementLl == null) {
        break missingId;
      }

      id = R.id.m_version_ll;
      LinearLayout versionLl = rootView.findViewById(id);
      if (versionLl == null) {
        break missingId;
      }

      id = R.id.m_version_num_tv;
      TextView versionNumTv = rootView.findViewById(id);
      if (versionNumTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AboutActivityBinding((LinearLayout) rootView, aboutCompanyTv, icpTv,
          binding_includeTitle, logo, contactLl, evaLl, feedbackLl, logLl, personalLl, privacyLl,
          publicityLl, shareSdkLl, userStatementLl, versionLl, versionNumTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; callers that want to catch an absent view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
