/*
 * Binds the layout inflated from activity_login. Its LinearLayout root holds an included title
 * bar, a RelativeLayout, an ImageView, several LinearLayout rows and two TextViews. inflate
 * creates the tree and passes its root to bind, and bind can also wrap a tree inflated elsewhere.
 * bind resolves each child by id in a fixed order and stops at the first missing one, throwing
 * with that id's resource name. The included title bar is exposed as a nested TitleBarBinding
 * rather than a raw view.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class LoginBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final LinearLayout oneLoginLayout;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView userStatementText;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout xiaomiLayout;

  /**
   * The parameter order puts oneLoginLayout before mobileLayout, unlike the field declarations.
   * bind passes its arguments in this parameter order, so reordering either side means changing
   * the other too, or two same-typed layouts get swapped without any compile error.
   */
  private LoginBinding(@NonNull LinearLayout rootLayout, @NonNull TitleBarBinding titleBar,
      @NonNull RelativeLayout accountLayout, @NonNull ImageView choiceImage,
      @NonNull LinearLayout oneLoginLayout, @NonNull LinearLayout mobileLayout,
      @NonNull TextView privacyText, @NonNull LinearLayout qqLayout,
      @NonNull TextView userStatementText, @NonNull LinearLayout wxLayout,
      @NonNull LinearLayout xiaomiLayout) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.accountLayout = accountLayout;
    this.choiceImage = choiceImage;
    this.oneLoginLayout = oneLoginLayout;
    this.mobileLayout = mobileLayout;
    this.privacyText = privacyText;
    this.qqLayout = qqLayout;
    this.userStatementText = userStatementText;
    this.wxLayout = wxLayout;
    this.xiaomiLayout = xiaomiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent only for its layout parameters. A true attachToParent
    // with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is fetched as a plain View and checked before being wrapped, so an absent
      // include is reported by its own id rather than failing inside TitleBarBinding.bind.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding includeTitleBinding = TitleBarBinding.bind(titleBar);

      id = R.id.m_account_rl;
      RelativeLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView choiceImage = rootView.findViewById(id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.m_one_login_ll;
      LinearLayout oneLoginLayout = rootView.findViewById(id);
      if (oneLoginLayout == null) {
        break missingId;
      }

      id = R.id.mobile;
      LinearLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatementText = rootView.findViewById(id);
      if (userStatementText == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomiLayout = rootView.findViewById(id);
      if (xiaomiLayout == null) {
        break missingId;
      }

      // Each local is non-null here because every lookup above has passed its null check. The root
      // must be a LinearLayout or the cast throws.
      return new LoginBinding((LinearLayout) rootView, includeTitleBinding, accountLayout, choiceImage,
          oneLoginLayout, mobileLayout, privacyText, qqLayout, userStatementText, wxLayout, xiaomiLayout);
    }
    // This is reached only through a break. id still holds the last id tried, which is the first
    // missing view in lookup order. For example, if m_account_rl and wx are both absent, the
    // message names m_account_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
