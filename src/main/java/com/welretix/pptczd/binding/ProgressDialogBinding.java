/*
 * Gives typed access to a progress dialog layout: a LinearLayout root holding a ProgressBar and a
 * tips TextView. inflate builds the tree and calls bind, which looks up the two ids in order and
 * throws, naming the id, if either is absent, so any constructed instance has both views.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welretix.app.R;

public final class ProgressDialogBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
    private final LinearLayout rootView;

  @androidx.annotation.NonNull
    public final ProgressBar progressBar;

  @androidx.annotation.NonNull
    public final TextView tipsText;

  private ProgressDialogBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull TextView tipsText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tipsText = tipsText;
  }

    @androidx.annotation.NonNull
    @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    @androidx.annotation.NonNull
  public static ProgressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

    @androidx.annotation.NonNull
  public static ProgressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that bind receives the dialog's root rather than the
    // parent; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @androidx.annotation.NonNull
  public static ProgressDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_progress_round;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type raises ClassCastException only
      // after both ids were found.
      return new ProgressDialogBinding((LinearLayout) rootView, progressBar, tipsText);
    }
    // Example: if dialog_progress_round is missing, the tips lookup never runs, and the message
    // names dialog_progress_round even when the tips view is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
