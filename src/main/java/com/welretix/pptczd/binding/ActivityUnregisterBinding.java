/*
 * Binds the activity_unregister layout: a confirm button and its container, a loading overlay with
 * a ProgressWheel, a WebView, and an included title bar. The title bar is exposed through its own
 * TitleBarBinding3 rather than as a raw view. inflate always ends in bind, which resolves the ids
 * in order under the root and throws on the first one that is missing. The instance is built only
 * after every lookup succeeds, so all six public fields are non-null.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.pptczd.utils.ProgressWheel;

public final class ActivityUnregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmLayout;

  /**
   * This field holds a nested binding for the included title layout, not a View. Its inner views
   * are reached through this object.
   */
  @NonNull
  public final TitleBarBinding3 titleBar;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final WebView webView;

  private ActivityUnregisterBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
      @NonNull LinearLayout confirmLayout, @NonNull TitleBarBinding3 titleBar,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressWheel progressWheel,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.titleBar = titleBar;
    this.loadingLayout = loadingLayout;
    this.progressWheel = progressWheel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns this layout's root. Attaching to a
    // non-null parent, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      LinearLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is fetched as a plain View because it is wrapped right after by
      // TitleBarBinding3.bind. That wrapping happens before the later lookups, so it runs even if
      // loading_layout or another later id turns out to be missing.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding3 binding_includeTitle = TitleBarBinding3.bind(titleBar);

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      // The WebView's id is webView1. Renaming it in the layout requires changing this lookup too,
      // or bind throws.
      id = R.id.webView1;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityUnregisterBinding((RelativeLayout) rootView, confirmButton, confirmLayout,
          binding_includeTitle, loadingLayout, progressWheel, webView);
    }
    // The message holds the readable resource name of the first missing id, for example one ending
    // in id/progress_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
