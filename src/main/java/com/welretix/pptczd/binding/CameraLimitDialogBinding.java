/*
 * Binds a LinearLayout-rooted layout to three required child views and exposes them as public
 * final fields. Inflation goes through bind, which looks the children up by id in a fixed order
 * and throws a NullPointerException naming the first id not found. closeIv is typed as a plain
 * View, so any view type carrying that id is accepted, while sureTv must be a TextView.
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

import com.welretix.app.R;

public final class CameraLimitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View closeIv;

  @NonNull
  public final TextView sureTv;

  private CameraLimitDialogBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View closeIv, @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.closeIv = closeIv;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it provides layout params for the root here; attaching is left to
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_camera_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLimitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      View line1;
      // The lookups run line1, then closeIv, then sureTv. For example, if both line1 and sureTv
      // are absent, the exception names the line1 id and sureTv is never searched for.
      id = R.id.line1;
      line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      View closeIv;
      id = R.id.m_close_iv;
      closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      TextView sureTv;
      id = R.id.m_sure_tv;
      sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws a
      // ClassCastException even when all three children are found.
      return new CameraLimitDialogBinding((LinearLayout) rootView, line1, closeIv, sureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
