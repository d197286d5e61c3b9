/*
 * Holds typed references to the views of the dialog_home_outlinet layout: an input of type
 * ChineseNumberEditText, a close icon, one LinearLayout and six text views, all under a
 * ConstraintLayout root. Both inflate overloads build the tree and call bind, which looks the
 * children up in order. The first missing id stops the lookups and ends in a NullPointerException
 * naming that id. A binding that is returned therefore has all nine child fields non-null.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

/**
 * View binding for the layout file dialog_home_outlinet.xml
 */
public final class HomeOutlineDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from et_input as a ChineseNumberEditText. If the layout puts a different view class at
   * that id, the assignment in bind fails with ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final ChineseNumberEditText input;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Filled from the id ll, so it is found by that id rather than by a descriptive name.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView pasteText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView statementText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private constructor reached only from bind; its argument order must match that call, since six
   * parameters are TextViews and a swap would still compile.
   */
  private HomeOutlineDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ChineseNumberEditText input, @NonNull ImageView closeIcon,
      @NonNull LinearLayout layout, @NonNull TextView clearText, @NonNull TextView pasteText,
      @NonNull TextView startText, @NonNull TextView statementText, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.root = root;
    this.input = input;
    this.closeIcon = closeIcon;
    this.layout = layout;
    this.clearText = clearText;
    this.pasteText = pasteText;
    this.startText = startText;
    this.statementText = statementText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeOutlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOutlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root while parent still supplies
    // layout parameters; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_home_outlinet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOutlineDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup stores its id before searching, so a break leaves id pointing at the first view
    // not found. If tv_paste were missing, the lookups for et_input through tv_clear would succeed
    // and the lookups for tv_start onward would never run.
    missingId: {
      id = R.id.et_input;
      ChineseNumberEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView pasteText = rootView.findViewById(id);
      if (pasteText == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView statementText = rootView.findViewById(id);
      if (statementText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new HomeOutlineDialogBinding((ConstraintLayout) rootView, input, closeIcon, layout,
          clearText, pasteText, startText, statementText, tipsText, titleText);
    }
    // Turns the id left by the break into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
